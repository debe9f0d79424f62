/*
 * Exercises the main menu. Its three set buttons open stage screens whose tiles start games, its
 * sound and vibration toggles save to the option preferences and take effect, and its web button
 * opens the page for the current locale. Each test builds fresh menus with Screens.menu, so a
 * later menu reads what an earlier one saved.
 */
package com.weltedor.sokobanxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.board.TileButton;
import app.board.ToggleButton;
import app.sokoban.resources.AppConfig;
import app.sokoban.resources.ColorIds;
import app.sokoban.resources.DrawableIds;

import com.weltedor.web.WebG_EActivity;
import com.weltedor.web.WebG_KActivity;

/** The main menu's controls and the three stage-select screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * The toggles write to this preferences file, and the tests read it back to check what was
     * saved.
     */
    private static SharedPreferences options(Activity activity) {
        return activity.getSharedPreferences(AppConfig.optionPrefs, 0);
    }

    /**
     * Opens stage set {@code set} from the menu: its screen shows every stage, marks stage 5 (saved
     * as cleared), starts stage 7 of its set and closes on its home button.
     */
    private static void stageScreen(int set, String progress, int stages, int homeButton) {
        // Stage 5 is marked cleared before the screen opens; keys are zero-based, so STAGE4 means
        // stage 5. commit writes synchronously, so the new screen sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences(progress, 0)
                .edit().putBoolean("STAGE4", true).commit();
        Activity screen = Screens.openSet(set).get();

        List<TileButton> shown = Screens.all(Screens.content(screen), TileButton.class);
        assertEquals(stages, shown.size());
        // Only tile index 4 may draw the cleared overlay.
        for (int i = 0; i < stages; i++) assertEquals(i == 4, shown.get(i).drawOverlay);

        // Tile index 6 is stage 7; the game intent must carry the set as Level and 7 as Stage.
        shown.get(6).performClick();
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(set, game.getIntExtra("Level", -1));
        assertEquals(7, game.getIntExtra("Stage", -1));

        // Each set's screen closes on a different button image, passed in as homeButton.
        Screens.button(screen, homeButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void firstSetShowsSixtyStages() {
        stageScreen(0, AppConfig.level1Prefs, 60, DrawableIds.homeButtonImage);
    }

    @Test
    public void secondSetShowsHundredTwentyEightStages() {
        stageScreen(1, AppConfig.level2Prefs, 128, DrawableIds.menuButton);
    }

    @Test
    public void thirdSetShowsSixtyStages() {
        stageScreen(2, AppConfig.level3Prefs, 60, DrawableIds.set3ExitButton);
    }

    @Test
    public void soundToggleIsSavedAndSilencesTheScreens() {
        ZSokobanActivity menu = Screens.menu();
        ToggleButton toggle = menu.game.soundToggle;
        // One click turns sound off; the state is saved under SOUND, and a new menu also starts
        // with it off.
        toggle.performClick();
        assertEquals(ToggleButton.stateOff, toggle.getState());
        assertEquals(DrawableIds.soundToggleOn, shadowOf(toggle.getBackground()).getCreatedFromResId());
        assertFalse(options(menu).getBoolean("SOUND", true));
        assertEquals(ToggleButton.stateOff, Screens.menu().game.soundToggle.getState());

        Screens.sounds().clearPlayed();
        // With sound off, opening set 1 and leaving by its home button plays no tap sound.
        Screens.button(menu, DrawableIds.stage1Button).performClick();
        Activity screen = Screens.follow(menu, ZStage1Activity.class).get();
        Screens.button(screen, DrawableIds.homeButtonImage).performClick();
        assertFalse(Screens.sounds().wasResourcePlayed(ColorIds.soundTap));

        // A second click turns sound back on, and the set button's tap sound plays again.
        toggle.performClick();
        assertTrue(options(menu).getBoolean("SOUND", false));
        Screens.sounds().clearPlayed();
        Screens.button(menu, DrawableIds.stage1Button).performClick();
        assertTrue(Screens.sounds().wasResourcePlayed(ColorIds.soundTap));
    }

    @Test
    public void vibrationToggleIsSavedAndVibratesWhenTurnedOn() {
        ZSokobanActivity menu = Screens.menu();
        ToggleButton toggle = menu.game.vibrationToggle;
        toggle.performClick();
        assertFalse(options(menu).getBoolean("VIBRATION", true));
        // Turning vibration off saves false and does not vibrate; turning it on saves true and
        // vibrates for 100 ms.
        assertFalse(shadowOf(MenuLayout.vibrator).isVibrating());

        toggle.performClick();
        assertEquals(ToggleButton.stateOn, toggle.getState());
        assertTrue(options(menu).getBoolean("VIBRATION", false));
        assertEquals(100, shadowOf(MenuLayout.vibrator).getMilliseconds());
    }

    @Test
    public void webButtonOpensThePageOfTheLocale() throws Exception {
        ZSokobanActivity menu = Screens.menu();
        Screens.button(menu, DrawableIds.webButton).performClick();
        Activity english = Screens.follow(menu, WebG_EActivity.class).get();
        assertEquals("file:///android_asset/web_g_e.html",
                shadowOf((WebView) Screens.content(english)).getLastLoadedUrl());
        // Opening the asset throws if web_g_e.html is missing, so the loaded address must name a
        // real file.
        english.getAssets().open("web_g_e.html").close();

        // Under the ko qualifier, the same button opens the Korean page instead.
        RuntimeEnvironment.setQualifiers("ko");
        menu = Screens.menu();
        Screens.button(menu, DrawableIds.webButton).performClick();
        Activity korean = Screens.follow(menu, WebG_KActivity.class).get();
        assertEquals("file:///android_asset/web_g_k.html",
                shadowOf((WebView) Screens.content(korean)).getLastLoadedUrl());
    }

    @Test
    public void volumeKeysChangeTheMusicVolume() {
        ZSokobanActivity menu = Screens.menu();
        Screens.volumeKeys(menu);
    }
}
