/*
 * Fetches the logged-in user's withdrawal records with their user id and token, and shows them in
 * a list. The reply's Data array becomes one string map per record, and a SimpleAdapter binds
 * those maps to item_cash_message rows.
 */
package com.orange.rentCar.activity.memberCenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.http.HttpResultHandler;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.http.OHttpRequestInterface;
import com.orange.rentCar.util.BaseTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's withdrawals: amount, card, time and state of each.
 */
public class CashMessageActivity extends Activity {
	/**
	 * These names serve both as the JSON keys read from each record and as the SimpleAdapter's
	 * from-keys, so their order must match the view id array in showMessages, MONEY to cash_money
	 * through STATE to cash_state.
	 */
	private static final String[] FIELDS = { "MONEY", "CARDNUMBER", "TIME", "STATE" };
	private ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_message);
		listview = (ListView) findViewById(R.id.listview);
		new BaseTitle(this).setTitle(new BaseTitle.TitleSetting() {
			@Override
			public void setTitle(View left, TextView middle, TextView right) {
				middle.setText("提现消息");
				left.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
		});
		RequestParams params = new RequestParams();
		params.put("userId", OrangeApp.getInstance().getLoginUserId());
		params.put("token", OrangeApp.getInstance().getToken());
		new OHttpRequestImpl(this, true).requestCashMessageHandler(OHttpRequestInterface.AREA_ADDRESS + "Interfaces/V1/GetTiXianState.aspx",
				params, new HttpResultHandler() {
					@Override
					public void success(Object result) {
						try {
							// optJSONArray yields null when Data is missing or is not an array;
							// showMessages then sets an adapter with no rows.
							showMessages(new JSONObject((String) result).optJSONArray("Data"));
						} catch (JSONException e) {
							// A Data element that is not a JSON object stops showMessages here;
							// the exception is only printed and the list gets no adapter.
							e.printStackTrace();
						}
					}
				});
	}

	private void showMessages(JSONArray data) throws JSONException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// The null check sits in the loop condition, so a null array produces no rows instead of
		// failing.
		for (int i = 0; data != null && i < data.length(); i++) {
			Map<String, String> row = new HashMap<String, String>();
			for (String field : FIELDS) {
				// optString gives an empty string for a missing key, so a record without TIME
				// still makes a row.
				row.put(field, data.getJSONObject(i).optString(field));
			}
			// The currency mark is added after the copy, so "100" shows as "100元" and a missing
			// amount shows as just "元".
			row.put("MONEY", row.get("MONEY") + "元");
			rows.add(row);
		}
		listview.setAdapter(new SimpleAdapter(this, rows, R.layout.item_cash_message, FIELDS,
				new int[] { R.id.cash_money, R.id.cash_card, R.id.cash_time, R.id.cash_state }));
	}
}
