/*
 * Fragment page that lets the user make the car sound, open its location map, and switch a
 * location lock on or off. Each action sends one HTTP GET with userId and carId. Each reply is
 * JSON with IsSuccess, Data and Msg, and a failed reply shows Msg as a toast. init loads the lock
 * state whenever the page becomes visible, and the lock-on and lock-off replies change it. onClick
 * reads that state to decide which of the two lock requests to send, and the lock icon is kept in
 * step with it. carId is kept in the fragment arguments so it is restored when the system
 * recreates the fragment.
 */
package com.orange.rentCar.mycar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.http.DigestRequestHander;
import com.orange.rentCar.http.HttpDigestClient;
import com.orange.rentCar.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电池-寻车(GPS)
 */
public class MyCar_XC extends Fragment implements View.OnClickListener {
	private int carId;
	private ImageView iv_loud;
	private ImageView iv_location;
	private ImageView iv_carlocationlock;
	/**
	 * 1 means locked and shows the selected lock icon; any other value counts as unlocked. It
	 * starts at 0, so a tap before the first reply sends lock-on.
	 */
	private int state;

	// 系统重建页面时用无参构造，carId 从参数中取回
	public MyCar_XC() {
	}

	/**
	 * Sets carId directly and also stores it in the arguments, where onCreate reads it back.
	 */
	public MyCar_XC(int carid) {
		carId = carid;
		Bundle args = new Bundle();
		args.putInt("carId", carid);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reading from the arguments gives the right carId even after the system rebuilds the
		// fragment with the no-argument constructor.
		carId = getArguments().getInt("carId");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View messageLayout = inflater.inflate(R.layout.mycar_xc, container, false);
		findView(messageLayout);
		return messageLayout;
	}

	// 查询位置锁定状态并刷新界面
	public void init() {
		GetCarLocationLockState(carId, Integer.parseInt(OrangeApp.getInstance().getLoginUserId()));
	}

	private void findView(View view) {
		iv_loud = (ImageView) view.findViewById(R.id.iv_loud);
		iv_location = (ImageView) view.findViewById(R.id.iv_location);
		iv_carlocationlock = (ImageView) view.findViewById(R.id.iv_carlocationlock);
		iv_loud.setOnClickListener(this);
		iv_location.setOnClickListener(this);
		iv_carlocationlock.setOnClickListener(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Runs on every switch to this page, so the lock state is reloaded each time the user
		// returns to it.
		if (this.getUserVisibleHint()) {
			init();
		}
	}

	/**
	 * 寻车 控制车辆发出声响
	 */
	public void FindCar(int carId, int userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId + ""));
		params.add(new BasicNameValuePair("carId", carId + ""));

		HttpDigestClient client = new HttpDigestClient(getActivity(), "http://203.0.113.4:8021/Car/FindCar", params, "get", new DigestRequestHander() {

			@Override
			public void onSucess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// Only failure gives feedback; a successful sound request changes nothing on
					// screen.
					if (!jsonObject.getString("IsSuccess").equals("true")) {
						MyToast.Toast(getActivity(), jsonObject.getString("Msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		client.execute();
	}

	/**
	 * 查询车辆锁车/位置锁定状态
	 */
	public void GetCarLocationLockState(int carId, int userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId + ""));
		params.add(new BasicNameValuePair("carId", carId + ""));

		HttpDigestClient client = new HttpDigestClient(getActivity(), "http://203.0.113.4:8021/Car/GetCarLocationLockState",params, "get", new DigestRequestHander() {

							@Override
							public void onSucess(String result) {
								try {
									JSONObject jsonObject = new JSONObject(result);
									if (jsonObject.getString("IsSuccess").equals("true")) {
										// Data is an integer lock state; e.g. 1 shows the selected
										// lock icon, while 0 or 2 shows the plain one.
										state = jsonObject.getInt("Data");
										if (state == 1)
											iv_carlocationlock.setImageResource(R.drawable.tab4ecarlocklocationselect2);
										else
											iv_carlocationlock.setImageResource(R.drawable.tab4ecarlocklocation2);
									} else
										MyToast.Toast(getActivity(),
												jsonObject.getString("Msg"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
		client.execute();
	}

	/**
	 * 锁定车辆位置
	 */
	public void CarLocationLockOn(int carId, int userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId + ""));
		params.add(new BasicNameValuePair("carId", carId + ""));

		HttpDigestClient client = new HttpDigestClient(getActivity(), "http://203.0.113.4:8021/Car/CarLocationLockOn", params, "get", new DigestRequestHander() {

							@Override
							public void onSucess(String result) {
								try {
									JSONObject jsonObject = new JSONObject(result);
									if (jsonObject.getString("IsSuccess").equals("true")) {
										// The local state changes only after the server confirms,
										// so the next tap sends lock-off without reloading the
										// state.
										state = 1;
										iv_carlocationlock.setImageResource(R.drawable.tab4ecarlocklocationselect2);
									} else
										MyToast.Toast(getActivity(), jsonObject.getString("Msg"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
		client.execute();
	}

	/**
	 * 取消锁定车辆位置
	 */
	public void CarLocationLockOff(int carId, int userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId + ""));
		params.add(new BasicNameValuePair("carId", carId + ""));

		HttpDigestClient client = new HttpDigestClient(getActivity(), "http://203.0.113.4:8021/Car/CarLocationLockOff", params, "get", new DigestRequestHander() {

							@Override
							public void onSucess(String result) {
								try {
									JSONObject jsonObject = new JSONObject(result);
									if (jsonObject.getString("IsSuccess").equals("true")) {
										// Resetting to 0 makes the next tap send lock-on.
										state = 0;
										iv_carlocationlock.setImageResource(R.drawable.tab4ecarlocklocation2);
									} else
										MyToast.Toast(getActivity(),
												jsonObject.getString("Msg"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
		client.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_loud:
			FindCar(carId,Integer.parseInt(OrangeApp.getInstance().getLoginUserId()));
			break;
		case R.id.iv_location:
			// Opens the map screen with the "carId" extra that MyCar_Location reads.
			Intent intent = new Intent(getActivity(), MyCar_Location.class);
			intent.putExtra("carId", carId);
			startActivity(intent);
			break;
		case R.id.iv_carlocationlock:
			// If a lock request fails, state is left as it was, so the next tap sends the same
			// request again.
			if (state == 1)
				CarLocationLockOff(carId, Integer.parseInt(OrangeApp.getInstance().getLoginUserId()));
			else
				CarLocationLockOn(carId, Integer.parseInt(OrangeApp.getInstance().getLoginUserId()));
			break;
		}
	}
}
