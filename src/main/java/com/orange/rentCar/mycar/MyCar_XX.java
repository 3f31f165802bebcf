/*
 * Fragment page that shows a car's status readings: the total mileage with a styled unit, plus six
 * other values copied as text. Whenever the pager makes the page visible, init sends a GET with
 * userId and carId to GetCarStatus. The callback fills the text views from the reply's Data object
 * and returns early if the fragment has already left its activity. carId is kept in the fragment
 * arguments so it is restored when the system recreates the fragment.
 */
package com.orange.rentCar.mycar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * 电池-寻车(ECU)
 */
public class MyCar_XX extends Fragment {

	private TextView iv_zlc;
	private TextView iv_dldc, iv_qddc;
	private TextView iv_kzqwd, iv_dczzgwd, iv_dczzdwd, iv_djwd;
	private int carId;

	// 系统重建页面时用无参构造，carId 从参数中取回
	public MyCar_XX() {
	}

	public MyCar_XX(int carid) {
		carId = carid;
		Bundle args = new Bundle();
		args.putInt("carId", carid);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores carId from the arguments, which also covers recreation through the no-argument
		// constructor.
		carId = getArguments().getInt("carId");
	}

	/**
	 * These views are only set once onCreateView has run, and the status callback writes into
	 * them.
	 */
	private void findView(View view) {
		iv_zlc = (TextView) view.findViewById(R.id.iv_zlc);
		iv_dldc = (TextView) view.findViewById(R.id.iv_dldc);
		iv_qddc = (TextView) view.findViewById(R.id.iv_qddc);
		iv_kzqwd = (TextView) view.findViewById(R.id.iv_kzqwd);
		iv_dczzgwd = (TextView) view.findViewById(R.id.iv_dczzgwd);
		iv_dczzdwd = (TextView) view.findViewById(R.id.iv_dczzdwd);
		iv_djwd = (TextView) view.findViewById(R.id.iv_djwd);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View messageLayout = inflater.inflate(R.layout.mycar_xx, container, false);
		findView(messageLayout);
		return messageLayout;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reloads the status on every switch to this page, so the readings are as fresh as the
		// last visit.
		if (this.getUserVisibleHint()) {
			init();
		}
	}

	// 查询车辆状态并刷新界面
	public void init() {
		GetCarStatus(carId, Integer.parseInt(OrangeApp.getInstance().getLoginUserId()));
	}

	/**
	 * 获取车辆详细信息
	 */
	public void GetCarStatus(int carId, int userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId + ""));
		params.add(new BasicNameValuePair("carId", carId + ""));

		HttpDigestClient client = new HttpDigestClient(getActivity(), "http://203.0.113.4:8021/Car/GetCarStatus",params, "get", new DigestRequestHander() {
			@Override
			public void onSucess(String result) {
				// 回复到达前已离开页面则不再刷新
				if (getActivity() == null)
					return;
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getString("IsSuccess").equals("true")) {
						JSONObject data = jsonObject.getJSONObject("Data");
						// Fields are read one at a time, so a missing key throws partway through:
						// earlier views keep their new text, later ones keep their old text, and
						// the catch only logs.
						int zlc = data.getInt("CAR_MILEAGE");
						// 单位"km"使用25sp白色字体
						SpannableString WordtoSpan = new SpannableString(zlc + " km");
						// Converts 25 sp to pixels, adding 0.5 before truncating so the result
						// rounds; e.g. a scaledDensity of 3.0 gives 75 px.
						int spSize = (int) (25 * getActivity().getResources().getDisplayMetrics().scaledDensity + 0.5f);
						// The span covers only length-2 to length, the "km", so the digits and the
						// space keep the TextView's own size and colour.
						WordtoSpan.setSpan(new AbsoluteSizeSpan(spSize), WordtoSpan.length() - 2, WordtoSpan.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						WordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), WordtoSpan.length() - 2,WordtoSpan.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						iv_zlc.setText(WordtoSpan);
						
						// These readings are shown exactly as the server sends them, with no units
						// or formatting added.
						iv_dldc.setText(data.getString("CAR_CELLVOLTAGE"));
						iv_qddc.setText(data.getString("batteryvoltage"));
						iv_kzqwd.setText(data.getString("ControllerTemp"));
						iv_dczzgwd.setText(data.getString("VoltageBerryHigh"));
						iv_dczzdwd.setText(data.getString("VoltageBerryLow"));
						iv_djwd.setText(data.getString("TempMotor"));
					} else
						MyToast.Toast(getActivity(), jsonObject.getString("Msg"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// The request runs asynchronously, so the views keep their previous text until the reply
		// arrives.
		client.execute();
	}
}
