/*
 * Builds five menus in a row and checks that the saved ADMOBCOUNT option counts them, with the
 * private interstitialAd field set only on the fifth.
 */
package com.weltedor.sokobanxd;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sokoban.resources.AppConfig;

/** The menu counts its launches and loads an interstitial from the fifth on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void fifthMenuLaunchLoadsTheInterstitial() throws Exception {
        // interstitialAd is private, so it is read through reflection.
        Field ad = ZSokobanActivity.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        for (int launch = 1; launch <= 5; launch++) {
            ZSokobanActivity menu = Screens.menu();
            // The count persists across menus built within one test, so menu n reads n.
            assertEquals(launch, menu.getSharedPreferences(AppConfig.optionPrefs, 0).getInt("ADMOBCOUNT", 0));
            assertEquals(launch == 5, ad.get(menu) != null);
        }
    }
}
