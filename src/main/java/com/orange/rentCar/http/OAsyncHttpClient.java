/*
 * Wraps loopj's AsyncHttpClient with a 30-second timeout and a connectivity check on GET. When
 * OrangeApp reports no connection, it shows a single app-wide notice dialog, and the request is
 * sent either way.
 */
package com.orange.rentCar.http;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeApp;

public class OAsyncHttpClient extends AsyncHttpClient {
	// 网络访问超时时间，30秒
	private static final int TIME_OUT = 30 * 1000;
	private static final String TAG = "OAsyncHttpClient";

	public OAsyncHttpClient() {
		super();
		setTimeout(TIME_OUT);
	}
	
	public void get(Context context, String url, RequestParams params,
			OAsyncHttpResponseHandler responseHandler) {
		if (OrangeApp.getInstance().isConnect() == false) {
			Log.d(TAG, "网络连接失败");
			showDialog(context.getResources().getString(R.string.CannotReadNetworkData), context);
		}
		super.get(context, url, params, responseHandler);
	}


	/**
	 * 弹出Dialog，用于提示信息
	 * 
	 * @param message
	 *            Dialog中显示的信息
	 */
	private void showDialog(String message, Context c) {
		AlertDialog mAlertDialog = OrangeApp.getInstance().getAlertDialog();
		// The dialog is kept in OrangeApp, so no second notice is built while one is showing. A
		// dismissed or absent dialog is replaced by a new one.
		if (null == mAlertDialog || !mAlertDialog.isShowing()) {
			AlertDialog.Builder build = new AlertDialog.Builder(c);
			build.setTitle("温馨提示");
			build.setMessage(message);
			// The empty listener still adds the button, and tapping the button closes the dialog.
			build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			AlertDialog ad = build.create();
			OrangeApp.getInstance().setAlertDialog(ad);
			ad.show();
		}
	}
}
