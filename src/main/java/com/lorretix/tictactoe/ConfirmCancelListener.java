/*
 * Routes the dialog's Cancel button to the host activity's ConfirmListener.onCancel, passing the
 * ConfirmDialog fragment rather than the platform DialogInterface.
 */
package com.lorretix.tictactoe;

import android.content.DialogInterface;

// Cancel listener
class ConfirmCancelListener implements android.content.DialogInterface.OnClickListener {

	final ConfirmDialog dialog;

	ConfirmCancelListener(ConfirmDialog dialog) {

		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		this.dialog.listener.onCancel(this.dialog);
	}

}
