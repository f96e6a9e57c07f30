/*
 * Win-run spinner, where item id n means a run of n+3. Ids up to the board-size position are
 * accepted, so the run never exceeds the board; otherwise the spinner snaps back. Example: on
 * board 4 (position 1), picking 5 (id 2) resets the spinner to 4.
 */
package com.lorretix.tictactoe;

import android.view.View;
import android.widget.AdapterView;

class WinRunSelectListener implements AdapterView.OnItemSelectedListener {
    final Pref pref;

    WinRunSelectListener(Pref pref) { this.pref = pref; }

    public void onItemSelected(AdapterView<?> parent, View view,
			       int pos, long id) {
	if (id <= pref.fieldSizeSpinner.getSelectedItemPosition())
	    Pref.toCross = (int)id + 3;
	else
	    pref.toCrossSpinner.setSelection(Pref.fieldSize - 3);
    }

    public void onNothingSelected(AdapterView<?> parent) { }
}
