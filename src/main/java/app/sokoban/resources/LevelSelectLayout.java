/*
 * Builds a scrollable level-select screen: a 2400 x 1440 design canvas is scaled to fit the
 * display. The canvas holds a header strip with an exit button above a vertical scroll of 26 rows
 * that set out 128 numbered stage tiles, five to a row. The constructor runs setScreen first to
 * compute the scale and create rootLayout, then casts the context to the hosting activity, reads
 * the sound option and builds the tiles in setInit, which ends by copying saved cleared flags onto
 * the tiles. A tap on a tile goes through that tile's own listener into startStage, which launches
 * the game activity for that stage. The exit button finishes the hosting activity, and click
 * sounds play only while the stored sound option is on.
 */
package app.sokoban.resources;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import app.board.TileButton;
import com.weltedor.sokobanxd.MenuLayout;
import com.weltedor.sokobanxd.ZGameActivity;
import com.weltedor.sokobanxd.ZStage2Activity;

/**
 * A LinearLayout whose only child is rootLayout, added in setScreen. Every size and position
 * placed inside that child is a design-unit value multiplied by scale and truncated to int, so the
 * whole screen grows or shrinks as one block.
 */
public class LevelSelectLayout extends LinearLayout {

    /**
     * Pixels per design unit. It stays 1.0 until getScale replaces it during construction, and
     * every LayoutParams built in setInit, plus each TileButton constructor, reads it afterwards,
     * so it must be set before setInit runs.
     */
    double scale = 1.0;
    boolean loaded = false;

    /**
     * loadProgress reads all 128 slots, so each must be filled before it runs.
     */
    public TileButton []stageTiles = new TileButton[128];

    /**
     * Set to true only inside getScale, when the height ratio is the smaller one. Nothing in this
     * class sets it back to false.
     */
    boolean limitedByHeight = false;
    /**
     * Half of the pixels left over on each axis once the scaled canvas is placed, computed by
     * getScreen from scale and the screen sides.
     */
    int offsetX, offsetY;
    /**
     * The larger and smaller of the display's width and height in pixels, taken the same way in
     * portrait and landscape.
     */
    int screenMax, screenMin;
    /**
     * Copies of screenMax and screenMin that the scale and offset maths read. The long side is
     * compared with the 2400-unit canvas width and the short side with its 1440-unit height.
     */
    int screenLong, screenShort;

    /**
     * rootLayout is the fixed-size canvas that stacks the header strip over the scroll view.
     * stageColumn is the vertical stack of tile rows inside the scroll view.
     */
    LinearLayout rootLayout, stageColumn;

    /**
     * Wraps stageColumn so that rows beyond the visible part of the canvas can be reached by
     * scrolling.
     */
    ScrollView scrollView;

    /**
     * Both animations are loaded at the end of setInit and set to repeat forever, reversing on
     * each repeat. Nothing in this class starts them.
     */
    Animation pulseAnimation;
    Animation glowAnimation;

    /**
     * Looks up the platform's "navigation_bar_height" dimension by name in the "android" package.
     * getIdentifier returns 0 when no such resource exists, so that case yields a height of 0
     * instead of a failed lookup.
     */
    private int getSoftMenuHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The hosting screen, cast from the constructor's context. It supplies both preference files,
     * starts the game activity and is finished by the exit button.
     */
    ZStage2Activity activity;

    public int gap = 75;
    /**
     * Defaults to true and is overwritten by getOption from the stored "SOUND" option. Every click
     * handler in this class checks it before playing a sound.
     */
    boolean soundOn = true;
    /**
     * Cleared flags by array index, so index i belongs to the stage numbered i + 1. loadProgress
     * fills the array from preferences; until then every entry is the Java default, false.
     */
    public boolean []stageCleared = new boolean[128];

    /**
     * The order of these calls matters. setScreen must come first because setInit reads scale and
     * rootLayout, and the cast must precede getOption and setInit because both reach preferences
     * through activity. The context must be a ZStage2Activity, or the cast throws
     * ClassCastException.
     */
    public LevelSelectLayout(Context context) {

        super(context);

        // Centres rootLayout, this layout's only child, inside whatever space this layout is
        // given. The black background set in setInit fills the bands left around it.
        setGravity(Gravity.CENTER);

        // Computes scale and the offsets, then creates rootLayout at the scaled canvas size.
        // Everything built later depends on these values.
        setScreen(context);

        activity = (ZStage2Activity) context;
        // Reads the sound flag before any tile exists. Clicks are the only readers of soundOn, so
        // the flag is settled before the user can tap anything.
        getOption();
        // Builds the header, all 128 tiles and the scroll view, then ends by loading progress onto
        // the tiles.
        setInit(context);

    }

    /**
     * Each of the 128 stage listeners below is bound to exactly one tile in setInit. Listener n
     * goes on stageTiles[n - 1] and calls startStage(n), so stage numbers run from 1 to 128 while
     * array indices run from 0 to 127. This first listener belongs to tile 0 in the top-left slot,
     * at x 120 design units.
     */
    public View.OnClickListener stageListener1 = new OnClickListener() {
        public void onClick(View v) {
            startStage(1);
        }
    };

    public View.OnClickListener stageListener2 = new OnClickListener() {
        public void onClick(View v) {
            startStage(2);
        }
    };

    public View.OnClickListener stageListener3 = new OnClickListener() {
        public void onClick(View v) {
            startStage(3);
        }
    };

    public View.OnClickListener stageListener4 = new OnClickListener() {
        public void onClick(View v) {
            startStage(4);
        }
    };

    /**
     * Listener 5 belongs to stageTiles[4], the last of the five slots in row 0, at x 1920 design
     * units. Its stage's cleared flag is read from key STAGE4.
     */
    public View.OnClickListener stageListener5 = new OnClickListener() {
        public void onClick(View v) {
            startStage(5);
        }
    };

    /**
     * Listener 6 belongs to stageTiles[5], which starts row 1. Stage n sits in row (n - 1) / 5 and
     * column (n - 1) % 5, so stage 6 gives row 1, column 0.
     */
    public View.OnClickListener stageListener6 = new OnClickListener() {
        public void onClick(View v) {
            startStage(6);
        }
    };

    public View.OnClickListener stageListener7 = new OnClickListener() {
        public void onClick(View v) {
            startStage(7);
        }
    };

    public View.OnClickListener stageListener8 = new OnClickListener() {
        public void onClick(View v) {
            startStage(8);
        }
    };

    public View.OnClickListener stageListener9 = new OnClickListener() {
        public void onClick(View v) {
            startStage(9);
        }
    };

    public View.OnClickListener stageListener10 = new OnClickListener() {
        public void onClick(View v) {
            startStage(10);
        }
    };

    /**
     * Listener 11 belongs to stageTiles[10], the first tile of row 2: (11 - 1) / 5 = 2 and (11 -
     * 1) % 5 = 0.
     */
    public View.OnClickListener stageListener11 = new OnClickListener() {
        public void onClick(View v) {
            startStage(11);
        }
    };

    public View.OnClickListener stageListener12 = new OnClickListener() {
        public void onClick(View v) {
            startStage(12);
        }
    };

    public View.OnClickListener stageListener13 = new OnClickListener() {
        public void onClick(View v) {
            startStage(13);
        }
    };

    public View.OnClickListener stageListener14 = new OnClickListener() {
        public void onClick(View v) {
            startStage(14);
        }
    };

    public View.OnClickListener stageListener15 = new OnClickListener() {
        public void onClick(View v) {
            startStage(15);
        }
    };

    public View.OnClickListener stageListener16 = new OnClickListener() {
        public void onClick(View v) {
            startStage(16);
        }
    };

    public View.OnClickListener stageListener17 = new OnClickListener() {
        public void onClick(View v) {
            startStage(17);
        }
    };

    public View.OnClickListener stageListener18 = new OnClickListener() {
        public void onClick(View v) {
            startStage(18);
        }
    };

    public View.OnClickListener stageListener19 = new OnClickListener() {
        public void onClick(View v) {
            startStage(19);
        }
    };

    public View.OnClickListener stageListener20 = new OnClickListener() {
        public void onClick(View v) {
            startStage(20);
        }
    };

    public View.OnClickListener stageListener21 = new OnClickListener() {
        public void onClick(View v) {
            startStage(21);
        }
    };

    public View.OnClickListener stageListener22 = new OnClickListener() {
        public void onClick(View v) {
            startStage(22);
        }
    };

    public View.OnClickListener stageListener23 = new OnClickListener() {
        public void onClick(View v) {
            startStage(23);
        }
    };

    public View.OnClickListener stageListener24 = new OnClickListener() {
        public void onClick(View v) {
            startStage(24);
        }
    };

    public View.OnClickListener stageListener25 = new OnClickListener() {
        public void onClick(View v) {
            startStage(25);
        }
    };

    public View.OnClickListener stageListener26 = new OnClickListener() {
        public void onClick(View v) {
            startStage(26);
        }
    };

