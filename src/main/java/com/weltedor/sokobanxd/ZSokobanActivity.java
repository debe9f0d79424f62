/*
 * Runs the main menu as a landscape, full-screen, kept-awake MenuLayout. Each onCreate bumps a
 * launch counter in the option preferences, and from the fifth count on it starts loading an
 * interstitial ad. Back, or a child result carrying EXIT=1, goes to exitApp. That releases the
 * shared sound player and either shows the loaded ad first or finishes and ends the process. Sound
 * and vibration choices are written to the same preferences file, and onResume calls the menu's
 * getOption on each return.
 */
package com.weltedor.sokobanxd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import app.sokoban.resources.AppConfig;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ZSokobanActivity extends Activity {

    public MenuLayout game = null;

    /**
     * Set only by a successful load and cleared when the ad is shown, fails or is dismissed;
     * exitApp picks its path from it.
     */
    private InterstitialAd interstitialAd = null;

    public void refreshView() {

    }

    private void loadInterstitialAd() {
        // The call is counted even below the threshold: the first launch stores 1, and the fifth
        // launch returns 5 and starts loading.
        if (incrementAdCount() >= 5) {
            MobileAds.initialize(ZSokobanActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });
            // Loading is asynchronous, so an exit before onAdLoaded runs takes the plain finish
            // path.
            InterstitialAd.load(
                    ZSokobanActivity.this,
                    "ca-app-pub-0000000000000000/0000000000",
                    new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd loadedAd) {
                            interstitialAd = loadedAd;
                        }
                    });
        }
    }

    public int incrementAdCount() {
        SharedPreferences shared = getSharedPreferences(AppConfig.optionPrefs, Context.MODE_PRIVATE);
        int i = shared.getInt("ADMOBCOUNT", 0);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("ADMOBCOUNT", i + 1);
        // commit writes synchronously, so the new count is stored before it is returned.
        editor.commit();
        return i + 1;
    }


    public void exitApp() {
        // Released and nulled here so that onDestroy's matching check skips a second release.
        if (MenuLayout.soundPlayer != null) {
            MenuLayout.soundPlayer.release();
            MenuLayout.soundPlayer = null;
        }
        if (interstitialAd != null) {
            showAdThenExit();
        } else {
            finish();
            // System.exit ends the whole process, not just this activity.
            System.exit(0);
        }
    }

    public void showAdThenExit() {
        if (interstitialAd == null) {
            finishAffinity();
            return;
        }
        // Only dismissal ends the app; every callback clears the field, so the ad is shown at most
        // once.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                interstitialAd = null;
                finish();
                System.exit(0);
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

    public void saveSoundSetting() {
        SharedPreferences shared =
                getSharedPreferences(AppConfig.optionPrefs, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Reads game, so onCreate must already have built the MenuLayout; the key lives in the
        // same file as ADMOBCOUNT.
        editor.putBoolean("SOUND", game.soundOn);
        editor.commit();
    }

    public void saveVibrationSetting() {
        SharedPreferences shared =
                getSharedPreferences(AppConfig.optionPrefs, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Stored under VIBRATION next to SOUND, taken from the menu's current flag.
        editor.putBoolean("VIBRATION", game.vibrationOn);
        editor.commit();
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
        loadInterstitialAd();
        game = new MenuLayout(this);
        setContentView(game);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // RESULT_OK with EXIT=1 is what the game screen's exitGame sends back, so the whole
            // app exits instead of showing the menu again.
            if (data.getIntExtra("EXIT", 0) == 1) {
                exitApp();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Covers the case where the activity ends without exitApp having released the sound
        // player.
        if (MenuLayout.soundPlayer != null) {
            MenuLayout.soundPlayer.release();
            MenuLayout.soundPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            refreshView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the game screen, Back here exits at once with no confirm dialog; a repeat count
        // of 0 ignores auto-repeat.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            exitApp();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
        // Runs on every return to the menu, including the first one after onCreate.
        game.getOption();
    }

}
