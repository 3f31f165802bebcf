/*
 * Shows a titled screen with a WebView that loads the address OrangeApp.serverUrl returns for the
 * "url" extra; the title's left view only finishes the activity.
 */
package com.orange.rentCar.activity.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.util.BaseTitle;

/**
 * An article of the news centre: the page at the extra "url", through the server setting.
 */
public class NewsWebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_web);
		new BaseTitle(this).setTitle(new BaseTitle.TitleSetting() {
			@Override
			public void setTitle(View left, TextView middle, TextView right) {
				middle.setText("新闻详情");
				left.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
		});
		WebView webView = (WebView) findViewById(R.id.news_web);
		// getStringExtra returns null when the extra is absent, and that null is passed to
		// serverUrl unchanged.
		webView.loadUrl(OrangeApp.serverUrl(getIntent().getStringExtra("url")));
	}
}
