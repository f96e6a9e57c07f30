/*
 * Forwards a tap on a row of the choice list to the owning dialog's listener as the row position,
 * then dismisses that dialog.
 */
package com.lorretix.tictactoe;

import android.view.View;
import android.widget.AdapterView;

//Item click listener
class ChoiceClickListener implements android.widget.AdapterView.OnItemClickListener {

	final ChoiceDialog fragment;

	ChoiceClickListener(ChoiceDialog fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		fragment.listener.onChoiceSelected(position);
		fragment.dismiss();
	}

}
