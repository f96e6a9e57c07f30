package com.lorretix.tictactoe;

import android.widget.CompoundButton;

class PrefCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Pref pref;

    PrefCheckListener(Pref pref) { this.pref = pref; }

    public void onCheckedChanged(CompoundButton buttonView,
				 boolean isChecked) {
	// Enables the second name field only in two-player mode. Unchecking it resets that field to a
	// fixed name; checking it shows the stored name again.
	Pref.twoPlayers = isChecked;
	pref.playerTwoEdit.setEnabled(isChecked);
	if (! isChecked)
	    pref.playerTwoEdit.setText("TicTacDroid");
	else
	    pref.playerTwoEdit.setText(Pref.prefs.getString(Pref.keyPlayer2,
		pref.getString(R.string.player2_title)));
    }
}
