package com.lorretix.tictactoe;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.e;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/*
 * The dialog fragment with a simple listview
 */
public class ChoiceDialog extends e {

	ChoiceListener listener;

	/**
	 * The title goes into the arguments bundle under "title".
	 */
	public static ChoiceDialog newInstance(CharSequence title) {

		ChoiceDialog frag = new ChoiceDialog();
		Bundle args = new Bundle();
		args.putCharSequence("title", title);
		frag.f(args);
		return frag;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		
		// The list shows R.array.menu_items. A tap passes its position to the host activity.
		View v = inflater.inflate(R.layout.choice_layout, null);
		ListView lv = (ListView) v.findViewById(R.id.lv_choice);
		lv.setAdapter(new ArrayAdapter<String>(j(), R.layout.listitem, k()
				.getStringArray(R.array.menu_items)));

		lv.setOnItemClickListener(new ChoiceClickListener(this));
		// A transparent window background lets only the inflated layout draw.
		b().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		return v;
	}

	@Override
	public void a(Activity activity) {

		super.a(activity);
		try {
			// The host activity must implement ChoiceListener, or attaching throws
			// ClassCastException.
			listener = (ChoiceListener) activity;
		} catch (ClassCastException e) {

			throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
		}
	}

	@Override
	public void a(Bundle savedInstanceState) {

		super.a(savedInstanceState);
	}

}
