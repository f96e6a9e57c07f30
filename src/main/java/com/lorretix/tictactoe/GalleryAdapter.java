/*
 * Binds a list of GalleryItem entries to gallery_view rows, one icon and one caption per position,
 * reusing recycled views when the adapter view supplies one.
 */
package com.lorretix.tictactoe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

	Context context;

	LayoutInflater inflater;

	/**
	 * Raw list; every element must be a GalleryItem, or the cast in getView fails.
	 */
	ArrayList items;

	public GalleryAdapter(Context context, ArrayList items) {

		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled view already has the layout, so inflation happens only when none is passed;
		// the text and image are rebound in both cases.
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.gallery_view, parent, false);
		}
		GalleryItem item = (GalleryItem) getItem(position);
		((TextView) v.findViewById(R.id.tv_gallery)).setText(item.label);
		((ImageView) v.findViewById(R.id.iv_gallery)).setImageResource(item.imageRes);
		return v;
	}
}
