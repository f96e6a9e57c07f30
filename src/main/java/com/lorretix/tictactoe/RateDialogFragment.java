/*
 * Builds the rating prompt: a titled dialog whose positive, negative and neutral buttons go to
 * RateYesListener, RateNoListener and RateLaterListener. Each listener holds this fragment, and
 * the dialog is rebuilt from string resources whenever the fragment creates it.
 */
package com.lorretix.tictactoe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class RateDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

	builder.setPositiveButton(R.string.positiveBtn,
	    new RateYesListener(this));
	builder.setNegativeButton(R.string.negativeBtn,
	    new RateNoListener(this));
	builder.setNeutralButton(R.string.neutralBtn,
	    new RateLaterListener(this));
	builder.setTitle(R.string.reviewDlgTitle).setMessage(R.string.reviewDlgMsg);

	return builder.create();
    }
}
