/*
 * Pairs a drawable resource id with a string resource id for one gallery row.
 */
package com.lorretix.tictactoe;

public class GalleryItem {

	public int imageRes;
	public int label;

	GalleryItem(int imageRes, int label) {

		this.imageRes = imageRes;
		this.label = label;
	}

}
