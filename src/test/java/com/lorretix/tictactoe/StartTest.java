/*
 * Checks the two start screens. SplashAd opens Splash at once when offline, once its interstitial
 * closes when online, or when the ad fails to load. Splash opens the game after its version
 * animation. In each case the screen being left must finish.
 */
package com.lorretix.tictactoe;

import static com.lorretix.tictactoe.Screens.app;
import static com.lorretix.tictactoe.Screens.idle;
import static com.lorretix.tictactoe.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void offlineStartOpensSplashAtOnce() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Only create() runs, so Splash must already be started from within creation.
        SplashAd start = Robolectric.buildActivity(SplashAd.class).create().get();
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void onlineStartShowsTheInterstitialAndOpensSplashWhenItCloses() {
        SplashAd start = Robolectric.buildActivity(SplashAd.class).create().get();
        // Online, nothing is started during creation. Running the due looper work is what leads to
        // Splash.
        assertNull(nextStarted());
        idle(0);
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void interstitialThatFailsToLoadOpensSplash() {
        SplashAd start = Robolectric.buildActivity(SplashAd.class).create().get();
        // The listener's failure callback is called directly, without a real ad load, and must
        // still open Splash.
        new SplashAdListener(start).onAdFailedToLoad(3);
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void splashOpensTheGameWhenTheVersionAnimationEnds() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Three simulated seconds cover the version animation, after which the game screen is
        // started.
        idle(3000);
        assertEquals(SupTicTacToe.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
