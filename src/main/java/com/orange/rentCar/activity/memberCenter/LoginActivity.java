/*
 * Sends the entered phone and password to the login URL. When the UserBean reports success, the
 * screen saves the user id and token in OrangeApp and closes. The success callback does not read
 * the response body; it reads the UserBean held by OrangeDataManage at that moment, so the parsed
 * reply must already be stored there when onSuccess runs.
 */
package com.orange.rentCar.activity.memberCenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.bean.UserBean;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.http.OHttpRequestInterface;
import com.orange.rentCar.util.BaseTitle;
import com.orange.rentCar.widget.MyToast;

import org.apache.http.Header;

/**
 * Log in with phone and password; on success OrangeApp keeps the user id and token.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	private EditText phoneEt, passwordEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		phoneEt = (EditText) findViewById(R.id.login_phone);
		passwordEt = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_bt).setOnClickListener(this);
		new BaseTitle(this).setTitle(new BaseTitle.TitleSetting() {
			@Override
			public void setTitle(View left, TextView middle, TextView right) {
				middle.setText("登录");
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
		String phone = phoneEt.getText().toString().trim();
		// The phone is trimmed, but the password is sent exactly as typed, spaces included.
		String password = passwordEt.getText().toString();
		// Blank means empty after trimming, so a password made only of spaces still passes this
		// check.
		if (phone.equals("") || password.equals("")) {
			MyToast.Toast(this, "请输入手机号和密码");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("password", password);
		new OHttpRequestImpl(this, true).requestLoginHandler(OHttpRequestInterface.LOGIN_URL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] body) {
						UserBean ub = OrangeDataManage.getInstance().getUserBean();
						// Only the exact string "true" counts as success; any other value, null
						// included, shows the server's Msg and keeps the screen open.
						if ("true".equals(ub.getIsSuccess())) {
							// Appending "" turns the numeric user id into the string that
							// OrangeApp stores.
							OrangeApp.getInstance().setUserId(ub.getData().getUSERID() + "");
							OrangeApp.getInstance().setToken(ub.getData().getUSER_TOKENS());
							finish();
						} else {
							MyToast.Toast(LoginActivity.this, ub.getMsg());
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
						MyToast.Toast(LoginActivity.this, getString(R.string.CannotReadNetworkData));
					}
				});
	}
}
