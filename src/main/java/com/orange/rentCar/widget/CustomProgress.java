/*
 * Builds and shows a dialog holding a spinner, with a text beside it only when the message is
 * non-empty. show returns the dialog already visible, so the caller only has to dismiss it.
 */
package com.orange.rentCar.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and an optional message, shown while a request runs.
 */
public class CustomProgress extends Dialog {

	public CustomProgress(Context context) {
		super(context);
	}

	public static CustomProgress show(Context context, String message, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		CustomProgress dialog = new CustomProgress(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.addView(new ProgressBar(context));
		// A null or empty message leaves the spinner alone in the layout.
		if (message != null && message.length() > 0) {
			TextView text = new TextView(context);
			text.setText(message);
			layout.addView(text);
		}
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
