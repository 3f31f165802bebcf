// Stand-in for the Alipay SDK (not available here): a payment request that charges nothing and answers "not paid" (6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** Only a test's own call to answerPaidForTest may change this; default is unpaid. */
	private static volatile boolean answerPaid = false;

	public PayTask(Activity activity) {
	}

	/** Test hook: make later pay() calls answer paid (true) or unpaid (false). */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	/** Answers in Alipay's text form: resultStatus={..};memo={..};result={..}. */
	public String pay(String orderInfo) {
		if (answerPaid) {
			return "resultStatus={9000};memo={};result={" + (orderInfo == null ? "" : orderInfo) + "}";
		}
		return "resultStatus={6001};memo={payment not made: stand-in for Alipay, nothing was charged};result={}";
	}
}
