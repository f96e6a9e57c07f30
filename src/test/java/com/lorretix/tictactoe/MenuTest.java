/*
 * Tests the game's menu, the quit confirmation, the back key and the rating prompt. All of these
 * are dialog fragments, found by tag in the support fragment manager after the looper has run. The
 * menu and the quit confirmation share the tag "jhjhj". The back key resets a zoomed layout first.
 * Otherwise it shows the rating prompt when due and online, and the quit confirmation in every
 * other case. Answers to the prompt are checked in the stored preference file.
 */
package com.lorretix.tictactoe;

import static com.lorretix.tictactoe.Screens.app;
import static com.lorretix.tictactoe.Screens.game;
import static com.lorretix.tictactoe.Screens.idle;
import static com.lorretix.tictactoe.Screens.key;
import static com.lorretix.tictactoe.Screens.nextStarted;
import static com.lorretix.tictactoe.Screens.prefs;
import static com.lorretix.tictactoe.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Opens the menu with its button and taps the entry at the index. */
    private static void choose(SupTicTacToe game, int index) {
        // Idling after the click lets the fragment transaction commit, so the lookup by tag finds
        // the menu.
        game.findViewById(R.id.btn_menu).performClick();
        idle(0);
        ChoiceDialog menu = (ChoiceDialog) game.getSupportFragmentManager().findFragmentByTag("jhjhj");
        ListView list = (ListView) menu.getDialog().findViewById(R.id.lv_choice);
        // Guards the entry order: index 3 must be Info, matching the indexes the tests pass in.
        assertEquals("Info", list.getAdapter().getItem(3));
        // No row view is given; position and id are both the index.
        list.performItemClick(null, index, index);
        idle(0);
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle(0);
    }

    private static String started() {
        return nextStarted().getComponent().getClassName();
    }

    private static AlertDialog shownDialog(SupTicTacToe game, String tag) {
        DialogFragment shown = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag(tag);
        // The fragment's own dialog must be showing; the latest AlertDialog is then taken as that
        // same dialog.
        assertTrue(shown.getDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void menuEntriesStartANewGameOrOpenTheirScreens() {
        SupTicTacToe game = game();
        tap(game.board, 0, 0);
        // Menu entry 0 starts over: turns drop to 0 and (0,0) is back to the empty value 1.
        choose(game, 0);
        assertEquals(0, game.board.getTurns());
        assertEquals(1, game.board.game.getCell(0, 0));
        choose(game, 2);
        assertEquals(Pref.class.getName(), started());
        choose(game, 3);
        assertEquals(Sevvetinfo.class.getName(), started());
        choose(game, 4);
        assertEquals(Help.class.getName(), started());
        // The hardware menu key must open the same menu fragment as the button.
        key(game, KeyEvent.KEYCODE_MENU);
        assertTrue(game.getSupportFragmentManager().findFragmentByTag("jhjhj") instanceof ChoiceDialog);
    }

    @Test
    public void quitAsksFirstAndOkFinishesWhileCancelStays() {
        SupTicTacToe game = game();
        choose(game, 1);
        AlertDialog confirm = shownDialog(game, "jhjhj");
        assertEquals("Quit?", shadowOf(confirm).getMessage().toString());
        // Cancel removes the confirmation fragment and leaves the game running. A second Quit
        // answered with OK finishes it.
        press(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertNull(game.getSupportFragmentManager().findFragmentByTag("jhjhj"));
        assertFalse(game.isFinishing());
        choose(game, 1);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void backUndoesAZoomThenOffersRatingOnlyWhenDueAndOnline() {
        SupTicTacToe zoomed = game();
        // Scale 2 on both axes marks a zoomed board. Back must restore scale 1 and open no dialog.
        zoomed.mainLayout.setScaleX(2);
        zoomed.mainLayout.setScaleY(2);
        key(zoomed, KeyEvent.KEYCODE_BACK);
        assertEquals(1f, zoomed.mainLayout.getScaleX(), 0f);
        assertNull(zoomed.getSupportFragmentManager().findFragmentByTag("jhjhj"));
        assertNull(zoomed.getSupportFragmentManager().findFragmentByTag("review dialog"));

        // With fresh preferences (no prompt time stored, not reviewed) and Robolectric's default
        // active network, back shows the rating prompt.
        SupTicTacToe due = game();
        key(due, KeyEvent.KEYCODE_BACK);
        assertTrue(due.getSupportFragmentManager().findFragmentByTag("review dialog") instanceof RateDialogFragment);

        // Preferences persist through this test. A prompt 30 s ago is too recent, and at 70 s a
        // stored review still suppresses it. The last case keeps the 70 s time and clears the
        // review, but goes offline, so the quit dialog shows every time.
        prefs().putLong("review last show", System.currentTimeMillis() - 30000).commit();
        assertQuitDialogOnBack(game());
        prefs().putLong("review last show", System.currentTimeMillis() - 70000).putBoolean("isreview", true).commit();
        assertQuitDialogOnBack(game());
        prefs().putBoolean("isreview", false).commit();
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertQuitDialogOnBack(game());
    }

    private static void assertQuitDialogOnBack(SupTicTacToe game) {
        key(game, KeyEvent.KEYCODE_BACK);
        assertTrue(game.getSupportFragmentManager().findFragmentByTag("jhjhj") instanceof ConfirmDialog);
        assertNull(game.getSupportFragmentManager().findFragmentByTag("review dialog"));
    }

    private static AlertDialog ratingDialog() {
        SupTicTacToe game = game();
        key(game, KeyEvent.KEYCODE_BACK);
        return shownDialog(game, "review dialog");
    }

    @Test
    public void ratingYesStoresReviewedAndOpensTheStoreThroughAChooser() {
        // Yes stores the reviewed flag and starts a chooser titled with the review message. The
        // chooser wraps a VIEW intent whose link holds "details?id=".
        press(ratingDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(stored().getBoolean("isreview", false));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app().getString(R.string.reviewDlgMsg), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent store = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("details?id="));
    }

    @Test
    public void ratingNoStoresReviewedAndLaterStoresThePromptTime() {
        // No also stores the reviewed flag but starts nothing.
        press(ratingDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(stored().getBoolean("isreview", false));
        assertNull(nextStarted());

        // The flag is cleared so the prompt is due again. Later must leave it false and store a
        // prompt time no earlier than before.
        prefs().putBoolean("isreview", false).commit();
        long before = System.currentTimeMillis();
        press(ratingDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertFalse(stored().getBoolean("isreview", true));
        assertTrue(stored().getLong("review last show", 0) >= before);
    }

    /**
     * Reads the same file that Screens.prefs edits, so the dialog's writes can be checked.
     */
    private static SharedPreferences stored() {
        return app().getSharedPreferences("preference", Context.MODE_PRIVATE);
    }
}
