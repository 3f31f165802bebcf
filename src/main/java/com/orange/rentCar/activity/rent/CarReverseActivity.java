/*
 * Loads the detail of the car passed in the "car" extra, fills the screen with it and lets a
 * logged-in user reserve that car. Details arrive asynchronously, and until they do, ds is null
 * and the reserve button does nothing. A tap then checks login and compares the user's cash
 * balance with the car's deposit. A short balance opens AliPayActivity for the missing amount;
 * otherwise the reservation is submitted, and success closes the screen with result code 7.
 */
package com.orange.rentCar.activity.rent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orange.rentCar.R;
import com.orange.rentCar.activity.memberCenter.LoginActivity;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.bean.CarBean;
import com.orange.rentCar.bean.CarDetailBean;
import com.orange.rentCar.bean.SubmitOrderBean;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.http.OHttpRequestInterface;
import com.orange.rentCar.util.BaseTitle;
import com.orange.rentCar.widget.IconPageIndicator;
import com.orange.rentCar.widget.MyToast;

import org.apache.http.Header;

/**
 * 车辆详情与预订：余额够押金时提交订单（resultCode 7），不够时去支付押金
 */
public class CarReverseActivity extends Activity implements View.OnClickListener {
	/**
	 * Taken from the launching intent; only its CAR_ID is used, for both the detail request and
	 * the reservation.
	 */
	private CarBean.Car car;
	/**
	 * The first detail record from the server, set only by a successful detail reply and used as
	 * the gate in onClick.
	 */
	private CarDetailBean.CarDetail.Ds ds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_reverse);
		// getExtras is null when the activity starts without extras, so the caller must supply the
		// "car" extra.
		car = (CarBean.Car) getIntent().getExtras().getSerializable("car");
		findViewById(R.id.reverse_tv).setOnClickListener(this);
		new BaseTitle(this).setTitle(new BaseTitle.TitleSetting() {
			@Override
			public void setTitle(View left, TextView middle, TextView right) {
				middle.setText("预订车辆");
				left.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
		});
		requestCarInfo();
	}

	private void requestCarInfo() {
		RequestParams params = new RequestParams();
		params.put("CAR_ID", car.getCAR_ID());
		new OHttpRequestImpl(this, true).requestCarInfoHandler(OHttpRequestInterface.GET_CARDETAIL_URL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] body) {
						// The outcome is read from OrangeDataManage's CarDetailBean, not from the
						// response body.
						CarDetailBean cdb = OrangeDataManage.getInstance().getCarDetailBean();
						// On a reply not marked "true", only the message is shown; ds stays null
						// and reservation stays blocked.
						if (!"true".equals(cdb.getIsSuccess())) {
							MyToast.Toast(CarReverseActivity.this, cdb.getMsg());
							return;
						}
						// Only the first record of the Ds list is used.
						ds = cdb.getData().getDs().get(0);
						setText(R.id.car_name, ds.getCAR_TYPE_NAME() + "（" + ds.getCAR_GRADE() + "级）");
						setText(R.id.car_number, "车牌：" + ds.getCAR_NUMBER());
						setText(R.id.car_range, "续航：" + ds.getCAR_XHLC() + "km");
						setText(R.id.car_price, "价格：" + ds.getCAR_PRICE() + "元/小时");
						setText(R.id.car_deposit, "押金：" + ds.getTYPE_XFYJ() + "元");
						setText(R.id.car_site, "取车站点：" + ds.getSITE_NAME());
						ViewPager vp = (ViewPager) findViewById(R.id.car_reverse_vp);
						vp.setAdapter(new CarReservePagerAdapter(CarReverseActivity.this, ds.getCAR_PHOTOS()));
						((IconPageIndicator) findViewById(R.id.car_reverse_indicator)).setViewPager(vp);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
						MyToast.Toast(CarReverseActivity.this, getString(R.string.CannotReadNetworkData));
					}
				});
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	@Override
	public void onClick(View v) {
		// Taps before the details load are ignored.
		if (ds == null) {
			return;
		}
		// Without a login the user is sent to LoginActivity; nothing resumes afterwards, so the
		// user must tap reserve again.
		if (!OrangeApp.getInstance().isLogin()) {
			MyToast.Toast(this, "请先登录");
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		// Balance and deposit arrive as strings and are compared as floats; for example, a cash
		// value of "50" and a deposit of "200" give 50 < 200, so AliPayActivity opens with price
		// 150.0.
		float cash = Float.parseFloat(OrangeDataManage.getInstance().getUserBean().getData().getUSER_CASH());
		float deposit = Float.parseFloat(ds.getTYPE_XFYJ());
		if (cash < deposit) {
			Intent pay = new Intent(this, AliPayActivity.class);
			pay.putExtra("ds", ds);
			// This float extra carries only the missing part of the deposit, not the full deposit.
			pay.putExtra("price", deposit - cash);
			startActivity(pay);
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userId", OrangeApp.getInstance().getLoginUserId());
		params.put("token", OrangeApp.getInstance().getToken());
		params.put("CAR_ID", car.getCAR_ID());
		new OHttpRequestImpl(this, true).requestReverseHandler(OHttpRequestInterface.GET_REVERSE_URL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] body) {
						// As with the detail request, the outcome is read from OrangeDataManage,
						// here its SubmitOrderBean.
						SubmitOrderBean sob = OrangeDataManage.getInstance().getSubmitOrderBean();
						MyToast.Toast(CarReverseActivity.this, sob.getMsg());
						if ("true".equals(sob.getIsSuccess())) {
							// Code 7 reports a placed reservation to the opener; a failed reply
							// keeps the screen open with the server's message shown.
							setResult(7);
							finish();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
						MyToast.Toast(CarReverseActivity.this, getString(R.string.CannotReadNetworkData));
					}
				});
	}
}