    public View.OnClickListener stageListener27 = new OnClickListener() {
        public void onClick(View v) {
            startStage(27);
        }
    };

    public View.OnClickListener stageListener28 = new OnClickListener() {
        public void onClick(View v) {
            startStage(28);
        }
    };

    public View.OnClickListener stageListener29 = new OnClickListener() {
        public void onClick(View v) {
            startStage(29);
        }
    };

    public View.OnClickListener stageListener30 = new OnClickListener() {
        public void onClick(View v) {
            startStage(30);
        }
    };

    public View.OnClickListener stageListener31 = new OnClickListener() {
        public void onClick(View v) {
            startStage(31);
        }
    };

    public View.OnClickListener stageListener32 = new OnClickListener() {
        public void onClick(View v) {
            startStage(32);
        }
    };

    /**
     * Listener 33 belongs to stageTiles[32]: (33 - 1) / 5 = 6 gives row 6, and (33 - 1) % 5 = 2
     * gives the middle column, at x 1020 design units.
     */
    public View.OnClickListener stageListener33 = new OnClickListener() {
        public void onClick(View v) {
            startStage(33);
        }
    };

    public View.OnClickListener stageListener34 = new OnClickListener() {
        public void onClick(View v) {
            startStage(34);
        }
    };

    public View.OnClickListener stageListener35 = new OnClickListener() {
        public void onClick(View v) {
            startStage(35);
        }
    };

    public View.OnClickListener stageListener36 = new OnClickListener() {
        public void onClick(View v) {
            startStage(36);
        }
    };

    public View.OnClickListener stageListener37 = new OnClickListener() {
        public void onClick(View v) {
            startStage(37);
        }
    };

    public View.OnClickListener stageListener38 = new OnClickListener() {
        public void onClick(View v) {
            startStage(38);
        }
    };

    public View.OnClickListener stageListener39 = new OnClickListener() {
        public void onClick(View v) {
            startStage(39);
        }
    };

    public View.OnClickListener stageListener40 = new OnClickListener() {
        public void onClick(View v) {
            startStage(40);
        }
    };

    public View.OnClickListener stageListener41 = new OnClickListener() {
        public void onClick(View v) {
            startStage(41);
        }
    };

    public View.OnClickListener stageListener42 = new OnClickListener() {
        public void onClick(View v) {
            startStage(42);
        }
    };

    public View.OnClickListener stageListener43 = new OnClickListener() {
        public void onClick(View v) {
            startStage(43);
        }
    };

    public View.OnClickListener stageListener44 = new OnClickListener() {
        public void onClick(View v) {
            startStage(44);
        }
    };

    public View.OnClickListener stageListener45 = new OnClickListener() {
        public void onClick(View v) {
            startStage(45);
        }
    };

    public View.OnClickListener stageListener46 = new OnClickListener() {
        public void onClick(View v) {
            startStage(46);
        }
    };

    public View.OnClickListener stageListener47 = new OnClickListener() {
        public void onClick(View v) {
            startStage(47);
        }
    };

    public View.OnClickListener stageListener48 = new OnClickListener() {
        public void onClick(View v) {
            startStage(48);
        }
    };

    public View.OnClickListener stageListener49 = new OnClickListener() {
        public void onClick(View v) {
            startStage(49);
        }
    };

    /**
     * Listener 50 belongs to stageTiles[49], the last slot of row 9, since 49 / 5 = 9 and 49 % 5 =
     * 4.
     */
    public View.OnClickListener stageListener50 = new OnClickListener() {
        public void onClick(View v) {
            startStage(50);
        }
    };

    public View.OnClickListener stageListener51 = new OnClickListener() {
        public void onClick(View v) {
            startStage(51);
        }
    };

    public View.OnClickListener stageListener52 = new OnClickListener() {
        public void onClick(View v) {
            startStage(52);
        }
    };

    public View.OnClickListener stageListener53 = new OnClickListener() {
        public void onClick(View v) {
            startStage(53);
        }
    };

    public View.OnClickListener stageListener54 = new OnClickListener() {
        public void onClick(View v) {
            startStage(54);
        }
    };

    public View.OnClickListener stageListener55 = new OnClickListener() {
        public void onClick(View v) {
            startStage(55);
        }
    };

    public View.OnClickListener stageListener56 = new OnClickListener() {
        public void onClick(View v) {
            startStage(56);
        }
    };

    public View.OnClickListener stageListener57 = new OnClickListener() {
        public void onClick(View v) {
            startStage(57);
        }
    };

    public View.OnClickListener stageListener58 = new OnClickListener() {
        public void onClick(View v) {
            startStage(58);
        }
    };

    public View.OnClickListener stageListener59 = new OnClickListener() {
        public void onClick(View v) {
            startStage(59);
        }
    };

    public View.OnClickListener stageListener60 = new OnClickListener() {
        public void onClick(View v) {
            startStage(60);
        }
    };

    public View.OnClickListener stageListener61 = new OnClickListener() {
        public void onClick(View v) {
            startStage(61);
        }
    };

    public View.OnClickListener stageListener62 = new OnClickListener() {
        public void onClick(View v) {
            startStage(62);
        }
    };

    public View.OnClickListener stageListener63 = new OnClickListener() {
        public void onClick(View v) {
            startStage(63);
        }
    };

    /**
     * Listener 64 belongs to stageTiles[63]: 63 / 5 = 12 gives row 12, and 63 % 5 = 3 gives x 1470
     * design units, which is 1102 px at scale 0.75.
     */
    public View.OnClickListener stageListener64 = new OnClickListener() {
        public void onClick(View v) {
            startStage(64);
        }
    };

    public View.OnClickListener stageListener65 = new OnClickListener() {
        public void onClick(View v) {
            startStage(65);
        }
    };

    public View.OnClickListener stageListener66 = new OnClickListener() {
        public void onClick(View v) {
            startStage(66);
        }
    };

    public View.OnClickListener stageListener67 = new OnClickListener() {
        public void onClick(View v) {
            startStage(67);
        }
    };

    public View.OnClickListener stageListener68 = new OnClickListener() {
        public void onClick(View v) {
            startStage(68);
        }
    };

    public View.OnClickListener stageListener69 = new OnClickListener() {
        public void onClick(View v) {
            startStage(69);
        }
    };

    public View.OnClickListener stageListener70 = new OnClickListener() {
        public void onClick(View v) {
            startStage(70);
        }
    };

    public View.OnClickListener stageListener71 = new OnClickListener() {
        public void onClick(View v) {
            startStage(71);
        }
    };

    public View.OnClickListener stageListener72 = new OnClickListener() {
        public void onClick(View v) {
            startStage(72);
        }
    };

    public View.OnClickListener stageListener73 = new OnClickListener() {
        public void onClick(View v) {
            startStage(73);
        }
    };

    public View.OnClickListener stageListener74 = new OnClickListener() {
        public void onClick(View v) {
            startStage(74);
        }
    };

    public View.OnClickListener stageListener75 = new OnClickListener() {
        public void onClick(View v) {
            startStage(75);
        }
    };

    public View.OnClickListener stageListener76 = new OnClickListener() {
        public void onClick(View v) {
            startStage(76);
        }
    };

    public View.OnClickListener stageListener77 = new OnClickListener() {
        public void onClick(View v) {
            startStage(77);
        }
    };

    public View.OnClickListener stageListener78 = new OnClickListener() {
        public void onClick(View v) {
            startStage(78);
        }
    };

    public View.OnClickListener stageListener79 = new OnClickListener() {
        public void onClick(View v) {
            startStage(79);
        }
    };

    public View.OnClickListener stageListener80 = new OnClickListener() {
        public void onClick(View v) {
            startStage(80);
        }
    };

    public View.OnClickListener stageListener81 = new OnClickListener() {
        public void onClick(View v) {
            startStage(81);
        }
    };

    public View.OnClickListener stageListener82 = new OnClickListener() {
        public void onClick(View v) {
            startStage(82);
        }
    };

    public View.OnClickListener stageListener83 = new OnClickListener() {
        public void onClick(View v) {
            startStage(83);
        }
    };

    public View.OnClickListener stageListener84 = new OnClickListener() {
        public void onClick(View v) {
            startStage(84);
        }
    };

    public View.OnClickListener stageListener85 = new OnClickListener() {
        public void onClick(View v) {
            startStage(85);
        }
    };

    public View.OnClickListener stageListener86 = new OnClickListener() {
        public void onClick(View v) {
            startStage(86);
        }
    };

    public View.OnClickListener stageListener87 = new OnClickListener() {
        public void onClick(View v) {
            startStage(87);
        }
    };

    public View.OnClickListener stageListener88 = new OnClickListener() {
        public void onClick(View v) {
            startStage(88);
        }
    };

    public View.OnClickListener stageListener89 = new OnClickListener() {
        public void onClick(View v) {
            startStage(89);
        }
    };

    public View.OnClickListener stageListener90 = new OnClickListener() {
        public void onClick(View v) {
            startStage(90);
        }
    };

