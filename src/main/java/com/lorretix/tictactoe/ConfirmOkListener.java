/*
 * Routes the dialog's OK button to the host activity's ConfirmListener.onConfirm, passing the
 * ConfirmDialog fragment as the argument.
 */
package com.lorretix.tictactoe;

import android.content.DialogInterface;

//Ok click method
class ConfirmOkListener implements android.content.DialogInterface.OnClickListener {

	final ConfirmDialog dialog;

	ConfirmOkListener(ConfirmDialog dialog) {

		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		this.dialog.listener.onConfirm(this.dialog);
	}

}
