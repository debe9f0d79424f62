/*
 * Hosts StageSelectView2 in landscape, full screen and kept awake. When a child returns RESULT_OK
 * with EXIT=1, this activity finishes too, which passes the exit back toward the menu. Each resume
 * reloads the view's progress.
 */
package com.weltedor.sokobanxd;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.sokoban.resources.StageSelectView2;

public class ZStage3Activity extends Activity {

    StageSelectView2 game;

    public void resetStage() {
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
        game = new StageSelectView2(this);
        setContentView(game);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, or a missing EXIT extra, leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (data.getIntExtra("EXIT", 0) == 1) {
                finish();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) resetStage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first one after onCreate, so the view is refreshed
        // each time this screen comes back to the front.
        resetStage();
        game.loadProgress();
    }
}