    public View.OnClickListener stageListener91 = new OnClickListener() {
        public void onClick(View v) {
            startStage(91);
        }
    };

    public View.OnClickListener stageListener92 = new OnClickListener() {
        public void onClick(View v) {
            startStage(92);
        }
    };

    public View.OnClickListener stageListener93 = new OnClickListener() {
        public void onClick(View v) {
            startStage(93);
        }
    };

    public View.OnClickListener stageListener94 = new OnClickListener() {
        public void onClick(View v) {
            startStage(94);
        }
    };

    public View.OnClickListener stageListener95 = new OnClickListener() {
        public void onClick(View v) {
            startStage(95);
        }
    };

    /**
     * Listener 96 belongs to stageTiles[95], which opens row 19 because 95 is a multiple of 5.
     */
    public View.OnClickListener stageListener96 = new OnClickListener() {
        public void onClick(View v) {
            startStage(96);
        }
    };

    public View.OnClickListener stageListener97 = new OnClickListener() {
        public void onClick(View v) {
            startStage(97);
        }
    };

    public View.OnClickListener stageListener98 = new OnClickListener() {
        public void onClick(View v) {
            startStage(98);
        }
    };

    public View.OnClickListener stageListener99 = new OnClickListener() {
        public void onClick(View v) {
            startStage(99);
        }
    };

    /**
     * Listener 100 belongs to stageTiles[99], the last slot of row 19, and its stage's cleared
     * flag lives under key STAGE99.
     */
    public View.OnClickListener stageListener100 = new OnClickListener() {
        public void onClick(View v) {
            startStage(100);
        }
    };

    public View.OnClickListener stageListener101 = new OnClickListener() {
        public void onClick(View v) {
            startStage(101);
        }
    };

    public View.OnClickListener stageListener102 = new OnClickListener() {
        public void onClick(View v) {
            startStage(102);
        }
    };

    public View.OnClickListener stageListener103 = new OnClickListener() {
        public void onClick(View v) {
            startStage(103);
        }
    };

    public View.OnClickListener stageListener104 = new OnClickListener() {
        public void onClick(View v) {
            startStage(104);
        }
    };

    public View.OnClickListener stageListener105 = new OnClickListener() {
        public void onClick(View v) {
            startStage(105);
        }
    };

    public View.OnClickListener stageListener106 = new OnClickListener() {
        public void onClick(View v) {
            startStage(106);
        }
    };

    public View.OnClickListener stageListener107 = new OnClickListener() {
        public void onClick(View v) {
            startStage(107);
        }
    };

    public View.OnClickListener stageListener108 = new OnClickListener() {
        public void onClick(View v) {
            startStage(108);
        }
    };

    public View.OnClickListener stageListener109 = new OnClickListener() {
        public void onClick(View v) {
            startStage(109);
        }
    };

    public View.OnClickListener stageListener110 = new OnClickListener() {
        public void onClick(View v) {
            startStage(110);
        }
    };

    public View.OnClickListener stageListener111 = new OnClickListener() {
        public void onClick(View v) {
            startStage(111);
        }
    };

    public View.OnClickListener stageListener112 = new OnClickListener() {
        public void onClick(View v) {
            startStage(112);
        }
    };

    public View.OnClickListener stageListener113 = new OnClickListener() {
        public void onClick(View v) {
            startStage(113);
        }
    };

    public View.OnClickListener stageListener114 = new OnClickListener() {
        public void onClick(View v) {
            startStage(114);
        }
    };

    public View.OnClickListener stageListener115 = new OnClickListener() {
        public void onClick(View v) {
            startStage(115);
        }
    };

    public View.OnClickListener stageListener116 = new OnClickListener() {
        public void onClick(View v) {
            startStage(116);
        }
    };

    public View.OnClickListener stageListener117 = new OnClickListener() {
        public void onClick(View v) {
            startStage(117);
        }
    };

    public View.OnClickListener stageListener118 = new OnClickListener() {
        public void onClick(View v) {
            startStage(118);
        }
    };

    public View.OnClickListener stageListener119 = new OnClickListener() {
        public void onClick(View v) {
            startStage(119);
        }
    };

    public View.OnClickListener stageListener120 = new OnClickListener() {
        public void onClick(View v) {
            startStage(120);
        }
    };

    public View.OnClickListener stageListener121 = new OnClickListener() {
        public void onClick(View v) {
            startStage(121);
        }
    };

    public View.OnClickListener stageListener122 = new OnClickListener() {
        public void onClick(View v) {
            startStage(122);
        }
    };

    public View.OnClickListener stageListener123 = new OnClickListener() {
        public void onClick(View v) {
            startStage(123);
        }
    };

    public View.OnClickListener stageListener124 = new OnClickListener() {
        public void onClick(View v) {
            startStage(124);
        }
    };

    /**
     * Listener 125 belongs to stageTiles[124], which closes row 24, the last full row: 25 rows
     * times 5 tiles gives 125 tiles.
     */
    public View.OnClickListener stageListener125 = new OnClickListener() {
        public void onClick(View v) {
            startStage(125);
        }
    };

    /**
     * Listener 126 belongs to stageTiles[125], the first of the three tiles in the final row 25.
     */
    public View.OnClickListener stageListener126 = new OnClickListener() {
        public void onClick(View v) {
            startStage(126);
        }
    };

    public View.OnClickListener stageListener127 = new OnClickListener() {
        public void onClick(View v) {
            startStage(127);
        }
    };

    /**
     * Listener 128 belongs to stageTiles[127], the last array slot. It sits at x 1020 design units
     * in row 25, so that row's two right-hand slots stay empty.
     */
    public View.OnClickListener stageListener128 = new OnClickListener() {
        public void onClick(View v) {
            startStage(128);
        }
    };

    /**
     * Bound to the header button in setInit. The click sound is requested first, and then the
     * hosting activity is finished.
     */
    public View.OnClickListener exitListener = new OnClickListener() {
        public void onClick(View v) {
            if (soundOn) MenuLayout.soundPlayer.playSound(MenuLayout.soundPlayer.soundWin);
            activity.finish();
        }
    };

    /**
     * Shared by all 128 stage listeners. It receives the 1-based stage number, plays the click
     * sound if enabled, and starts the game activity with a slide transition. It performs no range
     * check, so the listeners' fixed values from 1 to 128 are the only inputs the shown code
     * passes.
     */
    public void startStage(int i) {
        if (soundOn) MenuLayout.soundPlayer.playSound(MenuLayout.soundPlayer.soundWin);

        // The intent is built from the application context but started through the activity, so
        // the new screen opens on the same task with the activity's transition.
        Intent intent = new Intent(activity.getApplicationContext(), ZGameActivity.class);
        // Every tile on this screen passes the same Level value of 1; only the Stage extra varies
        // from tile to tile.
        intent.putExtra("Level", 1);
        // Stage is 1-based. Tapping stageTiles[0] sends 1, and tapping stageTiles[127] sends 128.
        intent.putExtra("Stage", i);

        // Request code 0 is the same for every stage, so the hosting activity's result callback
        // cannot tell which tile started the game from the code alone.
        activity.startActivityForResult(intent,0);
        // The platform applies the enter and exit animations only when this call comes right after
        // the activity is started, so the two calls must stay in this order.
        activity.overridePendingTransition(AttrIds.transitionEnter, AttrIds.transitionExit);
    }

    /**
     * A key that was never saved reads as false, so on a fresh install every tile starts with
     * drawOverlay false. This runs at the end of setInit, because every stageTiles slot must be
     * non-null by then.
     */
    public void loadProgress(){

        // A private preference file named by AppConfig.level2Prefs, separate from the options file
        // that getOption reads.
        SharedPreferences stageSettings = activity.getSharedPreferences(AppConfig.level2Prefs, Context.MODE_PRIVATE);

        // Keys are 0-based, unlike the stage numbers sent by startStage. The tile that launches
        // stage 1 reads "STAGE0", and the one that launches stage 128 reads "STAGE127".
        for (int i = 0; i < 128; i ++){
            String id = "STAGE" + i;
            // A missing key gives false, so a stage counts as cleared only once something has
            // stored true under its key.
            stageCleared[i] = stageSettings.getBoolean(id,false);
        }

        // Each tile takes the flag at its own index. For example, the tile for stage 5 at index 4
        // follows key STAGE4, and stageCleared[4] and stageTiles[4].drawOverlay always end up
        // equal after this loop.
        for (int i = 0; i < 128; i ++){
            stageTiles[i].drawOverlay = stageCleared[i];
        }

    }

    /**
     * Reads the stored "SOUND" option, falling back to true when it has never been saved. The
     * constructor calls it once, so a value saved later reaches soundOn only if this method is
     * called again.
     */
    public void getOption(){
        SharedPreferences settings = activity.getSharedPreferences(AppConfig.optionPrefs, Context.MODE_PRIVATE);
        soundOn = settings.getBoolean("SOUND", true);
    }

