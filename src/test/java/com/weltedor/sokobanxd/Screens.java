package com.weltedor.sokobanxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import app.board.ButtonTile;
import app.board.SoundPlayer;
import app.board.TileButton;
import app.sokoban.resources.DrawableIds;

/** Drives the app's screens the way a user does: launch, click, follow the started screen. */
final class Screens {

    private Screens() {
    }

    static ZSokobanActivity menu() {
        // setup runs create, start and resume.
        return Robolectric.buildActivity(ZSokobanActivity.class).setup().get();
    }

    /** Opens stage set {@code set} (0, 1 or 2) from a new menu, with that set's button. */
    static ActivityController<? extends Activity> openSet(int set) {
        // Index is the set: 0, 1 or 2.
        int[] setButtons = {DrawableIds.stage1Button, DrawableIds.stage2Button, DrawableIds.stage3Button};
        List<Class<? extends Activity>> screens = List.of(ZStage1Activity.class, ZStage2Activity.class, ZStage3Activity.class);
        ZSokobanActivity menu = menu();
        button(menu, setButtons[set]).performClick();
        return follow(menu, screens.get(set));
    }

    /** Clicks stage {@code stage} on a stage-select screen and starts the game it asks for. */
    static ActivityController<ZGameActivity> openStage(Activity select, int stage) {
        // Stages are 1-based; tiles are taken in view order.
        all(content(select), TileButton.class).get(stage - 1).performClick();
        return follow(select, ZGameActivity.class);
    }

    /** Starts the screen that {@code from} asked for, with the intent it made. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        // Robolectric hands out each started intent once; a second call returns null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built with that intent so its extras reach the new screen; Robolectric does not start it
        // on its own.
        return Robolectric.buildActivity(screen, next).setup();
    }

    static View content(Activity activity) {
        // The first child of the content frame is the view given to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Depth first, each root before its children, children in order.
     */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(all(group.getChildAt(i), type));
        }
        return found;
    }

    /** The button of the screen whose normal background is {@code image}. */
    static ButtonTile button(Activity activity, int image) {
        // The first match wins if two buttons share an image.
        for (ButtonTile b : all(content(activity), ButtonTile.class)) if (b.normalBg == image) return b;
        throw new AssertionError("no button with image " + Integer.toHexString(image));
    }

    static void touch(View view, int action) {
        // Times 0, at point (1,1), no meta state.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        // Goes back to the pool; the event must not be used after this.
        event.recycle();
    }

    /** The sound pool that the menu's SoundPlayer plays into. */
    static ShadowSoundPool sounds() {
        try {
            Field pool = SoundPlayer.class.getDeclaredField("pool");
            pool.setAccessible(true);
            // The field is static, so it is read with a null owner.
            return shadowOf((SoundPool) pool.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's volume keys raise and lower the music volume by one step. */
    static void volumeKeys(Activity screen) {
        AudioManager audio = (AudioManager) screen.getApplicationContext().getSystemService(AudioManager.class);
        // Volume 5 leaves room to go up and down by one.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    static void idle(long millis) {
        // Runs the main looper tasks due within millis, advancing its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
