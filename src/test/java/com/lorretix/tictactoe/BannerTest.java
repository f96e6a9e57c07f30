/*
 * Checks that each ad-carrying screen keeps its banner in step with its own lifecycle. The banner
 * is the first child of a holder layout whose id differs per screen. Its text must read loaded
 * after create, resumed after start and resume, paused after pause, and destroyed after stop and
 * destroy.
 */
package com.lorretix.tictactoe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * Only create() runs first, so the loaded text is checked before any later lifecycle step. The
     * same TextView is then re-read after each controller call.
     */
    private static void assertBannerFollows(Class<? extends Activity> screen, Intent intent, int holder) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).create();
        TextView banner = (TextView) ((ViewGroup) controller.get().findViewById(holder)).getChildAt(0);
        assertEquals("Ad: loaded", banner.getText().toString());
        controller.start().resume();
        assertEquals("Ad: resumed", banner.getText().toString());
        controller.pause();
        assertEquals("Ad: paused", banner.getText().toString());
        controller.stop().destroy();
        assertEquals("Ad: destroyed", banner.getText().toString());
    }

    @Test
    public void eachScreenAddsLoadsPausesResumesAndDestroysItsBanner() {
        assertBannerFollows(SupTicTacToe.class, null, R.id.l_ad);
        assertBannerFollows(Pref.class, null, R.id.ll_settingsAd);
        assertBannerFollows(Help.class, null, R.id.ll_helpAd);
        // Only WinScreen is given an intent, carrying the two score strings a finished game sends.
        // The other screens are built with a null intent.
        Intent result = new Intent().putExtra("p1scores", "1").putExtra("p2scores", "0");
        assertBannerFollows(WinScreen.class, result, R.id.ll_win);
    }
}