    /**
     * Fits the 2400 x 1440 design canvas inside the screen, whatever its orientation, and keeps
     * the aspect ratio by taking the smaller of the two ratios. For a 1920 x 1080 display: sw =
     * 1920 / 2400 = 0.8 and sh = 1080 / 1440 = 0.75, so scale = 0.75 and limitedByHeight becomes
     * true.
     */
    public void getScale(){

        // Fills the metrics for the default display. Its widthPixels and heightPixels follow the
        // current orientation, which is why the next step sorts them.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;

        // Sorting the two sides makes the result the same in either orientation. A 1080 x 2340
        // portrait reading and a 2340 x 1080 landscape reading both give screenMin 1080 and
        // screenMax 2340.
        if (w < h) {
            screenMin = w;
            screenMax = h;
        } else {
            screenMin = h;
            screenMax = w;
        }

        screenShort = screenMin;
        screenLong  = screenMax;

        // Multiplying by 1.0 forces floating-point division. Integer division would give 0 for any
        // screen narrower than 2400 px and would leave scale at 0.
        double sw = screenLong * 1.0 / 2400;
        double sh = screenShort * 1.0 / 1440;

        // The smaller ratio wins, so the scaled canvas never exceeds either side of the screen.
        // For a 2048 x 1536 display, sw is 0.853 and sh is 1.067, so scale becomes 0.853 and
        // limitedByHeight stays false. On a tie, sw is taken and limitedByHeight also stays false.
        if (sw <= sh) scale = sw;
        else {
            scale = sh;
            limitedByHeight = true;
        }
    }

    public void getScreen(){

        // Centres the scaled canvas along each axis, with integer division discarding an odd
        // leftover pixel. For a 2340 x 1080 display at scale 0.75, the canvas is 1800 x 1080, so
        // offsetX = (2340 - 1800) / 2 = 270 and offsetY = 0. Because scale is at most each ratio,
        // both offsets are zero or more.
        offsetX = (screenLong - (int) (2400 * scale)) / 2;
        offsetY = (screenShort - (int) (1440 * scale)) / 2;

    }

    /**
     * Builds the whole screen inside rootLayout, in design units times scale. It adds a 375-unit
     * header strip with the exit button and then a scroll view of 26 tile rows. Each tile gets its
     * own drawable, the shared base drawable and its listener. It needs scale and rootLayout from
     * setScreen and activity from the constructor, and it must finish filling all 128 slots before
     * its closing loadProgress call.
     */
    public void setInit(Context context){

        // Black fills this outer layout, which shows in any band around the centred canvas, for
        // example the 270 px strips on each side of a 2340 x 1080 screen.
        setBackgroundColor(0xFF000000);
        rootLayout.setBackgroundResource(DrawableIds.bg_stage);

        AbsoluteLayout layout = new AbsoluteLayout(context);

        // The exit button is 300 units square and placed at x 2130, y 9 within the header. At
        // scale 0.75 that is a 225 px square at x 1597, y 6, after truncation.
        ButtonTile button = new ButtonTile(context);
        button.setBackgrounds(DrawableIds.menuButton, DrawableIds.a_buttonmenu);
        button.setOnClickListener(exitListener);
        layout.addView(button, new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (2130 * scale), (int) (9 * scale)));

        // The header strip is the full 2400-unit canvas width and 375 units tall, which is 1800 x
        // 281 px at scale 0.75. Since it is added first, it sits above the scroll view in
        // rootLayout's vertical stack.
        rootLayout.addView(layout, new LinearLayout.LayoutParams((int) (2400 * scale), (int) (375 * scale)));

        scrollView = new ScrollView(context);

        stageColumn = new LinearLayout(context);

        // Vertical orientation stacks the rows top to bottom in the order they are added, so row 0
        // with stages 1 to 5 comes first.
        stageColumn.setOrientation(LinearLayout.VERTICAL);

        // One AbsoluteLayout per row. This variable is reassigned to a fresh layout at the start
        // of each later row, after the previous row has been added to the column.
        AbsoluteLayout stageRow = new AbsoluteLayout(context);

        /// 0

