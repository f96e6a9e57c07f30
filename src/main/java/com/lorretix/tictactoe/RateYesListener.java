/*
 * Positive button of the rating prompt. It records Pref.reviewed as true the same way the negative
 * button does, then opens the store listing through a chooser titled with the dialog message.
 */
package com.lorretix.tictactoe;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

class RateYesListener implements DialogInterface.OnClickListener {
    final RateDialogFragment dialog;

    RateYesListener(RateDialogFragment dialog) { this.dialog = dialog; }

    public void onClick(DialogInterface dialog, int id) {
	SharedPreferences.Editor editor = Pref.prefs.edit();

	editor.putBoolean(Pref.keyIsReview, Pref.reviewed = true);
	editor.commit();
	Intent intent =
	    new Intent(Intent.ACTION_VIEW,
		       Uri.parse("https://play.google.com/store/apps/details?id=com.example.tictactoe"));
	// Goes through the fragment's activity, so the fragment must still be attached when the button
	// is pressed.
	this.dialog.getActivity().startActivity(Intent.createChooser(intent,
	    this.dialog.getString(R.string.reviewDlgMsg)));
    }
}
