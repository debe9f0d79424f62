/*
 * Builds a landscape stage-picker screen from a fixed 2400 by 1440 design canvas scaled to the
 * display. The canvas holds a top bar with a home button and a vertically scrolling grid of sixty
 * stage buttons in twelve rows of five. The constructor runs its steps in order: setScreen
 * measures the display, computes the scale and creates the canvas container; getOption reads the
 * sound switch and cleared flags; setInit fills the container and ends with loadProgress, which
 * marks cleared stages. Every size and position is a design unit multiplied by scale, so scale
 * must be settled before any view is built. A stage button starts ZGameActivity with that stage's
 * 1-based number, and the home button finishes the hosting activity.
 */
package app.sokoban.resources;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.board.ButtonTile;
import app.board.SoundPlayer;
import app.board.TileButton;

import com.weltedor.sokobanxd.MenuLayout;
import com.weltedor.sokobanxd.ZGameActivity;
import com.weltedor.sokobanxd.ZStage1Activity;

/**
 * Extends LinearLayout so that its CENTER gravity can center its single child, the canvas
 * container. Everything visible is inside stageContainer, and this view itself only supplies the
 * black surround.
 */
public class StageSelectView extends LinearLayout {
    /**
     * Pixels per design unit. It stays 1 until getScale runs, so anything sized before that would
     * use raw design units as pixels.
     */
    double scale = 1;
    /**
     * Landscape screen size in pixels. The width is always the longer display side and the height
     * the shorter, whatever the current rotation.
     */
    int screenWidth;
    int screenHeight;
    int shortSide;
    int longSide;
    /**
     * Pixel margins that center the scaled canvas, set by getScreen; for example 60 and 0 on a
     * 1920x1080 display.
     */
    int offsetX;
    int offsetY;
    boolean locked = false;
    /**
     * Set true only when the height ratio is the smaller one, meaning the canvas fills the screen
     * height with bars left and right. Nothing here sets it back to false.
     */
    boolean limitedByHeight = false;
    public int gridSpacing = 75;
    /**
     * The scaled canvas. It is created in setScreen, so setInit must not run before that, or its
     * first call on this field fails on null.
     */
    LinearLayout stageContainer;
    ScrollView scrollView;
    LinearLayout gridLayout;
    Animation pulseAnimation;

    /**
     * The default matches the fallback used when the SOUND preference is absent. getOption
     * overwrites it during construction, and a later settings change shows only if getOption is
     * called again.
     */
    boolean soundEnabled = true;
    /**
     * Cleared flag per stage, with index i for stage i + 1, read from the keys STAGE0 to STAGE59.
     * A missing key counts as not cleared.
     */
    public boolean[] stageCleared = new boolean[60];
    /**
     * The same object as the constructor's context, cast. Building this view from any other kind
     * of context throws ClassCastException.
     */
    ZStage1Activity activity;
    /**
     * Index i holds the button for stage i + 1.
     */
    public TileButton[] stageButtons = new TileButton[60];
    Animation glowAnimation;

