/*
 * Shows the help screen: four rule pages, each a drawable paired with a string, are handed to a
 * GalleryAdapter that fills the gallery, with a banner ad below it. onPause and onResume call the
 * ad view without a null check, so they rely on onCreate having built it; onDestroy checks for
 * null first.
 */
package com.lorretix.tictactoe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Help extends Activity {

	Gallery gallery;
	
	//реклама
	private AdView adView;
	private AdRequest adRequest;
	
	//закрывает окно помощи	
	public void closeHelp(View view)
	{
	  // The View argument is ignored; finishing returns to whichever screen opened help.
	  finish();
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.help);
	  // Pages appear in the gallery in the order they are added here.
	  ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
	  items.add(new GalleryItem(R.drawable.rule1, R.string.field_size));
	  items.add(new GalleryItem(R.drawable.rule2, R.string.symbols_in_score));
	  items.add(new GalleryItem(R.drawable.rule3, R.string.game_mode_classic));
	  items.add(new GalleryItem(R.drawable.rule4, R.string.game_mode_scores));
	  
	  GalleryAdapter galAdapter = new GalleryAdapter(this, items);
	  gallery = (Gallery)findViewById(R.id.gal_help);
	  gallery.setAdapter(galAdapter);
      
	  //реклама
	  LinearLayout adLayout = (LinearLayout) findViewById(R.id.ll_helpAd);
      adView = new AdView(this);
      // The banner uses the unit id that the main game screen keeps as a public static.
      adView.setAdUnitId(SupTicTacToe.adUnitId);
      adView.setAdSize(AdSize.SMART_BANNER);
      adLayout.addView(adView);
      adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
	  
	}
	//*************** Инициализация окончена ****************
	

	
	//реклама
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}
}
