/*
 * Builds an OK/Cancel alert whose message is the second menu_items entry followed by a question
 * mark. The attached activity is cast to ConfirmListener in onAttach, and it receives onConfirm or
 * onCancel through the two button listeners.
 */
package com.lorretix.tictactoe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/*
 Simple dialog for confirmation;
 on a button click the attached activity
 is notified through its listener.
  */
public class ConfirmDialog extends DialogFragment {

	ConfirmListener listener;

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		try {
			listener = (ConfirmListener) activity;
		} catch (ClassCastException e) {

			throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		String[] items;
		// menu_items needs at least two entries, or items[1] throws.
		items = getResources().getStringArray(R.array.menu_items);
		builder.setMessage(items[1] + "?");
		builder.setIcon(R.drawable.ic_launcher);
		// Both button listeners hold this fragment, so the callback receives the fragment rather
		// than the alert.
		builder.setPositiveButton(android.R.string.ok, new ConfirmOkListener(this));
		builder.setNegativeButton(android.R.string.cancel, new ConfirmCancelListener(this));

		return builder.create();
	}

}
