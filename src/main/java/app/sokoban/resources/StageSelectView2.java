/*
 * Builds a stage-select screen of 60 buttons for one set of Sokoban stages, laid out on a fixed
 * 2400 by 1440 design canvas that is scaled and centred to fit the display. The constructor runs
 * in a fixed order: setScreen measures the display, computes scale and offsets and creates root;
 * getOption reads the sound setting; setInit fills root with a header holding an exit button and a
 * scrolling grid of 12 rows of 5 buttons, then calls loadProgress. loadProgress reads a cleared
 * flag per stage from preferences and copies it into each button's drawOverlay. Tapping a button
 * calls openStage with its 1-based number, which starts ZGameActivity for that stage, while the
 * exit button finishes the hosting activity.
 */
package app.sokoban.resources;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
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
import com.weltedor.sokobanxd.ZStage3Activity;

public class StageSelectView2 extends LinearLayout {

    /**
     * Fixed-size vertical container for the whole design canvas. It is created in setScreen and
     * filled in setInit, so setInit would fail on a null root if it ran before setScreen.
     */
    LinearLayout root;
    /**
     * Design-unit-to-pixel factor. It stays 1 until getScale runs, and at 1 everything would be
     * laid out at full design size in pixels.
     */
    double scale = 1;
    /**
     * Hosting activity, used to read both preference files, launch the game and finish this
     * screen.
     */
    ZStage3Activity activity;
    ScrollView scrollView;

    /**
     * Copies of minPixels and maxPixels. maxSide is matched against the 2400 canvas width and
     * minSide against the 1440 height, whatever orientation the display reports.
     */
    int maxSide, minSide;
    int minPixels, maxPixels;
    /**
     * Pixel position of root's top-left corner that centres the scaled canvas on the display; set
     * in getScreen.
     */
    int offsetX, offsetY;

    /**
     * Vertical stack of the twelve row layouts, and the single child of scrollView.
     */
    LinearLayout rowContainer;

    /**
     * Loaded in setInit and set to repeat without end.
     */
    Animation pulseAnimation, glowAnimation;

    boolean hasFlag = false;
    /**
     * Set true by getScale when the height ratio is the smaller one, which leaves bands on the
     * left and right of the canvas; nothing in this class sets it back to false.
     */
    boolean limitedByHeight = false;

    public int spacing = 75;
    /**
     * Index i holds stage i + 1.
     */
    public TileButton stages[] = new TileButton[60];
    /**
     * Starts as true and is overwritten by getOption during construction, before any button
     * exists.
     */
    boolean soundEnabled = true;

