/*
 * Checks the settings screen against the shared preference file and Pref's static fields. Stored
 * values must appear in the controls, and edits are written when the screen pauses. Pref.loadPrefs
 * reads them back into the statics, and a paused game screen applies them on resume. Spinner
 * positions sit three below their values: size position 2 is 5 and position 4 is 7, and run
 * position 1 is 4 and position 3 is 6.
 */
package com.lorretix.tictactoe;

import static com.lorretix.tictactoe.Screens.text;
import static com.lorretix.tictactoe.Screens.app;
import static com.lorretix.tictactoe.Screens.idle;
import static com.lorretix.tictactoe.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsShowTheValuesSaveEditsOnLeavingAndApplyBackInTheGame() {
        prefs().putString("player1", "Ann").putInt("field size", 5).putInt("to cross", 4)
                .putInt("difficalty", 1).putInt("style", 2).putBoolean("isclassic", false).commit();
        // The game is built and paused before the settings open, so resuming it later shows
        // whether it reapplies the new settings.
        ActivityController<SupTicTacToe> game = Robolectric.buildActivity(SupTicTacToe.class).setup().pause();
        ActivityController<Pref> settings = Robolectric.buildActivity(Pref.class).setup();
        Pref pref = settings.get();
        EditText name2 = pref.findViewById(R.id.ed_name2);
        assertEquals("Ann", text(pref, R.id.ed_name1));
        // The second name is disabled because two-player mode is off in the stored values.
        assertFalse(name2.isEnabled());
        assertEquals(2, pref.fieldSizeSpinner.getSelectedItemPosition());
        assertEquals(1, pref.toCrossSpinner.getSelectedItemPosition());
        // Difficulty 1 shows as normal, style 2 as steel, and isclassic false as scores mode.
        // Keep-screen is checked although it was never stored.
        assertEquals(R.id.rb_normal, ((RadioGroup) pref.findViewById(R.id.rg_1)).getCheckedRadioButtonId());
        assertEquals(R.id.rb_steel, ((RadioGroup) pref.findViewById(R.id.rg_style)).getCheckedRadioButtonId());
        assertEquals(R.id.rb_modescores, ((RadioGroup) pref.findViewById(R.id.rg_gameMode)).getCheckedRadioButtonId());
        assertTrue(((CheckBox) pref.findViewById(R.id.chB_keepScreen)).isChecked());

        ((CheckBox) pref.findViewById(R.id.chB_is2players)).setChecked(true);
        assertTrue(name2.isEnabled());
        name2.setText("Bob");
        pref.fieldSizeSpinner.setSelection(4);
        // Idling lets the size spinner's selection callback run before the run length is chosen,
        // since the run length is limited by the size.
        idle(0);
        pref.toCrossSpinner.setSelection(3);
        idle(0);
        ((RadioGroup) pref.findViewById(R.id.rg_1)).check(R.id.rb_hard);
        ((RadioGroup) pref.findViewById(R.id.rg_style)).check(R.id.rb_abstract);
        ((RadioGroup) pref.findViewById(R.id.rg_gameMode)).check(R.id.rb_modeclassic);
        ((CheckBox) pref.findViewById(R.id.chB_keepScreen)).setChecked(false);
        pref.closeSettings(null);
        // Closing alone is not the save point; the pause that follows leaving writes the edits to
        // the file.
        settings.pause();
        assertTrue(pref.isFinishing());

        Pref.loadPrefs(app());
        assertEquals("Bob", Pref.playerTwoName);
        // Size position 4 reloads as 7 and run position 3 as 6. Hard reloads as 2 and abstract as
        // style 1, with classic and two players on and keep-screen off.
        assertEquals(7, Pref.fieldSize);
        assertEquals(6, Pref.toCross);
        assertEquals(2, Pref.difficulty);
        assertEquals(1, Pref.style);
        assertTrue(Pref.classicMode && Pref.twoPlayers);
        assertFalse(Pref.keepScreenOn);

        SupTicTacToe back = game.resume().get();
        assertEquals(7, back.board.getField_size());
        assertEquals("Bob", text(back, R.id.tv_O));
        // Style 1 shows background back1, the second player's name replaces O's label, and the
        // keep-screen window flag is cleared.
        assertEquals(R.drawable.back1, shadowOf(back.mainLayout.getBackground()).getCreatedFromResId());
        assertEquals(0, back.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void loadingRaisesTheSizeToThreeAndCapsTheRunLength() {
        // Loading raises a stored size 2 to 3 and caps a stored run length of 5 at that size.
        prefs().putInt("field size", 2).putInt("to cross", 5).commit();
        Pref.loadPrefs(app());
        assertEquals(3, Pref.fieldSize);
        assertEquals(3, Pref.toCross);
    }

    @Test
    public void runLengthNeverExceedsTheFieldSize() {
        prefs().putInt("field size", 5).putInt("to cross", 5).commit();
        Pref.loadPrefs(app());
        Pref pref = Robolectric.buildActivity(Pref.class).setup().get();
        // On a size-5 board, asking for run position 3 (6) is pulled back to position 2, and
        // Pref.toCross stays 5.
        pref.toCrossSpinner.setSelection(3);
        idle(0);
        assertEquals(2, pref.toCrossSpinner.getSelectedItemPosition());
        assertEquals(5, Pref.toCross);
        // Shrinking the board to position 1 (size 4) lowers the stored run length to 4 and moves
        // its spinner to position 1.
        pref.fieldSizeSpinner.setSelection(1);
        idle(0);
        assertEquals(4, Pref.toCross);
        assertEquals(1, pref.toCrossSpinner.getSelectedItemPosition());
    }

    @Test
    public void uncheckingTwoPlayersResetsTheSecondNameButKeepsTheStoredOne() {
        prefs().putBoolean("is 2 players", true).putString("player2", "Bob").commit();
        Pref.loadPrefs(app());
        ActivityController<Pref> settings = Robolectric.buildActivity(Pref.class).setup();
        EditText name2 = settings.get().findViewById(R.id.ed_name2);
        assertEquals("Bob", name2.getText().toString());
        ((CheckBox) settings.get().findViewById(R.id.chB_is2players)).setChecked(false);
        // Unchecking shows the default second name, disables the field and clears Pref.twoPlayers
        // at once.
        assertEquals("TicTacDroid", name2.getText().toString());
        assertFalse(name2.isEnabled() || Pref.twoPlayers);

        // Leaving in one-player mode keeps the stored name, and ticking the box again shows it.
        settings.pause();
        // A new settings screen reads the file again, so what it shows is what the previous pause
        // wrote.
        ActivityController<Pref> again = Robolectric.buildActivity(Pref.class).setup();
        ((CheckBox) again.get().findViewById(R.id.chB_is2players)).setChecked(true);
        assertEquals("Bob", text(again.get(), R.id.ed_name2));
        again.pause();
        Pref.loadPrefs(app());
        assertEquals("Bob", Pref.playerTwoName);
    }
}
