/*
 * Shows the app icon as the whole screen while it asks the server for the start adverts, then
 * hands over to GuideActivity. Success and failure of the request both lead to the same hand-off,
 * and any adverts are left in the static adb for the next screen to read.
 */
package com.orange.rentCar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.orange.rentCar.R;
import com.orange.rentCar.bean.AdvertisementBean;
import com.orange.rentCar.http.HttpResultHandler;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.http.OHttpRequestInterface;

/**
 * The launcher: loads the start adverts, then opens GuideActivity with this screen's extras.
 */
public class SplashActivity extends Activity {

	/** The start adverts for GuideActivity; null when the server gave none. */
	public static AdvertisementBean adb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView logo = new ImageView(this);
		logo.setImageResource(R.drawable.icon);
		setContentView(logo);
		// Cleared on every launch so that adverts from an earlier run are not passed on when this
		// request fails.
		adb = null;
		new OHttpRequestImpl(this, false).requestSplashHandler(OHttpRequestInterface.GET_SPLASH_URL, null,
				new HttpResultHandler() {
					@Override
					public void success(Object result) {
						adb = (AdvertisementBean) result;
						toGuide();
					}

					@Override
					public void failure() {
						toGuide();
					}
				});
	}

	private void toGuide() {
		Intent i = new Intent(this, GuideActivity.class);
		// Forwards whatever extras started this screen; finish then drops the splash from the back
		// stack.
		if (getIntent().getExtras() != null) {
			i.putExtras(getIntent().getExtras());
		}
		startActivity(i);
		finish();
	}
}
