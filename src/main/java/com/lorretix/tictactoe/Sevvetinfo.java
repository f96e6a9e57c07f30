/*
 * Shows an info screen of image buttons: six open a web page through a chooser and one closes the
 * screen. The activity is the single click listener for all seven buttons and picks the action
 * from the clicked view's id; an id not in the switch does nothing.
 */
package com.lorretix.tictactoe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class Sevvetinfo extends Activity implements View.OnClickListener {

	ImageButton knotsButton;
	ImageButton bullsButton;
	ImageButton smsButton;
	ImageButton roachButton;
	ImageButton closeButton;
	ImageButton sms2Button;
	ImageButton aboutButton;

	private void openUrl(String url) {
		Uri uri = Uri.parse(url);
		// Wrapping the view intent in a chooser lets the user pick which app opens the page, under
		// a title from a string resource.
		startActivity(Intent.createChooser(
				new Intent(Intent.ACTION_VIEW, uri),
				getResources().getString(R.string.toSiteTitle)));
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Each case matches a button wired up in onCreate; five open store pages, one opens a web
		// site and one closes the screen.
		switch (v.getId()) {
		case R.id.ib_close_info:
			finish();
			break;
		case R.id.ib_bulls:
			openUrl("http://play.google.com/store/apps/details?id=com.appmaker.guessf");
			break;
		case R.id.ib_knots:
			openUrl("http://play.google.com/store/apps/details?id=com.appmaker.knots");
			break;
		case R.id.ib_sms:
			openUrl("http://play.google.com/store/apps/details?id=com.appmaker.smsrec");
			break;
		case R.id.ib_sms2:
			openUrl("http://play.google.com/store/apps/details?id=com.appmaker.smsrec2");
			break;
		case R.id.ib_roach:
			openUrl("http://play.google.com/store/apps/details?id=com.appmaker.killroach");
			break;
		case R.id.ib_about:
			openUrl("http://www.appmaker.example");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sevvetinfo);

		// Every one of these ids must exist in the layout, or the setOnClickListener calls below
		// fail on null.
		knotsButton = (ImageButton) findViewById(R.id.ib_knots);
		bullsButton = (ImageButton) findViewById(R.id.ib_bulls);
		smsButton = (ImageButton) findViewById(R.id.ib_sms);
		roachButton = (ImageButton) findViewById(R.id.ib_roach);
		closeButton = (ImageButton) findViewById(R.id.ib_close_info);
		sms2Button = (ImageButton) findViewById(R.id.ib_sms2);
		aboutButton = (ImageButton) findViewById(R.id.ib_about);

		sms2Button.setOnClickListener(this);
		bullsButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		knotsButton.setOnClickListener(this);
		roachButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
