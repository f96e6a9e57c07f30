/*
 * Checks the help gallery and the info screen. The help adapter must give four pages, each pairing
 * a rule picture with its caption. Each info button must start a chooser wrapping an ACTION_VIEW
 * intent whose link ends as expected. The close handlers must finish both screens.
 */
package com.lorretix.tictactoe;

import static com.lorretix.tictactoe.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpInfoTest {

    @Test
    public void helpShowsTheFourRulePagesWithTheirCaptions() {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        // Pages come straight from the gallery's adapter via getView with no recycled view, so no
        // scrolling or layout pass is needed.
        Adapter pages = help.gallery.getAdapter();
        int[] pictures = {R.drawable.rule1, R.drawable.rule2, R.drawable.rule3, R.drawable.rule4};
        int[] captions = {R.string.field_size, R.string.symbols_in_score, R.string.game_mode_classic,
            R.string.game_mode_scores};
        // The count is fixed at four, so adding a page means extending both arrays and this
        // number.
        assertEquals(4, pages.getCount());
        for (int i = 0; i < 4; i++) {
            View page = pages.getView(i, null, help.gallery);
            assertEquals(help.getString(captions[i]),
                    ((TextView) page.findViewById(R.id.tv_gallery)).getText().toString());
            assertEquals(pictures[i],
                    shadowOf(((ImageView) page.findViewById(R.id.iv_gallery)).getDrawable()).getCreatedFromResId());
        }
        help.closeHelp(null);
        assertTrue(help.isFinishing());
    }

    @Test
    public void infoButtonsOpenTheirLinksThroughAChooserAndCloseCloses() {
        Sevvetinfo info = Robolectric.buildActivity(Sevvetinfo.class).setup().get();
        // Buttons and expected link endings are paired by index, so both arrays must keep the same
        // order.
        int[] buttons = {R.id.ib_knots, R.id.ib_bulls, R.id.ib_sms, R.id.ib_sms2, R.id.ib_roach, R.id.ib_about};
        String[] links = {"com.appmaker.knots", "com.appmaker.guessf", "com.appmaker.smsrec",
            "com.appmaker.smsrec2", "com.appmaker.killroach", "www.appmaker.example"};
        for (int i = 0; i < buttons.length; i++) {
            info.findViewById(buttons[i]).performClick();
            // nextStarted removes the recorded intent, so each pass sees only the chooser its own
            // click started.
            Intent chooser = nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(info.getString(R.string.toSiteTitle), chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            // Only the end of the link is compared, leaving its scheme and prefix free.
            assertTrue(link.getDataString().endsWith(links[i]));
        }
        info.findViewById(R.id.ib_close_info).performClick();
        assertTrue(info.isFinishing());
    }
}
