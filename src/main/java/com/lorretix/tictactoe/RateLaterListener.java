/*
 * Neutral button of the rating prompt. It writes the current time both to Pref.lastReviewPrompt in
 * memory and to the shared preferences under Pref.keyReviewLastShow, so the two hold the same
 * timestamp.
 */
package com.lorretix.tictactoe;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RateLaterListener implements DialogInterface.OnClickListener {
    final RateDialogFragment dialog;

    RateLaterListener(RateDialogFragment dialog) { this.dialog = dialog; }

    public void onClick(DialogInterface dialog, int id) {
	long currenttime = System.currentTimeMillis();
	SharedPreferences.Editor editor = Pref.prefs.edit();

	editor.putLong(Pref.keyReviewLastShow,
	    Pref.lastReviewPrompt = currenttime);
	editor.commit();
    }
}