        stageTiles[0] = new TileButton(context, scale);
        // Tile 0 shows stage 1 and launches it through stageListener1. In every row, the five
        // slots sit at x 120, 570, 1020, 1470 and 1920 design units, 450 apart, so tile i lands in
        // row i / 5 and slot i % 5.
        stageTiles[0].setBackgrounds(DrawableIds.stage1, DrawableIds.stageTileBase);
        stageTiles[0].setOnClickListener(stageListener1);
        // Width and height are both 300 units, x is 120 and y is 0 within the row. At scale 0.75
        // that is a 225 px square at x 90; at scale 0.5 it is a 150 px square at x 60.
        stageRow.addView(stageTiles[0], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[1] = new TileButton(context, scale);
        stageTiles[1].setBackgrounds(DrawableIds.stage2, DrawableIds.stageTileBase);
        stageTiles[1].setOnClickListener(stageListener2);
        // The second slot starts at 570, so each pair of neighbouring tiles leaves a 150-unit gap:
        // 570 - (120 + 300) = 150.
        stageRow.addView(stageTiles[1], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[2] = new TileButton(context, scale);
        stageTiles[2].setBackgrounds(DrawableIds.stage3, DrawableIds.stageTileBase);
        stageTiles[2].setOnClickListener(stageListener3);
        stageRow.addView(stageTiles[2], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[3] = new TileButton(context, scale);
        stageTiles[3].setBackgrounds(DrawableIds.stage4, DrawableIds.stageTileBase);
        stageTiles[3].setOnClickListener(stageListener4);
        stageRow.addView(stageTiles[3], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[4] = new TileButton(context, scale);
        stageTiles[4].setBackgrounds(DrawableIds.stage5, DrawableIds.stageTileBase);
        stageTiles[4].setOnClickListener(stageListener5);
        // The fifth slot starts at x 1920 and ends at 2220, leaving 180 units of canvas to its
        // right against 120 units to the left of the first slot.
        stageRow.addView(stageTiles[4], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        // Each row is added without LayoutParams, so the column supplies its default ones for a
        // vertical LinearLayout.
        stageColumn.addView(stageRow);

        /// 1

        stageRow = new AbsoluteLayout(context);

        // Row 1 holds tiles 5 to 9, which are stages 6 to 10 and read preference keys STAGE5 to
        // STAGE9.
        stageTiles[5] = new TileButton(context, scale);
        stageTiles[5].setBackgrounds(DrawableIds.stage6, DrawableIds.stageTileBase);
        stageTiles[5].setOnClickListener(stageListener6);
        stageRow.addView(stageTiles[5], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[6] = new TileButton(context, scale);
        stageTiles[6].setBackgrounds(DrawableIds.stage7, DrawableIds.stageTileBase);
        stageTiles[6].setOnClickListener(stageListener7);
        stageRow.addView(stageTiles[6], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[7] = new TileButton(context, scale);
        stageTiles[7].setBackgrounds(DrawableIds.stage8, DrawableIds.stageTileBase);
        stageTiles[7].setOnClickListener(stageListener8);
        stageRow.addView(stageTiles[7], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[8] = new TileButton(context, scale);
        stageTiles[8].setBackgrounds(DrawableIds.stage9, DrawableIds.stageTileBase);
        stageTiles[8].setOnClickListener(stageListener9);
        stageRow.addView(stageTiles[8], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[9] = new TileButton(context, scale);
        stageTiles[9].setBackgrounds(DrawableIds.stage10, DrawableIds.stageTileBase);
        stageTiles[9].setOnClickListener(stageListener10);
        stageRow.addView(stageTiles[9], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 2

        stageRow = new AbsoluteLayout(context);

        // Row 2 holds tiles 10 to 14, which are stages 11 to 15. At scale 0.8, for example a 1920
        // x 1200 display, its first tile is a 240 px square at x 96.
        stageTiles[10] = new TileButton(context, scale);
        stageTiles[10].setBackgrounds(DrawableIds.stage11, DrawableIds.stageTileBase);
        stageTiles[10].setOnClickListener(stageListener11);
        stageRow.addView(stageTiles[10], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[11] = new TileButton(context, scale);
        stageTiles[11].setBackgrounds(DrawableIds.stage12, DrawableIds.stageTileBase);
        stageTiles[11].setOnClickListener(stageListener12);
        stageRow.addView(stageTiles[11], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[12] = new TileButton(context, scale);
        stageTiles[12].setBackgrounds(DrawableIds.stage13, DrawableIds.stageTileBase);
        stageTiles[12].setOnClickListener(stageListener13);
        stageRow.addView(stageTiles[12], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[13] = new TileButton(context, scale);
        stageTiles[13].setBackgrounds(DrawableIds.stage14, DrawableIds.stageTileBase);
        stageTiles[13].setOnClickListener(stageListener14);
        stageRow.addView(stageTiles[13], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[14] = new TileButton(context, scale);
        stageTiles[14].setBackgrounds(DrawableIds.stage15, DrawableIds.stageTileBase);
        stageTiles[14].setOnClickListener(stageListener15);
        stageRow.addView(stageTiles[14], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 3

        stageRow = new AbsoluteLayout(context);

        // Row 3 holds tiles 15 to 19, which are stages 16 to 20. Stage 18 is tile 17 in the middle
        // slot, at x 1020 units, which is 765 px at scale 0.75.
        stageTiles[15] = new TileButton(context, scale);
        stageTiles[15].setBackgrounds(DrawableIds.stage16, DrawableIds.stageTileBase);
        stageTiles[15].setOnClickListener(stageListener16);
        stageRow.addView(stageTiles[15], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[16] = new TileButton(context, scale);
        stageTiles[16].setBackgrounds(DrawableIds.stage17, DrawableIds.stageTileBase);
        stageTiles[16].setOnClickListener(stageListener17);
        stageRow.addView(stageTiles[16], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[17] = new TileButton(context, scale);
        stageTiles[17].setBackgrounds(DrawableIds.stage18, DrawableIds.stageTileBase);
        stageTiles[17].setOnClickListener(stageListener18);
        stageRow.addView(stageTiles[17], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[18] = new TileButton(context, scale);
        stageTiles[18].setBackgrounds(DrawableIds.stage19, DrawableIds.stageTileBase);
        stageTiles[18].setOnClickListener(stageListener19);
        stageRow.addView(stageTiles[18], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[19] = new TileButton(context, scale);
        stageTiles[19].setBackgrounds(DrawableIds.stage20, DrawableIds.stageTileBase);
        stageTiles[19].setOnClickListener(stageListener20);
        stageRow.addView(stageTiles[19], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 4

        stageRow = new AbsoluteLayout(context);

        // Row 4 holds tiles 20 to 24, which are stages 21 to 25 and read keys STAGE20 to STAGE24.
        stageTiles[20] = new TileButton(context, scale);
        stageTiles[20].setBackgrounds(DrawableIds.stage21, DrawableIds.stageTileBase);
        stageTiles[20].setOnClickListener(stageListener21);
        stageRow.addView(stageTiles[20], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[21] = new TileButton(context, scale);
        stageTiles[21].setBackgrounds(DrawableIds.stage22, DrawableIds.stageTileBase);
        stageTiles[21].setOnClickListener(stageListener22);
        stageRow.addView(stageTiles[21], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[22] = new TileButton(context, scale);
        stageTiles[22].setBackgrounds(DrawableIds.stage23, DrawableIds.stageTileBase);
        stageTiles[22].setOnClickListener(stageListener23);
        stageRow.addView(stageTiles[22], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[23] = new TileButton(context, scale);
        stageTiles[23].setBackgrounds(DrawableIds.stage24, DrawableIds.stageTileBase);
        stageTiles[23].setOnClickListener(stageListener24);
        stageRow.addView(stageTiles[23], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[24] = new TileButton(context, scale);
        stageTiles[24].setBackgrounds(DrawableIds.stage25, DrawableIds.stageTileBase);
        stageTiles[24].setOnClickListener(stageListener25);
        stageRow.addView(stageTiles[24], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 5

        stageRow = new AbsoluteLayout(context);

        // Row 5 holds tiles 25 to 29, which are stages 26 to 30. Stage 30, tile 29, takes the last
        // slot at x 1920, which is 1440 px at scale 0.75.
        stageTiles[25] = new TileButton(context, scale);
        stageTiles[25].setBackgrounds(DrawableIds.stage26, DrawableIds.stageTileBase);
        stageTiles[25].setOnClickListener(stageListener26);
        stageRow.addView(stageTiles[25], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[26] = new TileButton(context, scale);
        stageTiles[26].setBackgrounds(DrawableIds.stage27, DrawableIds.stageTileBase);
        stageTiles[26].setOnClickListener(stageListener27);
        stageRow.addView(stageTiles[26], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[27] = new TileButton(context, scale);
        stageTiles[27].setBackgrounds(DrawableIds.stage28, DrawableIds.stageTileBase);
        stageTiles[27].setOnClickListener(stageListener28);
        stageRow.addView(stageTiles[27], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[28] = new TileButton(context, scale);
        stageTiles[28].setBackgrounds(DrawableIds.stage29, DrawableIds.stageTileBase);
        stageTiles[28].setOnClickListener(stageListener29);
        stageRow.addView(stageTiles[28], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[29] = new TileButton(context, scale);
        stageTiles[29].setBackgrounds(DrawableIds.stage30, DrawableIds.stageTileBase);
        stageTiles[29].setOnClickListener(stageListener30);
        stageRow.addView(stageTiles[29], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 6

        stageRow = new AbsoluteLayout(context);

        // Row 6 holds tiles 30 to 34, which are stages 31 to 35, wired to stageListener31 through
        // stageListener35.
        stageTiles[30] = new TileButton(context, scale);
        stageTiles[30].setBackgrounds(DrawableIds.stage31, DrawableIds.stageTileBase);
        stageTiles[30].setOnClickListener(stageListener31);
        stageRow.addView(stageTiles[30], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[31] = new TileButton(context, scale);
        stageTiles[31].setBackgrounds(DrawableIds.stage32, DrawableIds.stageTileBase);
        stageTiles[31].setOnClickListener(stageListener32);
        stageRow.addView(stageTiles[31], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[32] = new TileButton(context, scale);
        stageTiles[32].setBackgrounds(DrawableIds.stage33, DrawableIds.stageTileBase);
        stageTiles[32].setOnClickListener(stageListener33);
        stageRow.addView(stageTiles[32], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[33] = new TileButton(context, scale);
        stageTiles[33].setBackgrounds(DrawableIds.stage34, DrawableIds.stageTileBase);
        stageTiles[33].setOnClickListener(stageListener34);
        stageRow.addView(stageTiles[33], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[34] = new TileButton(context, scale);
        stageTiles[34].setBackgrounds(DrawableIds.stage35, DrawableIds.stageTileBase);
        stageTiles[34].setOnClickListener(stageListener35);
        stageRow.addView(stageTiles[34], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 7

        stageRow = new AbsoluteLayout(context);

        // Row 7 holds tiles 35 to 39, which are stages 36 to 40. Stage 37, tile 36, is in the
        // second slot, at x 570 units, which is 285 px at scale 0.5.
        stageTiles[35] = new TileButton(context, scale);
        stageTiles[35].setBackgrounds(DrawableIds.stage36, DrawableIds.stageTileBase);
        stageTiles[35].setOnClickListener(stageListener36);
        stageRow.addView(stageTiles[35], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[36] = new TileButton(context, scale);
        stageTiles[36].setBackgrounds(DrawableIds.stage37, DrawableIds.stageTileBase);
        stageTiles[36].setOnClickListener(stageListener37);
        stageRow.addView(stageTiles[36], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[37] = new TileButton(context, scale);
        stageTiles[37].setBackgrounds(DrawableIds.stage38, DrawableIds.stageTileBase);
        stageTiles[37].setOnClickListener(stageListener38);
        stageRow.addView(stageTiles[37], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[38] = new TileButton(context, scale);
        stageTiles[38].setBackgrounds(DrawableIds.stage39, DrawableIds.stageTileBase);
        stageTiles[38].setOnClickListener(stageListener39);
        stageRow.addView(stageTiles[38], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[39] = new TileButton(context, scale);
        stageTiles[39].setBackgrounds(DrawableIds.stage40, DrawableIds.stageTileBase);
        stageTiles[39].setOnClickListener(stageListener40);
        stageRow.addView(stageTiles[39], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 8

        stageRow = new AbsoluteLayout(context);

        // Row 8 holds tiles 40 to 44, which are stages 41 to 45 and read keys STAGE40 to STAGE44.
        stageTiles[40] = new TileButton(context, scale);
        stageTiles[40].setBackgrounds(DrawableIds.stage41, DrawableIds.stageTileBase);
        stageTiles[40].setOnClickListener(stageListener41);
        stageRow.addView(stageTiles[40], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[41] = new TileButton(context, scale);
        stageTiles[41].setBackgrounds(DrawableIds.stage42, DrawableIds.stageTileBase);
        stageTiles[41].setOnClickListener(stageListener42);
        stageRow.addView(stageTiles[41], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[42] = new TileButton(context, scale);
        stageTiles[42].setBackgrounds(DrawableIds.stage43, DrawableIds.stageTileBase);
        stageTiles[42].setOnClickListener(stageListener43);
        stageRow.addView(stageTiles[42], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[43] = new TileButton(context, scale);
        stageTiles[43].setBackgrounds(DrawableIds.stage44, DrawableIds.stageTileBase);
        stageTiles[43].setOnClickListener(stageListener44);
        stageRow.addView(stageTiles[43], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[44] = new TileButton(context, scale);
        stageTiles[44].setBackgrounds(DrawableIds.stage45, DrawableIds.stageTileBase);
        stageTiles[44].setOnClickListener(stageListener45);
        stageRow.addView(stageTiles[44], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 9

        stageRow = new AbsoluteLayout(context);

        // Row 9 holds tiles 45 to 49, which are stages 46 to 50. At scale 1.0 the design numbers
        // are pixel values as written.
        stageTiles[45] = new TileButton(context, scale);
        stageTiles[45].setBackgrounds(DrawableIds.stage46, DrawableIds.stageTileBase);
        stageTiles[45].setOnClickListener(stageListener46);
        stageRow.addView(stageTiles[45], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[46] = new TileButton(context, scale);
        stageTiles[46].setBackgrounds(DrawableIds.stage47, DrawableIds.stageTileBase);
        stageTiles[46].setOnClickListener(stageListener47);
        stageRow.addView(stageTiles[46], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[47] = new TileButton(context, scale);
        stageTiles[47].setBackgrounds(DrawableIds.stage48, DrawableIds.stageTileBase);
        stageTiles[47].setOnClickListener(stageListener48);
        stageRow.addView(stageTiles[47], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[48] = new TileButton(context, scale);
        stageTiles[48].setBackgrounds(DrawableIds.stage49, DrawableIds.stageTileBase);
        stageTiles[48].setOnClickListener(stageListener49);
        stageRow.addView(stageTiles[48], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[49] = new TileButton(context, scale);
        stageTiles[49].setBackgrounds(DrawableIds.stage50, DrawableIds.stageTileBase);
        stageTiles[49].setOnClickListener(stageListener50);
        stageRow.addView(stageTiles[49], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 10

        stageRow = new AbsoluteLayout(context);

        // Row 10 holds tiles 50 to 54, which are stages 51 to 55. Stage 54, tile 53, is in the
        // fourth slot, at x 1470, which is 1176 px at scale 0.8.
        stageTiles[50] = new TileButton(context, scale);
        stageTiles[50].setBackgrounds(DrawableIds.stage51, DrawableIds.stageTileBase);
        stageTiles[50].setOnClickListener(stageListener51);
        stageRow.addView(stageTiles[50], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[51] = new TileButton(context, scale);
        stageTiles[51].setBackgrounds(DrawableIds.stage52, DrawableIds.stageTileBase);
        stageTiles[51].setOnClickListener(stageListener52);
        stageRow.addView(stageTiles[51], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[52] = new TileButton(context, scale);
        stageTiles[52].setBackgrounds(DrawableIds.stage53, DrawableIds.stageTileBase);
        stageTiles[52].setOnClickListener(stageListener53);
        stageRow.addView(stageTiles[52], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[53] = new TileButton(context, scale);
        stageTiles[53].setBackgrounds(DrawableIds.stage54, DrawableIds.stageTileBase);
        stageTiles[53].setOnClickListener(stageListener54);
        stageRow.addView(stageTiles[53], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[54] = new TileButton(context, scale);
        stageTiles[54].setBackgrounds(DrawableIds.stage55, DrawableIds.stageTileBase);
        stageTiles[54].setOnClickListener(stageListener55);
        stageRow.addView(stageTiles[54], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 11

        stageRow = new AbsoluteLayout(context);

        // Row 11 holds tiles 55 to 59, which are stages 56 to 60, wired to stageListener56 through
        // stageListener60.
        stageTiles[55] = new TileButton(context, scale);
        stageTiles[55].setBackgrounds(DrawableIds.stage56, DrawableIds.stageTileBase);
        stageTiles[55].setOnClickListener(stageListener56);
        stageRow.addView(stageTiles[55], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[56] = new TileButton(context, scale);
        stageTiles[56].setBackgrounds(DrawableIds.stage57, DrawableIds.stageTileBase);
        stageTiles[56].setOnClickListener(stageListener57);
        stageRow.addView(stageTiles[56], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[57] = new TileButton(context, scale);
        stageTiles[57].setBackgrounds(DrawableIds.stage58, DrawableIds.stageTileBase);
        stageTiles[57].setOnClickListener(stageListener58);
        stageRow.addView(stageTiles[57], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[58] = new TileButton(context, scale);
        stageTiles[58].setBackgrounds(DrawableIds.stage59, DrawableIds.stageTileBase);
        stageTiles[58].setOnClickListener(stageListener59);
        stageRow.addView(stageTiles[58], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[59] = new TileButton(context, scale);
        stageTiles[59].setBackgrounds(DrawableIds.stage60, DrawableIds.stageTileBase);
        stageTiles[59].setOnClickListener(stageListener60);
        stageRow.addView(stageTiles[59], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 12

        stageRow = new AbsoluteLayout(context);

        // Row 12 holds tiles 60 to 64, which are stages 61 to 65 and read keys STAGE60 to STAGE64.
        stageTiles[60] = new TileButton(context, scale);
        stageTiles[60].setBackgrounds(DrawableIds.stage61, DrawableIds.stageTileBase);
        stageTiles[60].setOnClickListener(stageListener61);
        stageRow.addView(stageTiles[60], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[61] = new TileButton(context, scale);
        stageTiles[61].setBackgrounds(DrawableIds.stage62, DrawableIds.stageTileBase);
        stageTiles[61].setOnClickListener(stageListener62);
        stageRow.addView(stageTiles[61], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[62] = new TileButton(context, scale);
        stageTiles[62].setBackgrounds(DrawableIds.stage63, DrawableIds.stageTileBase);
        stageTiles[62].setOnClickListener(stageListener63);
        stageRow.addView(stageTiles[62], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[63] = new TileButton(context, scale);
        stageTiles[63].setBackgrounds(DrawableIds.stage64, DrawableIds.stageTileBase);
        stageTiles[63].setOnClickListener(stageListener64);
        stageRow.addView(stageTiles[63], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[64] = new TileButton(context, scale);
        stageTiles[64].setBackgrounds(DrawableIds.stage65, DrawableIds.stageTileBase);
        stageTiles[64].setOnClickListener(stageListener65);
        stageRow.addView(stageTiles[64], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 13

        stageRow = new AbsoluteLayout(context);

        // Row 13 holds tiles 65 to 69, which are stages 66 to 70. Stage 68, tile 67, is in the
        // middle slot, at x 1020, which is 510 px at scale 0.5.
        stageTiles[65] = new TileButton(context, scale);
        stageTiles[65].setBackgrounds(DrawableIds.stage66, DrawableIds.stageTileBase);
        stageTiles[65].setOnClickListener(stageListener66);
        stageRow.addView(stageTiles[65], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[66] = new TileButton(context, scale);
        stageTiles[66].setBackgrounds(DrawableIds.stage67, DrawableIds.stageTileBase);
        stageTiles[66].setOnClickListener(stageListener67);
        stageRow.addView(stageTiles[66], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[67] = new TileButton(context, scale);
        stageTiles[67].setBackgrounds(DrawableIds.stage68, DrawableIds.stageTileBase);
        stageTiles[67].setOnClickListener(stageListener68);
        stageRow.addView(stageTiles[67], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[68] = new TileButton(context, scale);
        stageTiles[68].setBackgrounds(DrawableIds.stage69, DrawableIds.stageTileBase);
        stageTiles[68].setOnClickListener(stageListener69);
        stageRow.addView(stageTiles[68], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[69] = new TileButton(context, scale);
        stageTiles[69].setBackgrounds(DrawableIds.stage70, DrawableIds.stageTileBase);
        stageTiles[69].setOnClickListener(stageListener70);
        stageRow.addView(stageTiles[69], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 14

        stageRow = new AbsoluteLayout(context);

        // Row 14 holds tiles 70 to 74, which are stages 71 to 75, wired to stageListener71 through
        // stageListener75.
        stageTiles[70] = new TileButton(context, scale);
        stageTiles[70].setBackgrounds(DrawableIds.stage71, DrawableIds.stageTileBase);
        stageTiles[70].setOnClickListener(stageListener71);
        stageRow.addView(stageTiles[70], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[71] = new TileButton(context, scale);
        stageTiles[71].setBackgrounds(DrawableIds.stage72, DrawableIds.stageTileBase);
        stageTiles[71].setOnClickListener(stageListener72);
        stageRow.addView(stageTiles[71], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[72] = new TileButton(context, scale);
        stageTiles[72].setBackgrounds(DrawableIds.stage73, DrawableIds.stageTileBase);
        stageTiles[72].setOnClickListener(stageListener73);
        stageRow.addView(stageTiles[72], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[73] = new TileButton(context, scale);
        stageTiles[73].setBackgrounds(DrawableIds.stage74, DrawableIds.stageTileBase);
        stageTiles[73].setOnClickListener(stageListener74);
        stageRow.addView(stageTiles[73], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[74] = new TileButton(context, scale);
        stageTiles[74].setBackgrounds(DrawableIds.stage75, DrawableIds.stageTileBase);
        stageTiles[74].setOnClickListener(stageListener75);
        stageRow.addView(stageTiles[74], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 15

        stageRow = new AbsoluteLayout(context);

        // Row 15 holds tiles 75 to 79, which are stages 76 to 80. Stage 80, tile 79, reads key
        // STAGE79 and sits in the last slot.
        stageTiles[75] = new TileButton(context, scale);
        stageTiles[75].setBackgrounds(DrawableIds.stage76, DrawableIds.stageTileBase);
        stageTiles[75].setOnClickListener(stageListener76);
        stageRow.addView(stageTiles[75], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[76] = new TileButton(context, scale);
        stageTiles[76].setBackgrounds(DrawableIds.stage77, DrawableIds.stageTileBase);
        stageTiles[76].setOnClickListener(stageListener77);
        stageRow.addView(stageTiles[76], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[77] = new TileButton(context, scale);
        stageTiles[77].setBackgrounds(DrawableIds.stage78, DrawableIds.stageTileBase);
        stageTiles[77].setOnClickListener(stageListener78);
        stageRow.addView(stageTiles[77], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[78] = new TileButton(context, scale);
        stageTiles[78].setBackgrounds(DrawableIds.stage79, DrawableIds.stageTileBase);
        stageTiles[78].setOnClickListener(stageListener79);
        stageRow.addView(stageTiles[78], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[79] = new TileButton(context, scale);
        stageTiles[79].setBackgrounds(DrawableIds.stage80, DrawableIds.stageTileBase);
        stageTiles[79].setOnClickListener(stageListener80);
        stageRow.addView(stageTiles[79], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 16

        stageRow = new AbsoluteLayout(context);

        // Row 16 holds tiles 80 to 84, which are stages 81 to 85. Stage 82, tile 81, is in the
        // second slot, at 456 px for scale 0.8.
        stageTiles[80] = new TileButton(context, scale);
        stageTiles[80].setBackgrounds(DrawableIds.stage81, DrawableIds.stageTileBase);
        stageTiles[80].setOnClickListener(stageListener81);
        stageRow.addView(stageTiles[80], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[81] = new TileButton(context, scale);
        stageTiles[81].setBackgrounds(DrawableIds.stage82, DrawableIds.stageTileBase);
        stageTiles[81].setOnClickListener(stageListener82);
        stageRow.addView(stageTiles[81], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[82] = new TileButton(context, scale);
        stageTiles[82].setBackgrounds(DrawableIds.stage83, DrawableIds.stageTileBase);
        stageTiles[82].setOnClickListener(stageListener83);
        stageRow.addView(stageTiles[82], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[83] = new TileButton(context, scale);
        stageTiles[83].setBackgrounds(DrawableIds.stage84, DrawableIds.stageTileBase);
        stageTiles[83].setOnClickListener(stageListener84);
        stageRow.addView(stageTiles[83], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[84] = new TileButton(context, scale);
        stageTiles[84].setBackgrounds(DrawableIds.stage85, DrawableIds.stageTileBase);
        stageTiles[84].setOnClickListener(stageListener85);
        stageRow.addView(stageTiles[84], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 17

        stageRow = new AbsoluteLayout(context);

        // Row 17 holds tiles 85 to 89, which are stages 86 to 90 and read keys STAGE85 to STAGE89.
        stageTiles[85] = new TileButton(context, scale);
        stageTiles[85].setBackgrounds(DrawableIds.stage86, DrawableIds.stageTileBase);
        stageTiles[85].setOnClickListener(stageListener86);
        stageRow.addView(stageTiles[85], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[86] = new TileButton(context, scale);
        stageTiles[86].setBackgrounds(DrawableIds.stage87, DrawableIds.stageTileBase);
        stageTiles[86].setOnClickListener(stageListener87);
        stageRow.addView(stageTiles[86], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[87] = new TileButton(context, scale);
        stageTiles[87].setBackgrounds(DrawableIds.stage88, DrawableIds.stageTileBase);
        stageTiles[87].setOnClickListener(stageListener88);
        stageRow.addView(stageTiles[87], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[88] = new TileButton(context, scale);
        stageTiles[88].setBackgrounds(DrawableIds.stage89, DrawableIds.stageTileBase);
        stageTiles[88].setOnClickListener(stageListener89);
        stageRow.addView(stageTiles[88], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[89] = new TileButton(context, scale);
        stageTiles[89].setBackgrounds(DrawableIds.stage90, DrawableIds.stageTileBase);
        stageTiles[89].setOnClickListener(stageListener90);
        stageRow.addView(stageTiles[89], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 18

        stageRow = new AbsoluteLayout(context);

        // Row 18 holds tiles 90 to 94, which are stages 91 to 95, wired to stageListener91 through
        // stageListener95.
        stageTiles[90] = new TileButton(context, scale);
        stageTiles[90].setBackgrounds(DrawableIds.stage91, DrawableIds.stageTileBase);
        stageTiles[90].setOnClickListener(stageListener91);
        stageRow.addView(stageTiles[90], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[91] = new TileButton(context, scale);
        stageTiles[91].setBackgrounds(DrawableIds.stage92, DrawableIds.stageTileBase);
        stageTiles[91].setOnClickListener(stageListener92);
        stageRow.addView(stageTiles[91], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[92] = new TileButton(context, scale);
        stageTiles[92].setBackgrounds(DrawableIds.stage93, DrawableIds.stageTileBase);
        stageTiles[92].setOnClickListener(stageListener93);
        stageRow.addView(stageTiles[92], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[93] = new TileButton(context, scale);
        stageTiles[93].setBackgrounds(DrawableIds.stage94, DrawableIds.stageTileBase);
        stageTiles[93].setOnClickListener(stageListener94);
        stageRow.addView(stageTiles[93], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[94] = new TileButton(context, scale);
        stageTiles[94].setBackgrounds(DrawableIds.stage95, DrawableIds.stageTileBase);
        stageTiles[94].setOnClickListener(stageListener95);
        stageRow.addView(stageTiles[94], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 19

        stageRow = new AbsoluteLayout(context);

        // Row 19 holds tiles 95 to 99, which are stages 96 to 100. Stage 99, tile 98, is in the
        // fourth slot, at x 1470, which is 1102 px at scale 0.75.
        stageTiles[95] = new TileButton(context, scale);
        stageTiles[95].setBackgrounds(DrawableIds.stage96, DrawableIds.stageTileBase);
        stageTiles[95].setOnClickListener(stageListener96);
        stageRow.addView(stageTiles[95], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[96] = new TileButton(context, scale);
        stageTiles[96].setBackgrounds(DrawableIds.stage97, DrawableIds.stageTileBase);
        stageTiles[96].setOnClickListener(stageListener97);
        stageRow.addView(stageTiles[96], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[97] = new TileButton(context, scale);
        stageTiles[97].setBackgrounds(DrawableIds.stage98, DrawableIds.stageTileBase);
        stageTiles[97].setOnClickListener(stageListener98);
        stageRow.addView(stageTiles[97], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[98] = new TileButton(context, scale);
        stageTiles[98].setBackgrounds(DrawableIds.stage99, DrawableIds.stageTileBase);
        stageTiles[98].setOnClickListener(stageListener99);
        stageRow.addView(stageTiles[98], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[99] = new TileButton(context, scale);
        stageTiles[99].setBackgrounds(DrawableIds.stage100, DrawableIds.stageTileBase);
        stageTiles[99].setOnClickListener(stageListener100);
        stageRow.addView(stageTiles[99], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 20

        stageRow = new AbsoluteLayout(context);

        // Row 20 holds tiles 100 to 104, which are stages 101 to 105 and read keys STAGE100 to
        // STAGE104.
        stageTiles[100] = new TileButton(context, scale);
        stageTiles[100].setBackgrounds(DrawableIds.stage101, DrawableIds.stageTileBase);
        stageTiles[100].setOnClickListener(stageListener101);
        stageRow.addView(stageTiles[100], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[101] = new TileButton(context, scale);
        stageTiles[101].setBackgrounds(DrawableIds.stage102, DrawableIds.stageTileBase);
        stageTiles[101].setOnClickListener(stageListener102);
        stageRow.addView(stageTiles[101], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[102] = new TileButton(context, scale);
        stageTiles[102].setBackgrounds(DrawableIds.stage103, DrawableIds.stageTileBase);
        stageTiles[102].setOnClickListener(stageListener103);
        stageRow.addView(stageTiles[102], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[103] = new TileButton(context, scale);
        stageTiles[103].setBackgrounds(DrawableIds.stage104, DrawableIds.stageTileBase);
        stageTiles[103].setOnClickListener(stageListener104);
        stageRow.addView(stageTiles[103], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[104] = new TileButton(context, scale);
        stageTiles[104].setBackgrounds(DrawableIds.stage105, DrawableIds.stageTileBase);
        stageTiles[104].setOnClickListener(stageListener105);
        stageRow.addView(stageTiles[104], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 21

        stageRow = new AbsoluteLayout(context);

        // Row 21 holds tiles 105 to 109, which are stages 106 to 110, wired to stageListener106
        // through stageListener110.
        stageTiles[105] = new TileButton(context, scale);
        stageTiles[105].setBackgrounds(DrawableIds.stage106, DrawableIds.stageTileBase);
        stageTiles[105].setOnClickListener(stageListener106);
        stageRow.addView(stageTiles[105], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[106] = new TileButton(context, scale);
        stageTiles[106].setBackgrounds(DrawableIds.stage107, DrawableIds.stageTileBase);
        stageTiles[106].setOnClickListener(stageListener107);
        stageRow.addView(stageTiles[106], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[107] = new TileButton(context, scale);
        stageTiles[107].setBackgrounds(DrawableIds.stage108, DrawableIds.stageTileBase);
        stageTiles[107].setOnClickListener(stageListener108);
        stageRow.addView(stageTiles[107], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[108] = new TileButton(context, scale);
        stageTiles[108].setBackgrounds(DrawableIds.stage109, DrawableIds.stageTileBase);
        stageTiles[108].setOnClickListener(stageListener109);
        stageRow.addView(stageTiles[108], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[109] = new TileButton(context, scale);
        stageTiles[109].setBackgrounds(DrawableIds.stage110, DrawableIds.stageTileBase);
        stageTiles[109].setOnClickListener(stageListener110);
        stageRow.addView(stageTiles[109], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 22

        stageRow = new AbsoluteLayout(context);

        // Row 22 holds tiles 110 to 114, which are stages 111 to 115. Stage 113, tile 112, is in
        // the middle slot, at x 1020 units.
        stageTiles[110] = new TileButton(context, scale);
        stageTiles[110].setBackgrounds(DrawableIds.stage111, DrawableIds.stageTileBase);
        stageTiles[110].setOnClickListener(stageListener111);
        stageRow.addView(stageTiles[110], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[111] = new TileButton(context, scale);
        stageTiles[111].setBackgrounds(DrawableIds.stage112, DrawableIds.stageTileBase);
        stageTiles[111].setOnClickListener(stageListener112);
        stageRow.addView(stageTiles[111], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[112] = new TileButton(context, scale);
        stageTiles[112].setBackgrounds(DrawableIds.stage113, DrawableIds.stageTileBase);
        stageTiles[112].setOnClickListener(stageListener113);
        stageRow.addView(stageTiles[112], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[113] = new TileButton(context, scale);
        stageTiles[113].setBackgrounds(DrawableIds.stage114, DrawableIds.stageTileBase);
        stageTiles[113].setOnClickListener(stageListener114);
        stageRow.addView(stageTiles[113], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[114] = new TileButton(context, scale);
        stageTiles[114].setBackgrounds(DrawableIds.stage115, DrawableIds.stageTileBase);
        stageTiles[114].setOnClickListener(stageListener115);
        stageRow.addView(stageTiles[114], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 23

        stageRow = new AbsoluteLayout(context);

        // Row 23 holds tiles 115 to 119, which are stages 116 to 120 and read keys STAGE115 to
        // STAGE119.
        stageTiles[115] = new TileButton(context, scale);
        stageTiles[115].setBackgrounds(DrawableIds.stage116, DrawableIds.stageTileBase);
        stageTiles[115].setOnClickListener(stageListener116);
        stageRow.addView(stageTiles[115], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[116] = new TileButton(context, scale);
        stageTiles[116].setBackgrounds(DrawableIds.stage117, DrawableIds.stageTileBase);
        stageTiles[116].setOnClickListener(stageListener117);
        stageRow.addView(stageTiles[116], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[117] = new TileButton(context, scale);
        stageTiles[117].setBackgrounds(DrawableIds.stage118, DrawableIds.stageTileBase);
        stageTiles[117].setOnClickListener(stageListener118);
        stageRow.addView(stageTiles[117], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[118] = new TileButton(context, scale);
        stageTiles[118].setBackgrounds(DrawableIds.stage119, DrawableIds.stageTileBase);
        stageTiles[118].setOnClickListener(stageListener119);
        stageRow.addView(stageTiles[118], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[119] = new TileButton(context, scale);
        stageTiles[119].setBackgrounds(DrawableIds.stage120, DrawableIds.stageTileBase);
        stageTiles[119].setOnClickListener(stageListener120);
        stageRow.addView(stageTiles[119], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 24

        stageRow = new AbsoluteLayout(context);

        // Row 24 holds tiles 120 to 124, which are stages 121 to 125. It is the last row with all
        // five slots filled.
        stageTiles[120] = new TileButton(context, scale);
        stageTiles[120].setBackgrounds(DrawableIds.stage121, DrawableIds.stageTileBase);
        stageTiles[120].setOnClickListener(stageListener121);
        stageRow.addView(stageTiles[120], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[121] = new TileButton(context, scale);
        stageTiles[121].setBackgrounds(DrawableIds.stage122, DrawableIds.stageTileBase);
        stageTiles[121].setOnClickListener(stageListener122);
        stageRow.addView(stageTiles[121], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        stageTiles[122] = new TileButton(context, scale);
        stageTiles[122].setBackgrounds(DrawableIds.stage123, DrawableIds.stageTileBase);
        stageTiles[122].setOnClickListener(stageListener123);
        stageRow.addView(stageTiles[122], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        stageTiles[123] = new TileButton(context, scale);
        stageTiles[123].setBackgrounds(DrawableIds.stage124, DrawableIds.stageTileBase);
        stageTiles[123].setOnClickListener(stageListener124);
        stageRow.addView(stageTiles[123], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1470 * scale), 0));

        stageTiles[124] = new TileButton(context, scale);
        stageTiles[124].setBackgrounds(DrawableIds.stage125, DrawableIds.stageTileBase);
        stageTiles[124].setOnClickListener(stageListener125);
        stageRow.addView(stageTiles[124], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1920 * scale), 0));

        stageColumn.addView(stageRow);

        /// 25

        stageRow = new AbsoluteLayout(context);

        // Row 25, the final row, holds only tiles 125 to 127, which are stages 126 to 128. They
        // fill the first three slots, at x 120, 570 and 1020.
        stageTiles[125] = new TileButton(context, scale);
        stageTiles[125].setBackgrounds(DrawableIds.stage126, DrawableIds.stageTileBase);
        stageTiles[125].setOnClickListener(stageListener126);
        stageRow.addView(stageTiles[125], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (120 * scale), 0));

        stageTiles[126] = new TileButton(context, scale);
        stageTiles[126].setBackgrounds(DrawableIds.stage127, DrawableIds.stageTileBase);
        stageTiles[126].setOnClickListener(stageListener127);
        stageRow.addView(stageTiles[126], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (570 * scale), 0));

        // This fills the last slot of stageTiles. Every index from 0 to 127 is now non-null, which
        // the loop in loadProgress needs.
        stageTiles[127] = new TileButton(context, scale);
        stageTiles[127].setBackgrounds(DrawableIds.stage128, DrawableIds.stageTileBase);
        stageTiles[127].setOnClickListener(stageListener128);
        stageRow.addView(stageTiles[127], new AbsoluteLayout.LayoutParams((int) (300 * scale), (int) (300 * scale), (int) (1020 * scale), 0));

        // The final three-tile row is added like the others, giving 26 rows in stageColumn: 25
        // full rows plus this one.
        stageColumn.addView(stageRow);

        // A ScrollView accepts only one direct child, so all the rows go in through stageColumn
        // rather than being added one by one.
        scrollView.addView(stageColumn);
        // Added after the header strip, so the scrolling area sits below it in rootLayout's
        // vertical stack.
        rootLayout.addView(scrollView);

        // INFINITE with REVERSE makes each repeat run backwards, so the effect swings back and
        // forth for as long as it is left running.
        pulseAnimation = AnimationUtils.loadAnimation(context, AttrIds.pulseAnim);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setRepeatMode(Animation.REVERSE);

        glowAnimation = AnimationUtils.loadAnimation(context, AttrIds.glowAnim);
        glowAnimation.setRepeatCount(Animation.INFINITE);
        glowAnimation.setRepeatMode(Animation.REVERSE);

        // stageCleared and the tiles' flags are filled only here, so before this line every entry
        // still holds Java's default of false.
        loadProgress();

    }

    /**
     * Runs first in the constructor. It fixes scale and the offsets and creates rootLayout, all of
     * which setInit depends on.
     */
    public void setScreen(Context context){

        // getScreen reads scale, screenLong and screenShort, all of which getScale sets, so this
        // order must hold.
        getScale();
        getScreen();

        // rootLayout is created here rather than in setInit, so setInit can set its background and
        // add children right away.
        rootLayout = new LinearLayout(context);

        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // The canvas takes its scaled size, for example 1800 x 1080 px at scale 0.75 or 2048 x
        // 1228 px at scale 0.853, together with the offsets from getScreen.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams((int) (2400 * scale), (int) (1440 * scale), offsetX, offsetY);

        // This is the only addView on this layout itself, which makes rootLayout its only child
        // and the view centred by the gravity set in the constructor.
        addView(rootLayout, lp);

    }

}