    /**
     * The order of these calls matters: setScreen only needs the plain context and creates root
     * and scale; activity must be set before getOption and setInit because both read preferences
     * through it; setInit needs root and scale from setScreen.
     */
    public StageSelectView2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setScreen(context);
        // The context must be a ZStage3Activity, or this cast throws ClassCastException and the
        // view is never finished.
        activity = (ZStage3Activity) context;
        getOption();
        setInit(context);
    }


    /**
     * Looks up the platform's navigation bar height by resource name in the android package.
     * getIdentifier returns 0 when no dimension of that name exists, and the method then returns 0
     * instead of reading a size. A found value is converted to whole pixels by
     * getDimensionPixelSize.
     */
    private int getSoftMenuHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }

        return 0; // No soft menu keys device
    }



    /**
     * Cleared flags indexed 0 to 59. Stage number n is stored at index n - 1.
     */
    public boolean[] stageCleared = new boolean[60]; // 保存60个关卡的状态

    /**
     * Takes the same 1-based stage number the listeners pass and sends it unchanged as the Stage
     * extra; the Level extra is 2 for every button on this screen. The sound plays first and only
     * when soundEnabled is true. The game is started for a result with request code 0, so the
     * outcome comes back to the hosting activity's onActivityResult rather than to this view.
     */
    public void openStage(int stage) {
        if (soundEnabled) MenuLayout.soundPlayer.playSound(SoundPlayer.soundWin);
        // The intent is built from the application context, but the launch goes through the
        // activity so that a result can be returned to it.
        Intent openGame = new Intent(this.activity.getApplicationContext(), ZGameActivity.class);
        openGame.putExtra("Level", 2);
        openGame.putExtra("Stage", stage);
        this.activity.startActivityForResult(openGame, 0);
        // Must come right after the start call, because it replaces the default animation of the
        // activity change just requested with the two given animations.
        this.activity.overridePendingTransition(AttrIds.transitionEnter, AttrIds.transitionExit);
    }

    /**
     * Each stageListenerN calls openStage(N), and setInit attaches stageListenerN to stages[N - 1]
     * together with the image for stage N. The listener number, the image number and the launched
     * stage therefore agree; changing one of them alone makes a button open a stage other than the
     * one it shows.
     */
    public OnClickListener stageListener1 = new OnClickListener() {
        public void onClick(View v) {
            openStage(1);
        }
    };

    public OnClickListener stageListener2 = new OnClickListener() {
        public void onClick(View v) {
            openStage(2);
        }
    };

    public OnClickListener stageListener3 = new OnClickListener() {
        public void onClick(View v) {
            openStage(3);
        }
    };

    public OnClickListener stageListener4 = new OnClickListener() {
        public void onClick(View v) {
            openStage(4);
        }
    };

    public OnClickListener stageListener5 = new OnClickListener() {
        public void onClick(View v) {
            openStage(5);
        }
    };

    public OnClickListener stageListener6 = new OnClickListener() {
        public void onClick(View v) {
            openStage(6);
        }
    };

    public OnClickListener stageListener7 = new OnClickListener() {
        public void onClick(View v) {
            openStage(7);
        }
    };

    public OnClickListener stageListener8 = new OnClickListener() {
        public void onClick(View v) {
            openStage(8);
        }
    };

    public OnClickListener stageListener9 = new OnClickListener() {
        public void onClick(View v) {
            openStage(9);
        }
    };

    public OnClickListener stageListener10 = new OnClickListener() {
        public void onClick(View v) {
            openStage(10);
        }
    };

    public OnClickListener stageListener11 = new OnClickListener() {
        public void onClick(View v) {
            openStage(11);
        }
    };

    public OnClickListener stageListener12 = new OnClickListener() {
        public void onClick(View v) {
            openStage(12);
        }
    };

    public OnClickListener stageListener13 = new OnClickListener() {
        public void onClick(View v) {
            openStage(13);
        }
    };

    public OnClickListener stageListener14 = new OnClickListener() {
        public void onClick(View v) {
            openStage(14);
        }
    };

    public OnClickListener stageListener15 = new OnClickListener() {
        public void onClick(View v) {
            openStage(15);
        }
    };

    public OnClickListener stageListener16 = new OnClickListener() {
        public void onClick(View v) {
            openStage(16);
        }
    };

    public OnClickListener stageListener17 = new OnClickListener() {
        public void onClick(View v) {
            openStage(17);
        }
    };

    public OnClickListener stageListener18 = new OnClickListener() {
        public void onClick(View v) {
            openStage(18);
        }
    };

    public OnClickListener stageListener19 = new OnClickListener() {
        public void onClick(View v) {
            openStage(19);
        }
    };

    public OnClickListener stageListener20 = new OnClickListener() {
        public void onClick(View v) {
            openStage(20);
        }
    };

    public OnClickListener stageListener21 = new OnClickListener() {
        public void onClick(View v) {
            openStage(21);
        }
    };

    public OnClickListener stageListener22 = new OnClickListener() {
        public void onClick(View v) {
            openStage(22);
        }
    };

    public OnClickListener stageListener23 = new OnClickListener() {
        public void onClick(View v) {
            openStage(23);
        }
    };

    public OnClickListener stageListener24 = new OnClickListener() {
        public void onClick(View v) {
            openStage(24);
        }
    };

    public OnClickListener stageListener25 = new OnClickListener() {
        public void onClick(View v) {
            openStage(25);
        }
    };

    public OnClickListener stageListener26 = new OnClickListener() {
        public void onClick(View v) {
            openStage(26);
        }
    };

    public OnClickListener stageListener27 = new OnClickListener() {
        public void onClick(View v) {
            openStage(27);
        }
    };

    public OnClickListener stageListener28 = new OnClickListener() {
        public void onClick(View v) {
            openStage(28);
        }
    };

    public OnClickListener stageListener29 = new OnClickListener() {
        public void onClick(View v) {
            openStage(29);
        }
    };

    /**
     * Stage 30 is stages[29], the rightmost button of the sixth row.
     */
    public OnClickListener stageListener30 = new OnClickListener() {
        public void onClick(View v) {
            openStage(30);
        }
    };

    public OnClickListener stageListener31 = new OnClickListener() {
        public void onClick(View v) {
            openStage(31);
        }
    };

    public OnClickListener stageListener32 = new OnClickListener() {
        public void onClick(View v) {
            openStage(32);
        }
    };

    public OnClickListener stageListener33 = new OnClickListener() {
        public void onClick(View v) {
            openStage(33);
        }
    };

    public OnClickListener stageListener34 = new OnClickListener() {
        public void onClick(View v) {
            openStage(34);
        }
    };

    public OnClickListener stageListener35 = new OnClickListener() {
        public void onClick(View v) {
            openStage(35);
        }
    };

    public OnClickListener stageListener36 = new OnClickListener() {
        public void onClick(View v) {
            openStage(36);
        }
    };

    public OnClickListener stageListener37 = new OnClickListener() {
        public void onClick(View v) {
            openStage(37);
        }
    };

    public OnClickListener stageListener38 = new OnClickListener() {
        public void onClick(View v) {
            openStage(38);
        }
    };

    public OnClickListener stageListener39 = new OnClickListener() {
        public void onClick(View v) {
            openStage(39);
        }
    };

    public OnClickListener stageListener40 = new OnClickListener() {
        public void onClick(View v) {
            openStage(40);
        }
    };

    public OnClickListener stageListener41 = new OnClickListener() {
        public void onClick(View v) {
            openStage(41);
        }
    };

    public OnClickListener stageListener42 = new OnClickListener() {
        public void onClick(View v) {
            openStage(42);
        }
    };

    public OnClickListener stageListener43 = new OnClickListener() {
        public void onClick(View v) {
            openStage(43);
        }
    };

    public OnClickListener stageListener44 = new OnClickListener() {
        public void onClick(View v) {
            openStage(44);
        }
    };

    public OnClickListener stageListener45 = new OnClickListener() {
        public void onClick(View v) {
            openStage(45);
        }
    };

    public OnClickListener stageListener46 = new OnClickListener() {
        public void onClick(View v) {
            openStage(46);
        }
    };

    public OnClickListener stageListener47 = new OnClickListener() {
        public void onClick(View v) {
            openStage(47);
        }
    };

    public OnClickListener stageListener48 = new OnClickListener() {
        public void onClick(View v) {
            openStage(48);
        }
    };

    public OnClickListener stageListener49 = new OnClickListener() {
        public void onClick(View v) {
            openStage(49);
        }
    };

    public OnClickListener stageListener50 = new OnClickListener() {
        public void onClick(View v) {
            openStage(50);
        }
    };

    public OnClickListener stageListener51 = new OnClickListener() {
        public void onClick(View v) {
            openStage(51);
        }
    };

    public OnClickListener stageListener52 = new OnClickListener() {
        public void onClick(View v) {
            openStage(52);
        }
    };

    public OnClickListener stageListener53 = new OnClickListener() {
        public void onClick(View v) {
            openStage(53);
        }
    };

    public OnClickListener stageListener54 = new OnClickListener() {
        public void onClick(View v) {
            openStage(54);
        }
    };

    public OnClickListener stageListener55 = new OnClickListener() {
        public void onClick(View v) {
            openStage(55);
        }
    };

    public OnClickListener stageListener56 = new OnClickListener() {
        public void onClick(View v) {
            openStage(56);
        }
    };

    public OnClickListener stageListener57 = new OnClickListener() {
        public void onClick(View v) {
            openStage(57);
        }
    };

    public OnClickListener stageListener58 = new OnClickListener() {
        public void onClick(View v) {
            openStage(58);
        }
    };

    public OnClickListener stageListener59 = new OnClickListener() {
        public void onClick(View v) {
            openStage(59);
        }
    };

    /**
     * Stage 60 is stages[59], the rightmost button of the twelfth and last row.
     */
    public OnClickListener stageListener60 = new OnClickListener() {
        public void onClick(View v) {
            openStage(60);
        }
    };

    /**
     * Plays the same sound as a stage tap when sound is on, then finishes the hosting activity,
     * which removes this whole screen.
     */
    public OnClickListener exitListener = new OnClickListener() {
        public void onClick(View v) {
            if (soundEnabled) MenuLayout.soundPlayer.playSound(SoundPlayer.soundWin);
            activity.finish();
        }
    };

    /**
     * Reads the cleared flag of all 60 stages from the level3Prefs file and mirrors it onto the
     * buttons. A missing key reads as false, so with no saved progress every stage shows as
     * uncleared.
     */
    public void loadProgress() {
        SharedPreferences settings = activity.getSharedPreferences(AppConfig.level3Prefs, Context.MODE_PRIVATE);

        // 首先读取SharedPreferences
        for (int i = 0; i < 60; i++) {
            // Keys are zero-based: STAGE0 holds stage 1 and STAGE59 holds stage 60, so whatever
            // saves a result for stage n must write key STAGE followed by n - 1 for this screen to
            // see it.
            String key = "STAGE" + i;
            stageCleared[i] = settings.getBoolean(key, false);
        }

        // 然后更新每个按钮的覆盖层
                for (int i = 0; i < 60; i++) {
                    // Needs all 60 stages entries to exist; setInit calls this only after creating
                    // every button, and an earlier call would throw NullPointerException at the
                    // first empty slot.
                    stages[i].drawOverlay = stageCleared[i];
                }
    }

    /**
     * Reads the SOUND flag from the options preferences, defaulting to true when it was never
     * saved. The constructor calls this once, so a later change to the setting takes effect here
     * only if this is called again.
     */
    public void getOption() {
        SharedPreferences settings = activity.getSharedPreferences(AppConfig.optionPrefs, Context.MODE_PRIVATE);
        soundEnabled = settings.getBoolean("SOUND", true);

    }


    /**
     * Fits the 2400 by 1440 design canvas inside the screen using the smaller of the two ratios,
     * so nothing is cropped. For example, a 1920 by 1080 screen gives 1920/2400 = 0.8 and
     * 1080/1440 = 0.75, so scale is 0.75 and limitedByHeight becomes true.
     */
    public void getScale() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // Sorting the two sides makes the result independent of orientation: a display reported as
        // 1080 by 1920 gives the same minPixels 1080 and maxPixels 1920 as one reported as 1920 by
        // 1080.
        if (width < height) {
            minPixels = width;
            maxPixels = height;
        } else {
            minPixels = height;
            maxPixels = width;
        }

        minSide = minPixels;
        maxSide = maxPixels;

        // Each ratio says how many pixels one design unit would take if that axis alone had to
        // fit; the smaller one keeps the whole canvas on screen.
        double widthScale = 1.0 * maxSide / 2400;
        double heightScale = 1.0 * minSide / 1440;

        // On a tie, such as an exact 2400 by 1440 display where both ratios are 1.0, the width
        // branch wins and limitedByHeight stays false. On a 2560 by 1440 display widthScale is
        // about 1.067 and heightScale is 1.0, so scale becomes 1.0 and the height is the limit.
        if (widthScale <= heightScale) {
            scale = widthScale;
        } else {
            scale = heightScale;
            limitedByHeight = true;
        }
    }


    /**
     * Centres the scaled canvas: each offset is half the space the canvas leaves on its axis. With
     * scale 0.75 on 1920 by 1080 the canvas is 1800 by 1080 pixels, so offsetX = (1920 - 1800) / 2
     * = 60 and offsetY = 0. It relies on getScale having run; with maxSide still 0 and scale 1 the
     * offsets would come out as -1200 and -720.
     */
    public void getScreen() {
        // Integer division drops any odd leftover pixel, which then ends up on the right side: a
        // 1921-pixel edge still gives offsetX 60 with 61 pixels on the right.
        offsetX = (maxSide - (int) (2400 * scale)) / 2;
        offsetY = (minSide - (int) (1440 * scale)) / 2;
    }


    /**
     * Builds everything inside root: a header strip with the exit button, then the scrolling grid
     * of stage buttons. Every size and position is written in design units, multiplied by scale
     * and truncated to int, so the layout keeps its proportions on any display. It needs root and
     * scale from setScreen, and ends with loadProgress because the cleared marks can only be
     * applied once all 60 buttons exist.
     */
    public void setInit(Context context) {
        // The black shows in the bands outside root when the scaled canvas is smaller than the
        // display on one axis.
        setBackgroundColor(Color.BLACK);
        root.setBackgroundResource(DrawableIds.set3Background);

        AbsoluteLayout head = new AbsoluteLayout(context);

        ButtonTile exitButton = new ButtonTile(context);
        exitButton.setBackgrounds(DrawableIds.set3ExitButton, DrawableIds.set3ExitButtonPressed);
        exitButton.setOnClickListener(exitListener);
        // At scale 0.75 the exit button is 225 by 225 pixels, placed at x = (int) 1597.5 = 1597
        // and y = (int) 6.75 = 6 inside the header.
        head.addView(exitButton, new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (2130 * scale), (int) (9 * scale)));
        // The header takes the top 375 design units of the canvas height, (int) 281.25 = 281
        // pixels at scale 0.75, leaving 1065 design units for the grid below it.
        root.addView(head, new LinearLayout.LayoutParams((int) (2400 * scale), (int) (375 * scale)));

        // Scrolling is needed because the twelve rows stack to 12 × 300 = 3600 design units, far
        // more than the 1065 left under the header, so only about three and a half rows are
        // visible at a time.
        scrollView = new ScrollView(context);

        rowContainer = new LinearLayout(context);
        rowContainer.setOrientation(LinearLayout.VERTICAL);

        // 第一行容器
        AbsoluteLayout row1 = new AbsoluteLayout(context);

        // 创建并添加按钮
        stages[0] = new TileButton(context, scale);
        // Button i gets the image for stage i + 1 and the shared overlay image. Every row follows
        // this pattern, so row r holds stages[5(r - 1)] to stages[5r - 1], which are stages 5r - 4
        // to 5r.
        stages[0].setBackgrounds(DrawableIds.set3Stage1Image, DrawableIds.set3StageOverlayImage);
        stages[0].setOnClickListener(stageListener1);
        // The five columns sit at design x 120, 570, 1020, 1470 and 1920: a 450 step for 300-wide
        // buttons leaves 150 between neighbours, with 120 to the left of the first and 180 to the
        // right of the last within the 2400 width. Every button uses y 0, so vertical spacing
        // comes only from how rows stack.
        row1.addView(stages[0], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stages[1] = new TileButton(context, scale);
        stages[1].setBackgrounds(DrawableIds.set3Stage2Image, DrawableIds.set3StageOverlayImage);
        stages[1].setOnClickListener(stageListener2);
        row1.addView(stages[1], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stages[2] = new TileButton(context, scale);
        stages[2].setBackgrounds(DrawableIds.set3Stage3Image, DrawableIds.set3StageOverlayImage);
        stages[2].setOnClickListener(stageListener3);
        row1.addView(stages[2], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stages[3] = new TileButton(context, scale);
        stages[3].setBackgrounds(DrawableIds.set3Stage4Image, DrawableIds.set3StageOverlayImage);
        stages[3].setOnClickListener(stageListener4);
        row1.addView(stages[3], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stages[4] = new TileButton(context, scale);
        stages[4].setBackgrounds(DrawableIds.set3Stage5Image, DrawableIds.set3StageOverlayImage);
        stages[4].setOnClickListener(stageListener5);
        row1.addView(stages[4], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        // Each row is added with default parameters, so it wraps its content and is 300 design
        // units tall from the buttons at y 0, with no gap to the next row.
        rowContainer.addView(row1);

        // 第二行容器
        AbsoluteLayout row2 = new AbsoluteLayout(context);

        stages[5] = new TileButton(context, scale);
        stages[5].setBackgrounds(DrawableIds.set3Stage6Image, DrawableIds.set3StageOverlayImage);
        stages[5].setOnClickListener(stageListener6);
        // At scale 0.75 the column positions become 90, 427, 765, 1102 and 1440 pixels, each
        // truncated on its own, so the gaps between 225-pixel buttons alternate between 112 and
        // 113 pixels.
        row2.addView(stages[5], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stages[6] = new TileButton(context, scale);
        stages[6].setBackgrounds(DrawableIds.set3Stage7Image, DrawableIds.set3StageOverlayImage);
        stages[6].setOnClickListener(stageListener7);
        row2.addView(stages[6], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stages[7] = new TileButton(context, scale);
        stages[7].setBackgrounds(DrawableIds.set3Stage8Image, DrawableIds.set3StageOverlayImage);
        stages[7].setOnClickListener(stageListener8);
        row2.addView(stages[7], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stages[8] = new TileButton(context, scale);
        stages[8].setBackgrounds(DrawableIds.set3Stage9Image, DrawableIds.set3StageOverlayImage);
        stages[8].setOnClickListener(stageListener9);
        row2.addView(stages[8], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stages[9] = new TileButton(context, scale);
        stages[9].setBackgrounds(DrawableIds.set3Stage10Image, DrawableIds.set3StageOverlayImage);
        stages[9].setOnClickListener(stageListener10);
        row2.addView(stages[9], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        rowContainer.addView(row2);

        // 第三行容器
        AbsoluteLayout row3 = new AbsoluteLayout(context);

        stages[10] = new TileButton(context, scale);
        stages[10].setBackgrounds(DrawableIds.set3Stage11Image, DrawableIds.set3StageOverlayImage);
        stages[10].setOnClickListener(stageListener11);
        row3.addView(stages[10], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stages[11] = new TileButton(context, scale);
        stages[11].setBackgrounds(DrawableIds.set3Stage12Image, DrawableIds.set3StageOverlayImage);
        stages[11].setOnClickListener(stageListener12);
        row3.addView(stages[11], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stages[12] = new TileButton(context, scale);
        stages[12].setBackgrounds(DrawableIds.set3Stage13Image, DrawableIds.set3StageOverlayImage);
        stages[12].setOnClickListener(stageListener13);
        row3.addView(stages[12], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stages[13] = new TileButton(context, scale);
        stages[13].setBackgrounds(DrawableIds.set3Stage14Image, DrawableIds.set3StageOverlayImage);
        stages[13].setOnClickListener(stageListener14);
        row3.addView(stages[13], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stages[14] = new TileButton(context, scale);
        stages[14].setBackgrounds(DrawableIds.set3Stage15Image, DrawableIds.set3StageOverlayImage);
        stages[14].setOnClickListener(stageListener15);
        row3.addView(stages[14], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        rowContainer.addView(row3);


        // 第四行容器
        AbsoluteLayout row4 = new AbsoluteLayout(context);

        stages[15] = new TileButton(context, scale);
        stages[15].setBackgrounds(DrawableIds.set3Stage16Image, DrawableIds.set3StageOverlayImage);
        stages[15].setOnClickListener(stageListener16);
        row4.addView(stages[15], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stages[16] = new TileButton(context, scale);
        stages[16].setBackgrounds(DrawableIds.set3Stage17Image, DrawableIds.set3StageOverlayImage);
        stages[16].setOnClickListener(stageListener17);
        row4.addView(stages[16], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stages[17] = new TileButton(context, scale);
        stages[17].setBackgrounds(DrawableIds.set3Stage18Image, DrawableIds.set3StageOverlayImage);
        stages[17].setOnClickListener(stageListener18);
        row4.addView(stages[17], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stages[18] = new TileButton(context, scale);
        stages[18].setBackgrounds(DrawableIds.set3Stage19Image, DrawableIds.set3StageOverlayImage);
        stages[18].setOnClickListener(stageListener19);
        row4.addView(stages[18], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stages[19] = new TileButton(context, scale);
        stages[19].setBackgrounds(DrawableIds.set3Stage20Image, DrawableIds.set3StageOverlayImage);
        stages[19].setOnClickListener(stageListener20);
        row4.addView(stages[19], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        rowContainer.addView(row4);

        // 第五行容器
        AbsoluteLayout row5 = new AbsoluteLayout(context);

        stages[20] = new TileButton(context, scale);
        stages[20].setBackgrounds(DrawableIds.set3Stage21Image, DrawableIds.set3StageOverlayImage);
        stages[20].setOnClickListener(stageListener21);
        row5.addView(stages[20], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stages[21] = new TileButton(context, scale);
        stages[21].setBackgrounds(DrawableIds.set3Stage22Image, DrawableIds.set3StageOverlayImage);
        stages[21].setOnClickListener(stageListener22);
        row5.addView(stages[21], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stages[22] = new TileButton(context, scale);
        stages[22].setBackgrounds(DrawableIds.set3Stage23Image, DrawableIds.set3StageOverlayImage);
        stages[22].setOnClickListener(stageListener23);
        row5.addView(stages[22], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stages[23] = new TileButton(context, scale);
        stages[23].setBackgrounds(DrawableIds.set3Stage24Image, DrawableIds.set3StageOverlayImage);
        stages[23].setOnClickListener(stageListener24);
        row5.addView(stages[23], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stages[24] = new TileButton(context, scale);
        stages[24].setBackgrounds(DrawableIds.set3Stage25Image, DrawableIds.set3StageOverlayImage);
        stages[24].setOnClickListener(stageListener25);
        row5.addView(stages[24], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        rowContainer.addView(row5);

        // 第六行容器
        AbsoluteLayout row6 = new AbsoluteLayout(context);

        stages[25] = new TileButton(context, scale);
        stages[25].setBackgrounds(DrawableIds.set3Stage26Image, DrawableIds.set3StageOverlayImage);
        stages[25].setOnClickListener(stageListener26);
        row6.addView(stages[25], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stages[26] = new TileButton(context, scale);
        stages[26].setBackgrounds(DrawableIds.set3Stage27Image, DrawableIds.set3StageOverlayImage);
        stages[26].setOnClickListener(stageListener27);
        row6.addView(stages[26], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stages[27] = new TileButton(context, scale);
        stages[27].setBackgrounds(DrawableIds.set3Stage28Image, DrawableIds.set3StageOverlayImage);
        stages[27].setOnClickListener(stageListener28);
        row6.addView(stages[27], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stages[28] = new TileButton(context, scale);
        stages[28].setBackgrounds(DrawableIds.set3Stage29Image, DrawableIds.set3StageOverlayImage);
        stages[28].setOnClickListener(stageListener29);
        row6.addView(stages[28], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stages[29] = new TileButton(context, scale);
        stages[29].setBackgrounds(DrawableIds.set3Stage30Image, DrawableIds.set3StageOverlayImage);
        stages[29].setOnClickListener(stageListener30);
        row6.addView(stages[29], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        rowContainer.addView(row6);

        // 第七行容器
        AbsoluteLayout row7 = new AbsoluteLayout(context);

        // Row 7 starts at stages[30], stage 31. The listeners and loadProgress both rely on the
        // index always being the stage number minus 1, so inserting or removing a button here
        // would misalign every later stage.
        stages[30] = new TileButton(context, scale);
        stages[30].setBackgrounds(DrawableIds.set3Stage31Image, DrawableIds.set3StageOverlayImage);
        stages[30].setOnClickListener(stageListener31);
        row7.addView(stages[30], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stages[31] = new TileButton(context, scale);
        stages[31].setBackgrounds(DrawableIds.set3Stage32Image, DrawableIds.set3StageOverlayImage);
        stages[31].setOnClickListener(stageListener32);
        row7.addView(stages[31], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stages[32] = new TileButton(context, scale);
        stages[32].setBackgrounds(DrawableIds.set3Stage33Image, DrawableIds.set3StageOverlayImage);
        stages[32].setOnClickListener(stageListener33);
        row7.addView(stages[32], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stages[33] = new TileButton(context, scale);
        stages[33].setBackgrounds(DrawableIds.set3Stage34Image, DrawableIds.set3StageOverlayImage);
        stages[33].setOnClickListener(stageListener34);
        row7.addView(stages[33], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stages[34] = new TileButton(context, scale);
        stages[34].setBackgrounds(DrawableIds.set3Stage35Image, DrawableIds.set3StageOverlayImage);
        stages[34].setOnClickListener(stageListener35);
        row7.addView(stages[34], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920* scale), 0));

        rowContainer.addView(row7);

        // 第八行容器
        AbsoluteLayout row8 = new AbsoluteLayout(context);

        stages[35] = new TileButton(context, scale);
        stages[35].setBackgrounds(DrawableIds.set3Stage36Image, DrawableIds.set3StageOverlayImage);
        stages[35].setOnClickListener(stageListener36);
        row8.addView(stages[35], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stages[36] = new TileButton(context, scale);
        stages[36].setBackgrounds(DrawableIds.set3Stage37Image, DrawableIds.set3StageOverlayImage);
        stages[36].setOnClickListener(stageListener37);
        row8.addView(stages[36], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stages[37] = new TileButton(context, scale);
        stages[37].setBackgrounds(DrawableIds.set3Stage38Image, DrawableIds.set3StageOverlayImage);
        stages[37].setOnClickListener(stageListener38);
        row8.addView(stages[37], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stages[38] = new TileButton(context, scale);
        stages[38].setBackgrounds(DrawableIds.set3Stage39Image, DrawableIds.set3StageOverlayImage);
        stages[38].setOnClickListener(stageListener39);
        row8.addView(stages[38], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stages[39] = new TileButton(context, scale);
        stages[39].setBackgrounds(DrawableIds.set3Stage40Image, DrawableIds.set3StageOverlayImage);
        stages[39].setOnClickListener(stageListener40);
        row8.addView(stages[39], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920* scale), 0));

        rowContainer.addView(row8);


        // 第九行容器
        AbsoluteLayout row9 = new AbsoluteLayout(context);

        stages[40] = new TileButton(context, scale);
        stages[40].setBackgrounds(DrawableIds.set3Stage41Image, DrawableIds.set3StageOverlayImage);
        stages[40].setOnClickListener(stageListener41);
        row9.addView(stages[40], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stages[41] = new TileButton(context, scale);
        stages[41].setBackgrounds(DrawableIds.set3Stage42Image, DrawableIds.set3StageOverlayImage);
        stages[41].setOnClickListener(stageListener42);
        row9.addView(stages[41], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stages[42] = new TileButton(context, scale);
        stages[42].setBackgrounds(DrawableIds.set3Stage43Image, DrawableIds.set3StageOverlayImage);
        stages[42].setOnClickListener(stageListener43);
        row9.addView(stages[42], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stages[43] = new TileButton(context, scale);
        stages[43].setBackgrounds(DrawableIds.set3Stage44Image, DrawableIds.set3StageOverlayImage);
        stages[43].setOnClickListener(stageListener44);
        row9.addView(stages[43], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stages[44] = new TileButton(context, scale);
        stages[44].setBackgrounds(DrawableIds.set3Stage45Image, DrawableIds.set3StageOverlayImage);
        stages[44].setOnClickListener(stageListener45);
        row9.addView(stages[44], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920* scale), 0));

        rowContainer.addView(row9);


        // 第10行容器
        AbsoluteLayout row10 = new AbsoluteLayout(context);

        // Stages 46 to 50 use the same five x positions as every other row, so the buttons form
        // straight columns down the scroll area.
        stages[45] = new TileButton(context, scale);
        stages[45].setBackgrounds(DrawableIds.set3Stage46Image, DrawableIds.set3StageOverlayImage);
        stages[45].setOnClickListener(stageListener46);
        row10.addView(stages[45], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stages[46] = new TileButton(context, scale);
        stages[46].setBackgrounds(DrawableIds.set3Stage47Image, DrawableIds.set3StageOverlayImage);
        stages[46].setOnClickListener(stageListener47);
        row10.addView(stages[46], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stages[47] = new TileButton(context, scale);
        stages[47].setBackgrounds(DrawableIds.set3Stage48Image, DrawableIds.set3StageOverlayImage);
        stages[47].setOnClickListener(stageListener48);
        row10.addView(stages[47], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stages[48] = new TileButton(context, scale);
        stages[48].setBackgrounds(DrawableIds.set3Stage49Image, DrawableIds.set3StageOverlayImage);
        stages[48].setOnClickListener(stageListener49);
        row10.addView(stages[48], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stages[49] = new TileButton(context, scale);
        stages[49].setBackgrounds(DrawableIds.set3Stage50Image, DrawableIds.set3StageOverlayImage);
        stages[49].setOnClickListener(stageListener50);
        row10.addView(stages[49], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920* scale), 0));

        rowContainer.addView(row10);

        // 第11行容器
        AbsoluteLayout row11 = new AbsoluteLayout(context);

        stages[50] = new TileButton(context, scale);
        stages[50].setBackgrounds(DrawableIds.set3Stage51Image, DrawableIds.set3StageOverlayImage);
        stages[50].setOnClickListener(stageListener51);
        row11.addView(stages[50], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stages[51] = new TileButton(context, scale);
        stages[51].setBackgrounds(DrawableIds.set3Stage52Image, DrawableIds.set3StageOverlayImage);
        stages[51].setOnClickListener(stageListener52);
        row11.addView(stages[51], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stages[52] = new TileButton(context, scale);
        stages[52].setBackgrounds(DrawableIds.set3Stage53Image, DrawableIds.set3StageOverlayImage);
        stages[52].setOnClickListener(stageListener53);
        row11.addView(stages[52], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stages[53] = new TileButton(context, scale);
        stages[53].setBackgrounds(DrawableIds.set3Stage54Image, DrawableIds.set3StageOverlayImage);
        stages[53].setOnClickListener(stageListener54);
        row11.addView(stages[53], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stages[54] = new TileButton(context, scale);
        stages[54].setBackgrounds(DrawableIds.set3Stage55Image, DrawableIds.set3StageOverlayImage);
        stages[54].setOnClickListener(stageListener55);
        row11.addView(stages[54], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920* scale), 0));

        rowContainer.addView(row11);

        // 第12行容器
        AbsoluteLayout row12 = new AbsoluteLayout(context);

        // The twelfth row fills the last five of the 60 slots; loadProgress walks all 60 indices,
        // so each one must be filled before it runs.
        stages[55] = new TileButton(context, scale);
        stages[55].setBackgrounds(DrawableIds.set3Stage56Image, DrawableIds.set3StageOverlayImage);
        stages[55].setOnClickListener(stageListener56);
        row12.addView(stages[55], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stages[56] = new TileButton(context, scale);
        stages[56].setBackgrounds(DrawableIds.set3Stage57Image, DrawableIds.set3StageOverlayImage);
        stages[56].setOnClickListener(stageListener57);
        row12.addView(stages[56], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stages[57] = new TileButton(context, scale);
        stages[57].setBackgrounds(DrawableIds.set3Stage58Image, DrawableIds.set3StageOverlayImage);
        stages[57].setOnClickListener(stageListener58);
        row12.addView(stages[57], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stages[58] = new TileButton(context, scale);
        stages[58].setBackgrounds(DrawableIds.set3Stage59Image, DrawableIds.set3StageOverlayImage);
        stages[58].setOnClickListener(stageListener59);
        row12.addView(stages[58], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stages[59] = new TileButton(context, scale);
        stages[59].setBackgrounds(DrawableIds.set3Stage60Image, DrawableIds.set3StageOverlayImage);
        stages[59].setOnClickListener(stageListener60);
        row12.addView(stages[59], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920* scale), 0));

        rowContainer.addView(row12);

        // A ScrollView can hold only one direct child, which is why the twelve rows are grouped in
        // rowContainer first.
        scrollView.addView(rowContainer);

        // Added after the header, so the vertical root places the grid directly below it.
        root.addView(scrollView);

        // 加载动画
        pulseAnimation = AnimationUtils.loadAnimation(context, AttrIds.pulseAnim);
        // With REVERSE mode each repeat plays the animation backwards after the forward run, so
        // the effect swings back and forth instead of jumping back to its start.
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setRepeatMode(Animation.REVERSE);

        glowAnimation = AnimationUtils.loadAnimation(context, AttrIds.glowAnim);
        glowAnimation.setRepeatCount(Animation.INFINITE);
        glowAnimation.setRepeatMode(Animation.REVERSE);

        // Run last so the stored cleared marks land on buttons that already exist.
        loadProgress();
    }


    /**
     * Measures the display and creates root at the scaled canvas size, placed at the centring
     * offsets. getScale must run before getScreen, because the offsets use scale, maxSide and
     * minSide. On a 1920 by 1080 display this gives a root of 1800 by 1080 pixels at (60, 0).
     */
    public void setScreen(Context context) {

        getScale();
        getScreen();

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams((int) (2400 * scale), (int) (1440 * scale), offsetX, offsetY);
        addView(root, params);
    }

}
