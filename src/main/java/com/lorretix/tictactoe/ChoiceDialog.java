/*
 * Shows the menu_items string array as a tappable list in a dialog fragment with a transparent
 * window background. The host activity becomes the ChoiceListener when the fragment attaches.
 * ChoiceClickListener then passes the tapped position to it and closes the dialog.
 */
package com.lorretix.tictactoe;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/*
 * The dialog fragment with a simple listview
 */
public class ChoiceDialog extends DialogFragment {

	/**
	 * The host activity, cast in onAttach; the click listener reads this field directly.
	 */
	ChoiceListener listener;

	public static ChoiceDialog newInstance(CharSequence title) {

		ChoiceDialog frag = new ChoiceDialog();
		Bundle args = new Bundle();
		args.putCharSequence("title", title);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		
		View v = inflater.inflate(R.layout.choice_layout, null);
		ListView lv = (ListView) v.findViewById(R.id.lv_choice);
		lv.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.listitem, getResources()
				.getStringArray(R.array.menu_items)));

		lv.setOnItemClickListener(new ChoiceClickListener(this));
		// getDialog is null when the fragment is not shown as a dialog, so this needs dialog mode.
		// The transparent window leaves only the inflated layout visible.
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		return v;
	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		try {
			// A host that does not implement ChoiceListener fails at attach time rather than at
			// the first tap.
			listener = (ChoiceListener) activity;
		} catch (ClassCastException e) {

			throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

}
