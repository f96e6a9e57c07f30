/*
 * Negative button of the rating prompt. It sets Pref.reviewed to true, both in memory and in the
 * shared preferences under Pref.keyIsReview.
 */
package com.lorretix.tictactoe;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RateNoListener implements DialogInterface.OnClickListener {
    final RateDialogFragment dialog;

    RateNoListener(RateDialogFragment dialog) { this.dialog = dialog; }

    public void onClick(DialogInterface dialog, int id) {
	SharedPreferences.Editor editor = Pref.prefs.edit();

	editor.putBoolean(Pref.keyIsReview, Pref.reviewed = true);
	editor.commit();
    }
}
