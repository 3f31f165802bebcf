// Stand-in for the UnionPay payment plugin (not available here): starts a stand-in pay screen that answers "cancel" (not paid).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

	/** Request code used for the pay screen; the answer comes back to the caller's onActivityResult. */
	public static final int REQUEST_CODE = 10;

	/** Only a test's own call to answerPaidForTest may change this; default is unpaid. */
	private static volatile boolean answerPaid = false;

	private UPPayAssistEx() {
	}

	/** Test hook: make later payments answer "success" (true) or "cancel" (false). */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	/** Whether payments currently answer paid (read only). */
	public static boolean answersPaid() {
		return answerPaid;
	}

	public static void startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("tn", orderInfo);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
