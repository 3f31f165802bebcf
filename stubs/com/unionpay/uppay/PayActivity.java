// Stand-in for the UnionPay payment plugin (not available here): pay screen that at once returns "pay_result" and finishes.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("pay_result", UPPayAssistEx.answersPaid() ? "success" : "cancel");
		setResult(RESULT_OK, data);
		finish();
	}
}
