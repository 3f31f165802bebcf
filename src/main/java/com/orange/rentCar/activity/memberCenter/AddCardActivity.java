/*
 * Collects the holder name, card number and bank name, and posts them with the logged-in user's id
 * and token under type "AddBand". The reply is read as JSON. Its Msg is always shown, and only an
 * IsSuccess of exactly "true" sets result code 2 and closes the screen, so the opener can tell a
 * bound card from a back press, which leaves the default cancelled result.
 */
package com.orange.rentCar.activity.memberCenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.http.HttpResultHandler;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.http.OHttpRequestInterface;
import com.orange.rentCar.util.BaseTitle;
import com.orange.rentCar.widget.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a bank card to the account; on success answers resultCode 2 so that my account reloads its cards.
 */
public class AddCardActivity extends Activity implements View.OnClickListener {
	private EditText nameEt, cardNoEt, bankEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_card);
		nameEt = (EditText) findViewById(R.id.add_card_name);
		cardNoEt = (EditText) findViewById(R.id.add_card_no);
		bankEt = (EditText) findViewById(R.id.add_card_bank);
		findViewById(R.id.add_card_bt).setOnClickListener(this);
		// The left title view closes the screen without setting a result.
		new BaseTitle(this).setTitle(new BaseTitle.TitleSetting() {
			@Override
			public void setTitle(View left, TextView middle, TextView right) {
				middle.setText("添加银行卡");
				left.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Spaces at either end are dropped, so a field holding only spaces counts as blank and
		// blocks the request.
		String name = nameEt.getText().toString().trim();
		String cardNo = cardNoEt.getText().toString().trim();
		String bank = bankEt.getText().toString().trim();
		if (name.equals("") || cardNo.equals("") || bank.equals("")) {
			MyToast.Toast(this, "请填写完整的银行卡信息");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userId", OrangeApp.getInstance().getLoginUserId());
		params.put("token", OrangeApp.getInstance().getToken());
		params.put("type", "AddBand");
		params.put("name", name);
		params.put("cardno", cardNo);
		params.put("bankname", bank);
		new OHttpRequestImpl(this, true).requestCashCodeHandler(OHttpRequestInterface.GET_CASHCODE_URL, params, new HttpResultHandler() {
			@Override
			public void success(Object result) {
				try {
					JSONObject jo = new JSONObject((String) result);
					MyToast.Toast(AddCardActivity.this, jo.getString("Msg"));
					if (jo.getString("IsSuccess").equals("true")) {
						setResult(2);
						finish();
					}
				} catch (JSONException e) {
					// A body that is not a JSON object, or one missing Msg or IsSuccess, ends
					// here; the exception is only printed, so the user sees no message and the
					// screen stays open.
					e.printStackTrace();
				}
			}
		});
	}
}
