/*
 * Launches Splash and checks that it shows a SplashView. It then advances the main looper 3000 ms
 * and expects Splash to be finishing and to have started the menu, whose content is a MenuLayout.
 */
package com.weltedor.sokobanxd;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sokoban.resources.SplashView;

/** The app's start: the launcher Splash fades in, then goes on to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Prints each screen reached and the class of its content view to the test output.
     */
    private static void print(Activity screen) {
        System.out.println("Showing: " + screen.getClass().getSimpleName()
                + " (" + Screens.content(screen).getClass().getSimpleName() + ")");
    }

    @Test
    public void splashGoesOnToTheMainMenu() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        print(splash);
        assertTrue(Screens.content(splash) instanceof SplashView);

        // Splash must be finishing and must have started the menu within 3000 ms of looper time.
        Screens.idle(3000);
        assertTrue(splash.isFinishing());
        ZSokobanActivity menu = Screens.follow(splash, ZSokobanActivity.class).get();
        print(menu);
        assertTrue(Screens.content(menu) instanceof MenuLayout);
    }
}