    /**
     * The constructor's order matters. setScreen sets scale and creates stageContainer; getOption
     * needs the activity field assigned just before it; setInit needs all of these.
     */
    public StageSelectView(Context context) {super(context);
        // Centers the canvas both ways inside this view, leaving black bands wherever the
        // display's aspect ratio differs from 5:3.
        setGravity(Gravity.CENTER);
        setScreen(context);
        activity = (ZStage1Activity) context;
        // Fills stageCleared before any button exists. The buttons get their overlay state later,
        // from the loadProgress call at the end of setInit.
        getOption();
        setInit(context);
    }
    /**
     * Looks up the platform's navigation bar height dimension by name. It returns that size in
     * pixels, or 0 when getIdentifier finds no such resource and returns 0.
     */
    private int getSoftMenuHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
    /**
     * stageId is 1-based (1 to 60), matching the listener that calls it and stageButtons[stageId -
     * 1]. The game screen receives Level 0 and this stage number as extras, and is started for a
     * result with request code 0.
     */
    public void startStage(int stageId) {
        if (soundEnabled) {
            MenuLayout.soundPlayer.playSound(SoundPlayer.soundWin);
        }
        Intent intent = new Intent(activity.getApplicationContext(), ZGameActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a ZGameActivity is already in the back stack, the
        // activities above it are finished instead of a second game screen being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Level", 0);
        intent.putExtra("Stage", stageId);
        activity.startActivityForResult(intent, 0);
        // Called directly after the launch so the custom enter and exit animations replace the
        // default transition for this start.
        activity.overridePendingTransition(AttrIds.transitionEnter, AttrIds.transitionExit);
    }
    /**
     * Precondition: all sixty stageButtons entries must already exist, because each one is
     * dereferenced here. Before setInit has built them, this throws on the first null slot.
     */
    public void loadProgress() {
        SharedPreferences prefs = activity.getSharedPreferences(AppConfig.level1Prefs, Context.MODE_PRIVATE);
        for (int i = 0; i < 60; i++) {
            // The key is 0-based while stage numbers are 1-based. STAGE0 belongs to stage 1, so
            // stage 23's flag is stored under STAGE22.
            String key = "STAGE" + i;
            stageCleared[i] = prefs.getBoolean(key, false);
        }
        // Cleared stages get drawOverlay true and all others false. Calling this again after
        // progress changes therefore brings every button back in line with storage.
        for (int i = 0; i < 60; i++) {
            stageButtons[i].drawOverlay = stageCleared[i];
        }
    }
    /**
     * Reads two preference files: the options file for the sound switch and the level file for the
     * cleared flags. It only fills fields and never touches the buttons, which is why the
     * constructor can call it before setInit creates them.
     */
    public void getOption() {
        SharedPreferences settings = activity.getSharedPreferences(AppConfig.optionPrefs, Context.MODE_PRIVATE);
        soundEnabled = settings.getBoolean("SOUND", true);
        SharedPreferences prefs = activity.getSharedPreferences(AppConfig.level1Prefs, Context.MODE_PRIVATE);
        for (int i = 0; i < 60; i++) {
            String key = "STAGE" + i;
            stageCleared[i] = prefs.getBoolean(key, false);
        }
    }
    // Fits the 2400x1440 design canvas into the landscape screen.
    public void getScale() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // getMetrics reports the display size for the current rotation. The two values are sorted
        // below into a fixed landscape pair.
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // In either orientation, the shorter side becomes screenHeight and the longer side becomes
        // screenWidth, so the canvas is always laid out in landscape.
        if (width < height) {
            shortSide = width;
            longSide = height;
        } else {
            shortSide = height;
            longSide = width;
        }
        screenHeight = shortSide;
        screenWidth = longSide;
        // Takes the smaller ratio so that the whole canvas fits. On 1920x1080, 1920/2400 = 0.8 and
        // 1080/1440 = 0.75, so scale is 0.75 and limitedByHeight becomes true. On 1280x800 the
        // ratios are 0.533 and 0.556, so scale is 0.533 and the flag stays false. Equal ratios
        // take the width branch.
        double scaleWidth = 1.0 * screenWidth / 2400;
        double scaleHeight = 1.0 * screenHeight / 1440;
        if (scaleWidth <= scaleHeight) {
            scale = scaleWidth;
        } else {
            scale = scaleHeight;
            limitedByHeight = true;
        }
    }
    /**
     * Offsets are half the leftover space in each direction. At scale 0.75 on 1920x1080 the canvas
     * is 1800x1080 pixels, so offsetX = (1920 - 1800) / 2 = 60 and offsetY = 0. This needs
     * getScale first, since it reads scale and both screen sizes.
     */
    public void getScreen() {
        int scaledWidth = (int)(2400 * scale);
        int scaledHeight = (int)(1440 * scale);
        offsetX = (screenWidth - scaledWidth) / 2;
        offsetY = (screenHeight - scaledHeight) / 2;
    }
    /**
     * The sixty stage listeners differ only in the number they pass. setInit attaches
     * stageNListener to stageButtons[N - 1], so each button launches its own 1-based stage. Going
     * past sixty stages would also require enlarging both arrays and every loop bound, all fixed
     * at 60.
     */
    public View.OnClickListener stage1Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(1);
        }
    };
    public View.OnClickListener stage2Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(2);
        }
    };
    public View.OnClickListener stage3Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(3);
        }
    };
    public View.OnClickListener stage4Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(4);
        }
    };
    public View.OnClickListener stage5Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(5);
        }
    };
    public View.OnClickListener stage6Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(6);
        }
    };
    public View.OnClickListener stage7Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(7);
        }
    };
    public View.OnClickListener stage8Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(8);
        }
    };
    public View.OnClickListener stage9Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(9);
        }
    };
    public View.OnClickListener stage10Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(10);
        }
    };
    public View.OnClickListener stage11Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(11);
        }
    };
    public View.OnClickListener stage12Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(12);
        }
    };
    public View.OnClickListener stage13Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(13);
        }
    };
    public View.OnClickListener stage14Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(14);
        }
    };
    public View.OnClickListener stage15Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(15);
        }
    };
    public View.OnClickListener stage16Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(16);
        }
    };
    public View.OnClickListener stage17Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(17);
        }
    };
    public View.OnClickListener stage18Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(18);
        }
    };
    public View.OnClickListener stage19Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(19);
        }
    };
    public View.OnClickListener stage20Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(20);
        }
    };
    public View.OnClickListener stage21Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(21);
        }
    };
    public View.OnClickListener stage22Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(22);
        }
    };
    public View.OnClickListener stage23Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(23);
        }
    };
    public View.OnClickListener stage24Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(24);
        }
    };
    public View.OnClickListener stage25Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(25);
        }
    };
    public View.OnClickListener stage26Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(26);
        }
    };
    public View.OnClickListener stage27Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(27);
        }
    };
    public View.OnClickListener stage28Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(28);
        }
    };
    public View.OnClickListener stage29Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(29);
        }
    };
    public View.OnClickListener stage30Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(30);
        }
    };
    public View.OnClickListener stage31Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(31);
        }
    };
    public View.OnClickListener stage32Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(32);
        }
    };
    public View.OnClickListener stage33Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(33);
        }
    };
    public View.OnClickListener stage34Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(34);
        }
    };
    public View.OnClickListener stage35Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(35);
        }
    };
    public View.OnClickListener stage36Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(36);
        }
    };
    public View.OnClickListener stage37Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(37);
        }
    };
    public View.OnClickListener stage38Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(38);
        }
    };
    public View.OnClickListener stage39Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(39);
        }
    };
    public View.OnClickListener stage40Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(40);
        }
    };
    public View.OnClickListener stage41Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(41);
        }
    };
    public View.OnClickListener stage42Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(42);
        }
    };
    public View.OnClickListener stage43Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(43);
        }
    };
    public View.OnClickListener stage44Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(44);
        }
    };
    public View.OnClickListener stage45Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(45);
        }
    };
    public View.OnClickListener stage46Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(46);
        }
    };
    public View.OnClickListener stage47Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(47);
        }
    };
    public View.OnClickListener stage48Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(48);
        }
    };
    public View.OnClickListener stage49Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(49);
        }
    };
    public View.OnClickListener stage50Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(50);
        }
    };
    public View.OnClickListener stage51Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(51);
        }
    };
    public View.OnClickListener stage52Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(52);
        }
    };
    public View.OnClickListener stage53Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(53);
        }
    };
    public View.OnClickListener stage54Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(54);
        }
    };
    public View.OnClickListener stage55Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(55);
        }
    };
    public View.OnClickListener stage56Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(56);
        }
    };
    public View.OnClickListener stage57Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(57);
        }
    };
    public View.OnClickListener stage58Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(58);
        }
    };
    public View.OnClickListener stage59Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(59);
        }
    };
    /**
     * The last listener. Stage 60 is stageButtons[59], the final slot of the fixed-size array, and
     * its flag is stored under STAGE59.
     */
    public View.OnClickListener stage60Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startStage(60);
        }
    };
    /**
     * Plays the same sound as a stage launch, then finishes the hosting activity, which returns
     * the user to the screen below it in the back stack.
     */
    public View.OnClickListener homeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (soundEnabled) {
                MenuLayout.soundPlayer.playSound(SoundPlayer.soundWin);
            }
            activity.finish();
        }
    };

    /**
     * Builds the canvas contents. It relies on setScreen having created stageContainer and set
     * scale. The top bar is added first and the scroll view second, so the grid sits under the
     * bar. It ends with loadProgress, which needs every button made here.
     */
    public void setInit(Context context) {
        // Black shows in the bands around the canvas. stageContainer carries the stage-select
        // artwork instead.
        setBackgroundColor(Color.BLACK);
        stageContainer.setBackgroundResource(DrawableIds.stageSelectBackground);
        AbsoluteLayout topBar = new AbsoluteLayout(context);
        ButtonTile buttonHome = new ButtonTile(context);
        buttonHome.setBackgrounds(DrawableIds.homeButtonImage, DrawableIds.homeButtonPressedImage);
        buttonHome.setOnClickListener(homeListener);
        // The home button is 300 design units square at x 2130, y 9. At scale 0.75 that is 225
        // pixels square at (1597, 6), since the casts truncate 1597.5 and 6.75.
        AbsoluteLayout.LayoutParams params1 = new AbsoluteLayout.LayoutParams((int)(300 * scale),(int)(300 * scale), (int)(2130 * scale), (int)(9 * scale));
        topBar.addView(buttonHome, params1);
        // The top bar spans the full canvas width and is 375 design units tall. That leaves 1440 -
        // 375 = 1065 units of canvas height for the grid below it.
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams((int)(2400 * scale), (int)(375 * scale));
        stageContainer.addView(topBar, params0);
        // The grid is twelve rows of 300 units, 3600 units in all, far more than the 1065 units
        // under the top bar. It is therefore wrapped in a vertical ScrollView.
        scrollView = new ScrollView(context);
        gridLayout = new LinearLayout(context);
        gridLayout.setOrientation(LinearLayout.VERTICAL);
        // Each row is an AbsoluteLayout with five buttons at y 0 and x 120, 570, 1020, 1470 and
        // 1920 design units. The step is 450 units, giving 150 units between buttons, a 120-unit
        // left margin and a 180-unit right margin. Row r, column c holds stageButtons[r * 5 + c],
        // which is stage r * 5 + c + 1.
        ViewGroup stageRow0 = new AbsoluteLayout(context);
        // Each TileButton gets the same scale as the layout, so its own drawing matches the scaled
        // 300-unit cell it is placed in.
        stageButtons[0] = new TileButton(context, scale);
        // Every stage button passes the same stageOverlayImage as its second drawable; only the
        // first drawable differs from stage to stage.
        stageButtons[0].setBackgrounds(DrawableIds.stage1Image, DrawableIds.stageOverlayImage);
        stageButtons[0].setOnClickListener(stage1Listener);
        stageRow0.addView(stageButtons[0], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(120 * scale), 0));
        stageButtons[1] = new TileButton(context, scale);
        stageButtons[1].setBackgrounds(DrawableIds.stage2Image, DrawableIds.stageOverlayImage);
        stageButtons[1].setOnClickListener(stage2Listener);
        stageRow0.addView(stageButtons[1], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(570 * scale), 0));
        stageButtons[2] = new TileButton(context, scale);
        stageButtons[2].setBackgrounds(DrawableIds.stage3Image, DrawableIds.stageOverlayImage);
        stageButtons[2].setOnClickListener(stage3Listener);
        stageRow0.addView(stageButtons[2], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1020 * scale), 0));
        stageButtons[3] = new TileButton(context, scale);
        stageButtons[3].setBackgrounds(DrawableIds.stage4Image, DrawableIds.stageOverlayImage);
        stageButtons[3].setOnClickListener(stage4Listener);
        stageRow0.addView(stageButtons[3], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1470 * scale), 0));
        stageButtons[4] = new TileButton(context, scale);
        stageButtons[4].setBackgrounds(DrawableIds.stage5Image, DrawableIds.stageOverlayImage);
        stageButtons[4].setOnClickListener(stage5Listener);
        stageRow0.addView(stageButtons[4], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1920 * scale), 0));
        // Rows are added without explicit layout parameters and stack top to bottom in the
        // vertical gridLayout in the order added. That order is what puts stage 1 at the top.
        gridLayout.addView(stageRow0);
        ViewGroup stageRow1 = new AbsoluteLayout(context);
        stageButtons[5] = new TileButton(context, scale);
        stageButtons[5].setBackgrounds(DrawableIds.stage6Image, DrawableIds.stageOverlayImage);
        stageButtons[5].setOnClickListener(stage6Listener);
        stageRow1.addView(stageButtons[5], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(120 * scale), 0));
        stageButtons[6] = new TileButton(context, scale);
        stageButtons[6].setBackgrounds(DrawableIds.stage7Image, DrawableIds.stageOverlayImage);
        stageButtons[6].setOnClickListener(stage7Listener);
        stageRow1.addView(stageButtons[6], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(570 * scale), 0));
        stageButtons[7] = new TileButton(context, scale);
        stageButtons[7].setBackgrounds(DrawableIds.stage8Image, DrawableIds.stageOverlayImage);
        stageButtons[7].setOnClickListener(stage8Listener);
        stageRow1.addView(stageButtons[7], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1020 * scale), 0));
        stageButtons[8] = new TileButton(context, scale);
        stageButtons[8].setBackgrounds(DrawableIds.stage9Image, DrawableIds.stageOverlayImage);
        stageButtons[8].setOnClickListener(stage9Listener);
        stageRow1.addView(stageButtons[8], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1470 * scale), 0));
        stageButtons[9] = new TileButton(context, scale);
        stageButtons[9].setBackgrounds(DrawableIds.stage10Image, DrawableIds.stageOverlayImage);
        stageButtons[9].setOnClickListener(stage10Listener);
        stageRow1.addView(stageButtons[9], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1920 * scale), 0));
        gridLayout.addView(stageRow1);
        ViewGroup stageRow2 = new AbsoluteLayout(context);
        stageButtons[10] = new TileButton(context, scale);
        stageButtons[10].setBackgrounds(DrawableIds.stage11Image, DrawableIds.stageOverlayImage);
        stageButtons[10].setOnClickListener(stage11Listener);
        stageRow2.addView(stageButtons[10], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(120 * scale), 0));
        stageButtons[11] = new TileButton(context, scale);
        stageButtons[11].setBackgrounds(DrawableIds.stage12Image, DrawableIds.stageOverlayImage);
        stageButtons[11].setOnClickListener(stage12Listener);
        stageRow2.addView(stageButtons[11], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(570 * scale), 0));
        stageButtons[12] = new TileButton(context, scale);
        stageButtons[12].setBackgrounds(DrawableIds.stage13Image, DrawableIds.stageOverlayImage);
        stageButtons[12].setOnClickListener(stage13Listener);
        stageRow2.addView(stageButtons[12], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1020 * scale), 0));
        stageButtons[13] = new TileButton(context, scale);
        stageButtons[13].setBackgrounds(DrawableIds.stage14Image, DrawableIds.stageOverlayImage);
        stageButtons[13].setOnClickListener(stage14Listener);
        stageRow2.addView(stageButtons[13], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1470 * scale), 0));
        stageButtons[14] = new TileButton(context, scale);
        stageButtons[14].setBackgrounds(DrawableIds.stage15Image, DrawableIds.stageOverlayImage);
        stageButtons[14].setOnClickListener(stage15Listener);
        stageRow2.addView(stageButtons[14], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1920 * scale), 0));
        gridLayout.addView(stageRow2);
        // Row 3 holds stages 16 to 20 at indices 15 to 19, using the same five x positions as
        // every other row.
        ViewGroup stageRow3 = new AbsoluteLayout(context);
        stageButtons[15] = new TileButton(context, scale);
        stageButtons[15].setBackgrounds(DrawableIds.stage16Image, DrawableIds.stageOverlayImage);
        stageButtons[15].setOnClickListener(stage16Listener);
        stageRow3.addView(stageButtons[15], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(120 * scale), 0));
        stageButtons[16] = new TileButton(context, scale);
        stageButtons[16].setBackgrounds(DrawableIds.stage17Image, DrawableIds.stageOverlayImage);
        stageButtons[16].setOnClickListener(stage17Listener);
        stageRow3.addView(stageButtons[16], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(570 * scale), 0));
        stageButtons[17] = new TileButton(context, scale);
        stageButtons[17].setBackgrounds(DrawableIds.stage18Image, DrawableIds.stageOverlayImage);
        stageButtons[17].setOnClickListener(stage18Listener);
        stageRow3.addView(stageButtons[17], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1020 * scale), 0));
        stageButtons[18] = new TileButton(context, scale);
        stageButtons[18].setBackgrounds(DrawableIds.stage19Image, DrawableIds.stageOverlayImage);
        stageButtons[18].setOnClickListener(stage19Listener);
        stageRow3.addView(stageButtons[18], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1470 * scale), 0));
        stageButtons[19] = new TileButton(context, scale);
        stageButtons[19].setBackgrounds(DrawableIds.stage20Image, DrawableIds.stageOverlayImage);
        stageButtons[19].setOnClickListener(stage20Listener);
        stageRow3.addView(stageButtons[19], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1920 * scale), 0));
        gridLayout.addView(stageRow3);
        // Row 4 holds stages 21 to 25. For example, stage 23 is index 22, the middle column at x
        // 1020.
        ViewGroup stageRow4 = new AbsoluteLayout(context);
        stageButtons[20] = new TileButton(context, scale);
        stageButtons[20].setBackgrounds(DrawableIds.stage21Image, DrawableIds.stageOverlayImage);
        stageButtons[20].setOnClickListener(stage21Listener);
        stageRow4.addView(stageButtons[20], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(120 * scale), 0));
        stageButtons[21] = new TileButton(context, scale);
        stageButtons[21].setBackgrounds(DrawableIds.stage22Image, DrawableIds.stageOverlayImage);
        stageButtons[21].setOnClickListener(stage22Listener);
        stageRow4.addView(stageButtons[21], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(570 * scale), 0));
        stageButtons[22] = new TileButton(context, scale);
        stageButtons[22].setBackgrounds(DrawableIds.stage23Image, DrawableIds.stageOverlayImage);
        stageButtons[22].setOnClickListener(stage23Listener);
        stageRow4.addView(stageButtons[22], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1020 * scale), 0));
        stageButtons[23] = new TileButton(context, scale);
        stageButtons[23].setBackgrounds(DrawableIds.stage24Image, DrawableIds.stageOverlayImage);
        stageButtons[23].setOnClickListener(stage24Listener);
        stageRow4.addView(stageButtons[23], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1470 * scale), 0));
        stageButtons[24] = new TileButton(context, scale);
        stageButtons[24].setBackgrounds(DrawableIds.stage25Image, DrawableIds.stageOverlayImage);
        stageButtons[24].setOnClickListener(stage25Listener);
        stageRow4.addView(stageButtons[24], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1920 * scale), 0));
        gridLayout.addView(stageRow4);
        ViewGroup stageRow5 = new AbsoluteLayout(context);
        stageButtons[25] = new TileButton(context, scale);
        stageButtons[25].setBackgrounds(DrawableIds.stage26Image, DrawableIds.stageOverlayImage);
        stageButtons[25].setOnClickListener(stage26Listener);
        stageRow5.addView(stageButtons[25], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(120 * scale), 0));
        stageButtons[26] = new TileButton(context, scale);
        stageButtons[26].setBackgrounds(DrawableIds.stage27Image, DrawableIds.stageOverlayImage);
        stageButtons[26].setOnClickListener(stage27Listener);
        stageRow5.addView(stageButtons[26], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(570 * scale), 0));
        stageButtons[27] = new TileButton(context, scale);
        stageButtons[27].setBackgrounds(DrawableIds.stage28Image, DrawableIds.stageOverlayImage);
        stageButtons[27].setOnClickListener(stage28Listener);
        stageRow5.addView(stageButtons[27], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1020 * scale), 0));
        stageButtons[28] = new TileButton(context, scale);
        stageButtons[28].setBackgrounds(DrawableIds.stage29Image, DrawableIds.stageOverlayImage);
        stageButtons[28].setOnClickListener(stage29Listener);
        stageRow5.addView(stageButtons[28], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1470 * scale), 0));
        stageButtons[29] = new TileButton(context, scale);
        stageButtons[29].setBackgrounds(DrawableIds.stage30Image, DrawableIds.stageOverlayImage);
        stageButtons[29].setOnClickListener(stage30Listener);
        stageRow5.addView(stageButtons[29], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1920 * scale), 0));
        gridLayout.addView(stageRow5);
        // Row 6 holds stages 31 to 35 at indices 30 to 34. A stage's row is its index divided by
        // five, and its column is the remainder.
        ViewGroup stageRow6 = new AbsoluteLayout(context);
        stageButtons[30] = new TileButton(context, scale);
        stageButtons[30].setBackgrounds(DrawableIds.stage31Image, DrawableIds.stageOverlayImage);
        stageButtons[30].setOnClickListener(stage31Listener);
        stageRow6.addView(stageButtons[30], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(120 * scale), 0));
        stageButtons[31] = new TileButton(context, scale);
        stageButtons[31].setBackgrounds(DrawableIds.stage32Image, DrawableIds.stageOverlayImage);
        stageButtons[31].setOnClickListener(stage32Listener);
        stageRow6.addView(stageButtons[31], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(570 * scale), 0));
        stageButtons[32] = new TileButton(context, scale);
        stageButtons[32].setBackgrounds(DrawableIds.stage33Image, DrawableIds.stageOverlayImage);
        stageButtons[32].setOnClickListener(stage33Listener);
        stageRow6.addView(stageButtons[32], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1020 * scale), 0));
        stageButtons[33] = new TileButton(context, scale);
        stageButtons[33].setBackgrounds(DrawableIds.stage34Image, DrawableIds.stageOverlayImage);
        stageButtons[33].setOnClickListener(stage34Listener);
        stageRow6.addView(stageButtons[33], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1470 * scale), 0));
        stageButtons[34] = new TileButton(context, scale);
        stageButtons[34].setBackgrounds(DrawableIds.stage35Image, DrawableIds.stageOverlayImage);
        stageButtons[34].setOnClickListener(stage35Listener);
        stageRow6.addView(stageButtons[34], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1920 * scale), 0));
        gridLayout.addView(stageRow6);
        ViewGroup stageRow7 = new AbsoluteLayout(context);
        stageButtons[35] = new TileButton(context, scale);
        stageButtons[35].setBackgrounds(DrawableIds.stage36Image, DrawableIds.stageOverlayImage);
        stageButtons[35].setOnClickListener(stage36Listener);
        stageRow7.addView(stageButtons[35], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(120 * scale), 0));
        stageButtons[36] = new TileButton(context, scale);
        stageButtons[36].setBackgrounds(DrawableIds.stage37Image, DrawableIds.stageOverlayImage);
        stageButtons[36].setOnClickListener(stage37Listener);
        stageRow7.addView(stageButtons[36], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(570 * scale), 0));
        stageButtons[37] = new TileButton(context, scale);
        stageButtons[37].setBackgrounds(DrawableIds.stage38Image, DrawableIds.stageOverlayImage);
        stageButtons[37].setOnClickListener(stage38Listener);
        stageRow7.addView(stageButtons[37], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1020 * scale), 0));
        stageButtons[38] = new TileButton(context, scale);
        stageButtons[38].setBackgrounds(DrawableIds.stage39Image, DrawableIds.stageOverlayImage);
        stageButtons[38].setOnClickListener(stage39Listener);
        stageRow7.addView(stageButtons[38], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1470 * scale), 0));
        stageButtons[39] = new TileButton(context, scale);
        stageButtons[39].setBackgrounds(DrawableIds.stage40Image, DrawableIds.stageOverlayImage);
        stageButtons[39].setOnClickListener(stage40Listener);
        stageRow7.addView(stageButtons[39], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1920 * scale), 0));
        gridLayout.addView(stageRow7);
        ViewGroup stageRow8 = new AbsoluteLayout(context);
        stageButtons[40] = new TileButton(context, scale);
        stageButtons[40].setBackgrounds(DrawableIds.stage41Image, DrawableIds.stageOverlayImage);
        stageButtons[40].setOnClickListener(stage41Listener);
        stageRow8.addView(stageButtons[40], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(120 * scale), 0));
        stageButtons[41] = new TileButton(context, scale);
        stageButtons[41].setBackgrounds(DrawableIds.stage42Image, DrawableIds.stageOverlayImage);
        stageButtons[41].setOnClickListener(stage42Listener);
        stageRow8.addView(stageButtons[41], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(570 * scale), 0));
        stageButtons[42] = new TileButton(context, scale);
        stageButtons[42].setBackgrounds(DrawableIds.stage43Image, DrawableIds.stageOverlayImage);
        stageButtons[42].setOnClickListener(stage43Listener);
        stageRow8.addView(stageButtons[42], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1020 * scale), 0));
        stageButtons[43] = new TileButton(context, scale);
        stageButtons[43].setBackgrounds(DrawableIds.stage44Image, DrawableIds.stageOverlayImage);
        stageButtons[43].setOnClickListener(stage44Listener);
        stageRow8.addView(stageButtons[43], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1470 * scale), 0));
        stageButtons[44] = new TileButton(context, scale);
        stageButtons[44].setBackgrounds(DrawableIds.stage45Image, DrawableIds.stageOverlayImage);
        stageButtons[44].setOnClickListener(stage45Listener);
        stageRow8.addView(stageButtons[44], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1920 * scale), 0));
        gridLayout.addView(stageRow8);
        ViewGroup stageRow9 = new AbsoluteLayout(context);
        stageButtons[45] = new TileButton(context, scale);
        stageButtons[45].setBackgrounds(DrawableIds.stage46Image, DrawableIds.stageOverlayImage);
        stageButtons[45].setOnClickListener(stage46Listener);
        stageRow9.addView(stageButtons[45], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(120 * scale), 0));
        stageButtons[46] = new TileButton(context, scale);
        stageButtons[46].setBackgrounds(DrawableIds.stage47Image, DrawableIds.stageOverlayImage);
        stageButtons[46].setOnClickListener(stage47Listener);
        stageRow9.addView(stageButtons[46], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(570 * scale), 0));
        stageButtons[47] = new TileButton(context, scale);
        stageButtons[47].setBackgrounds(DrawableIds.stage48Image, DrawableIds.stageOverlayImage);
        stageButtons[47].setOnClickListener(stage48Listener);
        stageRow9.addView(stageButtons[47], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1020 * scale), 0));
        stageButtons[48] = new TileButton(context, scale);
        stageButtons[48].setBackgrounds(DrawableIds.stage49Image, DrawableIds.stageOverlayImage);
        stageButtons[48].setOnClickListener(stage49Listener);
        stageRow9.addView(stageButtons[48], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1470 * scale), 0));
        stageButtons[49] = new TileButton(context, scale);
        stageButtons[49].setBackgrounds(DrawableIds.stage50Image, DrawableIds.stageOverlayImage);
        stageButtons[49].setOnClickListener(stage50Listener);
        stageRow9.addView(stageButtons[49], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1920 * scale), 0));
        gridLayout.addView(stageRow9);
        ViewGroup stageRow10 = new AbsoluteLayout(context);
        stageButtons[50] = new TileButton(context, scale);
        stageButtons[50].setBackgrounds(DrawableIds.stage51Image, DrawableIds.stageOverlayImage);
        stageButtons[50].setOnClickListener(stage51Listener);
        stageRow10.addView(stageButtons[50], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(120 * scale), 0));
        stageButtons[51] = new TileButton(context, scale);
        stageButtons[51].setBackgrounds(DrawableIds.stage52Image, DrawableIds.stageOverlayImage);
        stageButtons[51].setOnClickListener(stage52Listener);
        stageRow10.addView(stageButtons[51], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(570 * scale), 0));
        stageButtons[52] = new TileButton(context, scale);
        stageButtons[52].setBackgrounds(DrawableIds.stage53Image, DrawableIds.stageOverlayImage);
        stageButtons[52].setOnClickListener(stage53Listener);
        stageRow10.addView(stageButtons[52], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1020 * scale), 0));
        stageButtons[53] = new TileButton(context, scale);
        stageButtons[53].setBackgrounds(DrawableIds.stage54Image, DrawableIds.stageOverlayImage);
        stageButtons[53].setOnClickListener(stage54Listener);
        stageRow10.addView(stageButtons[53], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1470 * scale), 0));
        stageButtons[54] = new TileButton(context, scale);
        stageButtons[54].setBackgrounds(DrawableIds.stage55Image, DrawableIds.stageOverlayImage);
        stageButtons[54].setOnClickListener(stage55Listener);
        stageRow10.addView(stageButtons[54], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1920 * scale), 0));
        gridLayout.addView(stageRow10);
        // The last row holds stages 56 to 60 and fills the final array slots. If any slot were
        // left unfilled, loadProgress would fail on it.
        ViewGroup stageRow11 = new AbsoluteLayout(context);
        stageButtons[55] = new TileButton(context, scale);
        stageButtons[55].setBackgrounds(DrawableIds.stage56Image, DrawableIds.stageOverlayImage);
        stageButtons[55].setOnClickListener(stage56Listener);
        stageRow11.addView(stageButtons[55], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(120 * scale), 0));
        stageButtons[56] = new TileButton(context, scale);
        stageButtons[56].setBackgrounds(DrawableIds.stage57Image, DrawableIds.stageOverlayImage);
        stageButtons[56].setOnClickListener(stage57Listener);
        stageRow11.addView(stageButtons[56], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(570 * scale), 0));
        stageButtons[57] = new TileButton(context, scale);
        stageButtons[57].setBackgrounds(DrawableIds.stage58Image, DrawableIds.stageOverlayImage);
        stageButtons[57].setOnClickListener(stage58Listener);
        stageRow11.addView(stageButtons[57], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1020 * scale), 0));
        stageButtons[58] = new TileButton(context, scale);
        stageButtons[58].setBackgrounds(DrawableIds.stage59Image, DrawableIds.stageOverlayImage);
        stageButtons[58].setOnClickListener(stage59Listener);
        stageRow11.addView(stageButtons[58], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1470 * scale), 0));
        stageButtons[59] = new TileButton(context, scale);
        stageButtons[59].setBackgrounds(DrawableIds.stage60Image, DrawableIds.stageOverlayImage);
        stageButtons[59].setOnClickListener(stage60Listener);
        stageRow11.addView(stageButtons[59], new AbsoluteLayout.LayoutParams((int)(300 * scale), (int)(300 * scale), (int)(1920 * scale), 0));
        gridLayout.addView(stageRow11);
        // The scroll view holds exactly one child, the grid. The scroll view becomes the
        // container's second child, below the top bar.
        scrollView.addView(gridLayout);
        stageContainer.addView(scrollView);
        // Both animations repeat endlessly and reverse direction on each cycle, so once started
        // they swing back and forth instead of jumping back to their first frame. Here they are
        // only loaded and configured, not attached to any view.
        pulseAnimation = AnimationUtils.loadAnimation(context, AttrIds.pulseAnim);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        glowAnimation = AnimationUtils.loadAnimation(context, AttrIds.glowAnim);
        glowAnimation.setRepeatCount(Animation.INFINITE);
        glowAnimation.setRepeatMode(Animation.REVERSE);
        // Runs last because it writes drawOverlay on all sixty buttons created above. It also
        // re-reads the flags that getOption already loaded.
        loadProgress();
    }
    /**
     * Measures the display and creates the canvas container. It must run before setInit, which
     * adds children to stageContainer and sizes everything with scale.
     */
    public void setScreen(Context context) {
        // getScale must come before getScreen, because getScreen reads both scale and the screen
        // sizes that getScale sets.
        getScale();
        getScreen();
        stageContainer = new LinearLayout(context);
        stageContainer.setOrientation(LinearLayout.VERTICAL);
        // The container is the whole scaled canvas, 1800x1080 pixels at scale 0.75. This view's
        // CENTER gravity, set in the constructor, keeps it in the middle of the screen.
        AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams((int)(2400 * scale), (int)(1440 * scale), offsetX, offsetY);
        addView(stageContainer, params2);
    }
}
