package com.lorretix.tictactoe;

import android.support.v4.app.DialogFragment;

/*
 The interface to show dialog message
 with Ok/Cancel buttons
 */
public interface ConfirmListener {

	/**
	 * Both callbacks receive the fragment whose button was clicked.
	 */
	public void onConfirm(DialogFragment dialog);

	public void onCancel(DialogFragment dialog);

}
