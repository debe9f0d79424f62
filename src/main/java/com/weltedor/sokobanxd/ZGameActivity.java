/*
 * Hosts the in-game StageLayout in landscape, full screen and kept awake, with the level and stage
 * taken from the launching intent. Back opens a confirm dialog whose Ok runs exitGame. That stops
 * the handlers, the move queue, the ticker and the box moves, frees the wall and background
 * bitmaps, then returns RESULT_OK with EXIT set to 1 so callers can close as well. onPause stops
 * the move queue and onResume restarts it through resumeGame, but while the keyguard is up,
 * resuming waits for a user-present broadcast.
 */
package com.weltedor.sokobanxd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.sokoban.resources.DrawableIds;
import app.sokoban.resources.StringIds;

public class ZGameActivity extends Activity {

    StageLayout game;
    public int level;
    public int stage;
    /**
     * Set in onPause and cleared by resumeGame; onResume checks the keyguard only while it is
     * true.
     */
    public boolean paused = false;
    UserPresentReceiver userPresentReceiver;

    private InterstitialAd interstitialAd = null;

    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(StringIds.dialogTitle));
        builder.setIcon(DrawableIds.dialogIcon);
        builder.setMessage("Do you want to Exit?");
        // The positive button is Cancel and only dismisses; the negative button is Ok and exits.
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                exitGame();
            }
        });
        builder.show();
    }

    public void exitGame() {
        // Pending messages and queued moves are cleared first, so nothing scheduled runs once
        // closing has started.
        game.controller.animator.removeMessages(0);
        game.controller.moveHandler.stopQueue();
        game.controller.retryHandler.removeMessages(0);
        game.player.ticker.stop();
        // Assumes boxes has at least 50 entries.
        for (int i = 0; i < 50; i++) game.boxes[i].stopMove();
        if (game.controller.wallBitmap != null) {
            // Recycled and then nulled, so each bitmap is freed once and later null checks skip
            // it.
            game.controller.wallBitmap.recycle();
            game.controller.wallBitmap = null;
        }
        if (game.controller.boardBackground != null) {
            game.controller.boardBackground.recycle();
            game.controller.boardBackground = null;
        }
        Intent intent = getIntent();
        // EXIT=1 together with RESULT_OK is what the shown onActivityResult handlers test before
        // they close themselves.
        intent.putExtra("EXIT", 1);
        setResult(RESULT_OK, intent);
        if (interstitialAd != null) showAdThenExit();
        else finish();
    }

    protected void resumeGame() {
        paused = false;
        // Mirrors onPause: the move queue is stopped and restarted only when useAltSprites is set.
        if (game.player.useAltSprites) {
            game.controller.moveHandler.processQueue();
        }
    }


    private class UserPresentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires once: after resuming, the receiver unregisters itself.
            if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                resumeGame();
                releaseUserPresentReceiver();
            }
        }
    }

    private void releaseUserPresentReceiver() {
        // The null check lets onDestroy call this even after the receiver has already removed
        // itself.
        if (userPresentReceiver != null) {
            unregisterReceiver(userPresentReceiver);
            userPresentReceiver = null;
        }
    }

    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void showAdThenExit() {
        if (interstitialAd == null) {
            finishAffinity();
            return;
        }
        // All three outcomes clear the field, so the same ad is shown at most once; only dismissal
        // closes the task's activities through finishAffinity.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                interstitialAd = null;
                finishAffinity();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                interstitialAd = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                interstitialAd = null;
            }
        });
        interstitialAd.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        // Defaults apply when the extras are missing: level 0 and stage 1. Both are set before
        // StageLayout is built from this activity.
        level = intent.getIntExtra("Level", 0);
        stage = intent.getIntExtra("Stage", 1);
        game = new StageLayout(this);
        setContentView(game);
    }

    @Override
    protected void onDestroy() {
        releaseUserPresentReceiver();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) hideSystemUi();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits the dialog to the first press, so holding Back does not stack
        // dialogs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            showExitDialog();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            // The volume keys adjust the music stream with the system slider shown, and are
            // consumed here.
            AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (game.player.useAltSprites) {
            game.controller.moveHandler.stopQueue();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // Only a return from onPause checks the lock screen; a first start goes straight to
        // resumeGame.
        if (paused) {
            KeyguardManager km = (KeyguardManager)
                    getSystemService(Context.KEYGUARD_SERVICE);
            if (km.inKeyguardRestrictedInputMode()) {
                // wait until the screen is unlocked before resuming
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_USER_PRESENT);
                // The null check stops repeated resumes while locked from registering a second
                // receiver.
                if (userPresentReceiver == null) {
                    userPresentReceiver = new UserPresentReceiver();
                    registerReceiver(userPresentReceiver, filter);
                }
                return;
            }
        }
        resumeGame();
    }
}
