/*
 * Maps the board-size spinner to Pref.fieldSize, where item id 0 gives 3. When the win-run length
 * Pref.toCross would exceed the new size, it lowers that length and moves its spinner to match.
 */
package com.lorretix.tictactoe;

import android.view.View;
import android.widget.AdapterView;

class BoardSizeListener implements AdapterView.OnItemSelectedListener {
    final Pref pref;

    BoardSizeListener(Pref pref) { this.pref = pref; }

    public void onItemSelected(AdapterView<?> parent, View view,
			       int pos, long id)
    {
	Pref.fieldSize = (int)id + 3;
	if (Pref.toCross > Pref.fieldSize)
	{
	    Pref.toCross = Pref.fieldSize;
	    pref.toCrossSpinner.setSelection(Pref.fieldSize - 3);
	}
    }

    public void onNothingSelected(AdapterView<?> parent) { }
}
