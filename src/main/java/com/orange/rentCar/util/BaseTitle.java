package com.orange.rentCar.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.orange.rentCar.R;

/**
 * The title bar that a screen's layout includes (layout base_title): the screen sets its back
 * view, title and right-hand text through a TitleSetting.
 */
public class BaseTitle {
	private final Activity activity;

	public BaseTitle(Activity activity) {
		this.activity = activity;
	}

	public void setTitle(TitleSetting setting) {
		setting.setTitle(activity.findViewById(R.id.title_back),
				(TextView) activity.findViewById(R.id.title_text),
				(TextView) activity.findViewById(R.id.title_right));
	}

	public interface TitleSetting {
		void setTitle(View left, TextView middle, TextView right);
	}
}
