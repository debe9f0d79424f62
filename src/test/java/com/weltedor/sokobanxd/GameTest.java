/*
 * Plays stages through the app's own screens. Each test opens a set's stage-select screen from a
 * new menu, taps a stage, and drives the game with arrow touches, button clicks and lifecycle
 * calls. open caches the game, its StageLayout, the GameView and the player sprite for the
 * helpers. Moves are the letters U, D, L and R, which delta turns into row-major board offsets.
 * After each input the main looper is idled so that posted work runs before the assertions read
 * the board, moveHistory or the sprites.
 */
package com.weltedor.sokobanxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.board.AnimatedSprite;
import app.board.ButtonTile;
import app.board.TileButton;
import app.sokoban.resources.AppConfig;
import app.sokoban.resources.ColorIds;
import app.sokoban.resources.DrawableIds;

/** The game screen, reached from the menu and a stage-select screen as a user gets there. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * The stage-select screen is kept so that tests can later pause it, resume it or deliver
     * results to it.
     */
    private ActivityController<? extends Activity> select;
    private ActivityController<ZGameActivity> screen;
    private ZGameActivity game;
    private StageLayout layout;
    private GameView view;
    private AnimatedSprite player;

    /**
     * Each call builds a new menu and stage screen and replaces every cached field, so one test
     * can open several stages in turn.
     */
    private void open(int set, int stage) {
        select = Screens.openSet(set);
        screen = Screens.openStage(select.get(), stage);
        game = screen.get();
        layout = game.game;
        view = layout.controller;
        player = layout.player;
    }

    /** Reloads the stage without a mirror, so the answer's letters are the buttons to press. */
    private void unmirrored() {
        // The rotation only takes effect through restartLevel, which rebuilds the board and the
        // player position, as bothMirrorsFlipTheWholeBoard shows.
        view.rotation = 0;
        view.restartLevel();
    }

    /**
     * Reads the drawable resource id the background was created from, so tests compare images by
     * id.
     */
    private static int image(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * The board is row-major, so up and down move a whole row: with 10 columns, U takes a player
     * at 23 to 13. Any letter other than U, D or L counts as right (+1).
     */
    private int delta(char move) {
        return move == 'U' ? -view.columns : move == 'D' ? view.columns : move == 'L' ? -1 : 1;
    }

    private ButtonTile arrow(char move) {
        return Screens.button(game, move == 'U' ? DrawableIds.upButton : move == 'D' ? DrawableIds.downButton
                : move == 'L' ? DrawableIds.leftButton : DrawableIds.rightButton);
    }

    private void press(char move) {
        // A down touch then an up touch make one tap. The 400 ms idle lets the work that tap
        // posted run before the caller reads positions.
        Screens.touch(arrow(move), MotionEvent.ACTION_DOWN);
        Screens.touch(arrow(move), MotionEvent.ACTION_UP);
        Screens.idle(400);
    }

    private String answer() {
        StringBuilder moves = new StringBuilder();
        for (Object move : view.answerChars) moves.append(move);
        return moves.toString();
    }

    private void click(int image) {
        Screens.button(game, image).performClick();
    }

    private void idleUntilFinished() {
        // Polls in 100 ms steps of looper time and gives up after 120 000 ms; callers assert
        // finished themselves.
        for (int waited = 0; waited < 120_000 && !view.finished; waited += 100) Screens.idle(100);
    }

    /** Walks the answer up to its first push, checking each step; returns the push's direction. */
    private char walkToFirstPush() {
        for (char move : answer().toCharArray()) {
            int next = player.getPosID() + delta(move);
            // Whether this step pushes is read before pressing, because the press moves the box
            // off next. A cell reading 4 holds a box, as stageLoadsWithItsBoardNumberAndSet
            // checks.
            boolean push = view.board[next] == 4;
            press(move);
            assertEquals(next, player.getPosID());
            if (push) {
                // After a push, the box sits one step further on and the cell the player entered
                // reads 0.
                assertEquals(4, view.board[next + delta(move)]);
                assertEquals(0, view.board[next]);
                return move;
            }
            // A step that pushes nothing leaves a moveHistory entry starting with 1.
            assertTrue(view.moveHistory.get(view.moveHistory.size() - 1).toString().startsWith("1,"));
        }
        throw new AssertionError("the answer pushes no box");
    }

    @Test
    public void stageLoadsWithItsBoardNumberAndSet() {
        // Stage 123 of set 1 must show the digits 1, 2 and 3 and the second set's label.
        open(1, 123);
        assertEquals(DrawableIds.digit1, image(StageLayout.hundredsDigit));
        assertEquals(DrawableIds.digit2, image(StageLayout.tensDigit));
        assertEquals(DrawableIds.digit3, image(StageLayout.onesDigit));
        assertEquals(DrawableIds.levelLabel2, image(StageLayout.levelImage));
        // A stage opens with a rotation from 0 to 3, so tests that replay answer letters reset it
        // first.
        assertTrue(view.rotation >= 0 && view.rotation <= 3);

        assertTrue(view.boxCount > 0);
        assertEquals(0, view.board[player.getPosID()]);
        for (int i = 0; i < view.boxCount; i++) {
            assertEquals(4, view.board[layout.boxes[i].posID]);
            assertTrue(((AbsoluteLayout.LayoutParams) layout.boxes[i].getLayoutParams()).x >= 0);
            // A goal cell reads 1 when empty and 4 when a box covers it; its marker is hidden when
            // covered.
            int goal = view.board[layout.goals[i].posID];
            assertTrue(goal == 1 || goal == 4);
            assertEquals(goal == 1 ? View.VISIBLE : View.INVISIBLE, layout.goals[i].getVisibility());
        }
        assertEquals(View.INVISIBLE, StageLayout.overlayImage.getVisibility());
    }

    @Test
    public void bothMirrorsFlipTheWholeBoard() {
        open(0, 1);
        unmirrored();
        int[] plain = view.board.clone();
        int start = player.getPosID();
        view.rotation = 3;
        view.restartLevel();
        int columns = view.columns;
        int rows = view.rows;
        for (int x = 0; x < columns; x++) {
            for (int y = 0; y < rows; y++) {
                // Rotation 3 takes cell (x, y) from (columns-1-x, rows-1-y): with 5 columns and 4
                // rows, cell 0 holds what plain index 19 held.
                assertEquals(plain[(columns - 1 - x) + (rows - 1 - y) * columns], view.board[x + y * columns]);
            }
        }
        assertEquals((columns - 1 - start % columns) + (rows - 1 - start / columns) * columns, player.getPosID());
    }

    @Test
    public void arrowsWalkAndPushAndVibrate() {
        open(0, 1);
        unmirrored();
        walkToFirstPush();
        // Walking and pushing leave 30 ms as the vibrator's last recorded duration.
        assertEquals(30, shadowOf(MenuLayout.vibrator).getMilliseconds());
    }

    @Test
    public void wallsAndTwoBoxesInARowStopThePlayer() {
        open(0, 1);
        unmirrored();
        int start = player.getPosID();
        // free stays 0 if no neighbour is open, and delta then treats it as a move right.
        char free = 0;
        for (char move : "UDLR".toCharArray()) {
            // Pressing toward a cell reading 7 must leave the player where it is and log nothing;
            // cells reading 0 or 1 are open.
            int next = view.board[start + delta(move)];
            if (next == 7) {
                press(move);
                assertEquals(start, player.getPosID());
            } else if (next == 0 || next == 1) {
                free = move;
            }
        }
        assertEquals(0, view.moveHistory.size());

        // Two boxes are planted in a row along an open direction; the press must then leave the
        // player in place and log nothing.
        view.board[start + delta(free)] = 4;
        view.board[start + 2 * delta(free)] = 4;
        press(free);
        assertEquals(start, player.getPosID());
        assertEquals(0, view.moveHistory.size());
    }

    @Test
    public void heldArrowKeepsWalkingUntilBlocked() {
        open(0, 1);
        unmirrored();
        int start = player.getPosID();
        for (char move : "UDLR".toCharArray()) {
            int end = start;
            while (view.board[end + delta(move)] == 0 || view.board[end + delta(move)] == 1) end += delta(move);
            // Skips directions with fewer than two open cells: going U with 10 columns, an
            // end-start of -20 passes and -10 does not.
            if (Math.abs(end - start) < 2 * Math.abs(delta(move))) continue;
            Screens.touch(arrow(move), MotionEvent.ACTION_DOWN);
            // Holding the arrow for 3000 ms of looper time must repeat steps until the next cell
            // is blocked.
            Screens.idle(3000);
            Screens.touch(arrow(move), MotionEvent.ACTION_UP);
            Screens.idle(400);
            assertEquals(end, player.getPosID());
            return;
        }
        throw new AssertionError("no corridor of two cells from the start");
    }

    @Test
    public void undoStepsBackAPushThenAStep() {
        open(0, 1);
        unmirrored();
        char push = walkToFirstPush();
        int box = player.getPosID();
        int steps = view.moveHistory.size();
        // walk is the history entry just before the push, or null when the push was the first
        // move.
        String walk = steps > 1 ? view.moveHistory.get(steps - 2).toString() : null;
        click(DrawableIds.undoButton);
        assertEquals(box - delta(push), player.getPosID());
        assertEquals(4, view.board[box]);
        assertEquals(0, view.board[box + delta(push)]);
        assertTrue(view.findBox(box) != null);
        if (walk != null) {
            click(DrawableIds.undoButton);
            String[] cell = walk.split(",");
            // History entries are comma-separated, and fields 1 and 2 give the column and row the
            // player returns to. An entry of 1,3,2 with 8 columns means index 19.
            assertEquals(Integer.parseInt(cell[1]) + Integer.parseInt(cell[2]) * view.columns, player.getPosID());
            assertEquals(steps - 2, view.moveHistory.size());
        }
    }

    @Test
    public void restartReloadsTheStage() {
        open(0, 1);
        unmirrored();
        int start = player.getPosID();
        int[] board = view.board.clone();
        walkToFirstPush();
        click(DrawableIds.restartButton);
        assertEquals(start, player.getPosID());
        assertEquals(0, view.moveHistory.size());
        for (int i = 0; i < board.length; i++) assertEquals(board[i], view.board[i]);
    }

    @Test
    public void prevAndNextStayWithinTheSet() {
        open(1, 128);
        // Set 1 has 128 stages, so next on the last stage stays on 128, while prev goes to 127 and
        // redraws the ones digit.
        StageLayout.nextButton.performClick();
        assertEquals(128, view.levelIndex);
        StageLayout.prevButton.performClick();
        assertEquals(127, view.levelIndex);
        assertEquals(DrawableIds.digit7, image(StageLayout.onesDigit));

        // The edges of the other sets: next on stage 60 of set 0 and prev on stage 1 of set 2 both
        // stay put.
        open(0, 60);
        StageLayout.nextButton.performClick();
        assertEquals(60, view.levelIndex);
        open(2, 1);
        StageLayout.prevButton.performClick();
        assertEquals(1, view.levelIndex);
        StageLayout.nextButton.performClick();
        assertEquals(2, view.levelIndex);
        assertEquals(DrawableIds.digit2, image(StageLayout.onesDigit));
    }

    @Test
    public void solvingShowsTheOverlayAndSavesTheStageOnScreen() {
        open(0, 1);
        StageLayout.nextButton.performClick();
        unmirrored();
        // Clears the sounds played while opening, so the check below sees only the solve.
        Screens.sounds().clearPlayed();
        for (char move : answer().toCharArray()) {
            press(move);
            // Stops before the per-move image check once the stage is solved, because every box
            // then shows the cleared image.
            if (view.finished) break;
            for (int b = 0; b < view.boxCount; b++) {
                boolean onGoal = false;
                for (int g = 0; g < view.boxCount; g++) onGoal |= layout.goals[g].posID == layout.boxes[b].posID;
                assertEquals(onGoal ? DrawableIds.boxOnGoal : DrawableIds.boxOffGoal,
                        image(layout.boxes[b]));
            }
        }
        assertTrue(view.finished);
        for (int b = 0; b < view.boxCount; b++) assertEquals(DrawableIds.boxCleared, image(layout.boxes[b]));
        assertEquals(View.VISIBLE, StageLayout.overlayImage.getVisibility());
        assertTrue(Screens.sounds().wasResourcePlayed(ColorIds.soundMove));

        SharedPreferences progress = game.getSharedPreferences(AppConfig.level1Prefs, 0);
        // Progress keys are zero-based: stage 2 is saved as STAGE1, and stage 1's key stays unset.
        assertTrue(progress.getBoolean("STAGE1", false));
        assertFalse(progress.getBoolean("STAGE0", false));
        // After a pause and resume, the stage screen must draw the cleared overlay on tile index
        // 1, which is stage 2.
        select.pause().resume();
        assertTrue(Screens.all(Screens.content(select.get()), TileButton.class).get(1).drawOverlay);
    }

    @Test
    public void playReplaysTheAnswerWithTheControlsLocked() {
        open(0, 3);
        click(DrawableIds.playButton);
        assertTrue(player.useAltSprites);
        Screens.idle(300);
        int moves = view.moveHistory.size();
        // During the replay, undo and next must have no effect: the stage stays 3 and the history
        // does not shrink.
        click(DrawableIds.undoButton);
        StageLayout.nextButton.performClick();
        assertEquals(3, view.levelIndex);
        assertTrue(view.moveHistory.size() >= moves);

        idleUntilFinished();
        assertTrue(view.finished);
        assertEquals(answer().length(), view.moveHistory.size());
        // 600 ms after the solve, the stage resets: not finished, normal sprites, empty history
        // and a hidden overlay.
        Screens.idle(600);
        assertFalse(view.finished);
        assertFalse(player.useAltSprites);
        assertEquals(0, view.moveHistory.size());
        assertEquals(View.INVISIBLE, StageLayout.overlayImage.getVisibility());
    }

    /** Every stage of the native library, replayed from its answer through the play button. */
    @Test
    public void everyStageIsSolvedByItsAnswer() {
        // Stage counts of sets 0, 1 and 2, the same as the menu's stage screens show.
        int[] stages = {60, 128, 60};
        for (int set = 0; set < 3; set++) {
            open(set, 1);
            for (int stage = 1; stage <= stages[set]; stage++) {
                assertEquals(stage, view.levelIndex);
                click(DrawableIds.playButton);
                idleUntilFinished();
                assertTrue("set " + set + " stage " + stage, view.finished);
                // Waits for the reset that follows a solve before moving on.
                Screens.idle(600);
                StageLayout.nextButton.performClick();
            }
            assertEquals(stages[set], view.levelIndex);
        }
    }

    @Test
    public void pausingStopsTheReplayAndResumingGoesOn() {
        open(0, 2);
        click(DrawableIds.playButton);
        Screens.idle(300);
        screen.pause();
        // While the game is paused, the number of pending replay moves must not drop over 3000 ms.
        int left = view.pendingMoves.size();
        Screens.idle(3000);
        assertEquals(left, view.pendingMoves.size());
        assertFalse(view.finished);
        screen.resume();
        idleUntilFinished();
        assertTrue(view.finished);
    }

    @Test
    public void menuButtonClosesTheGameAndItsStageScreen() {
        open(2, 5);
        // The menu button finishes the game with RESULT_OK and EXIT set to 1; delivering that
        // result to the stage screen must finish it too.
        click(DrawableIds.menuButton);
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        Intent result = shadowOf(game).getResultIntent();
        assertEquals(1, result.getIntExtra("EXIT", 0));
        shadowOf(select.get()).receiveResult(game.getIntent(), Activity.RESULT_OK, result);
        assertTrue(select.get().isFinishing());
    }

    @Test
    public void backKeyAsksThenExits() {
        open(0, 1);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(dialog).getTitle().toString());
        // The positive button of the Exit dialog keeps the game open; the negative one closes it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        assertFalse(game.isFinishing());
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle(10);
        assertTrue(game.isFinishing());
    }

    @Test
    public void volumeKeysChangeTheMusicVolume() {
        open(0, 1);
        Screens.volumeKeys(game);
    }
}
