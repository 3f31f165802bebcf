/*
 * Shows the message as a short Android toast in the given context.
 */
package com.orange.rentCar.widget;

import android.content.Context;
import android.widget.Toast;

public class MyToast {
	public static void Toast(Context context, String message) {
		android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
	}
}
