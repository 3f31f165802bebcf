/*
 * Shows one car's door and ACC states as two images and switches them. Each time the page becomes
 * visible it queries both states. Tapping an image sends the opposite command, chosen from the
 * last state a response reported. Every request goes through CarCommand, whose callback stores the
 * returned Data in doorState or accState and swaps the image, so onClick relies on earlier
 * responses to keep those fields current. The car id travels in the fragment arguments so that it
 * survives the system recreating the fragment.
 */
package com.orange.rentCar.mycar;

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
import com.orange.rentCar.http.OHttpRequestInterface;
import com.orange.rentCar.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电池-车门和钥匙(ACC)
 */
public class MyCar_DC extends Fragment implements View.OnClickListener {
	private int carId;
	private ImageView iv_door;
	private ImageView iv_acc;
	/**
	 * Both states start at 0, so a tap before any response arrives sends the open or start
	 * command.
	 */
	private int doorState;// 1 车门开
	private int accState;// 1 已启动

	// 系统重建页面时用无参构造，carId 从参数中取回
	public MyCar_DC() {
	}

	/**
	 * The id is also put in the arguments because onCreate reads it back from there, overwriting
	 * the field.
	 */
	public MyCar_DC(int carid) {
		carId = carid;
		Bundle args = new Bundle();
		args.putInt("carId", carid);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		carId = getArguments().getInt("carId");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View messageLayout = inflater.inflate(R.layout.mycar_dc, container, false);
		iv_door = (ImageView) messageLayout.findViewById(R.id.iv_door);
		iv_acc = (ImageView) messageLayout.findViewById(R.id.iv_acc);
		iv_door.setOnClickListener(this);
		iv_acc.setOnClickListener(this);
		return messageLayout;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Runs on every change of visibility, so each return to this page queries both states
		// again.
		if (this.getUserVisibleHint()) {
			init();
		}
	}

	// 查询车门和钥匙状态并刷新界面
	public void init() {
		CarCommand(OHttpRequestInterface.GET_CARDOORSTATE_URL, true);
		CarCommand(OHttpRequestInterface.GET_CARACCSTATE_URL, false);
	}

	/**
	 * 发送查询或开关指令，Data 为车门(door=true)或钥匙的新状态
	 */
	public void CarCommand(String url, final boolean door) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", OrangeApp.getInstance().getLoginUserId()));
		params.add(new BasicNameValuePair("carId", carId + ""));

		HttpDigestClient client = new HttpDigestClient(getActivity(), url, params, "get", new DigestRequestHander() {

			@Override
			public void onSucess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// IsSuccess is compared as text. On failure the server's Msg is shown, and the
					// state and image stay as they were.
					if (!jsonObject.getString("IsSuccess").equals("true")) {
						MyToast.Toast(getActivity(), jsonObject.getString("Msg"));
					} else if (door) {
						// Data 1 means open; any other number shows the closed image.
						doorState = jsonObject.getInt("Data");
						iv_door.setImageResource(doorState == 1 ? R.drawable.tab4ecardooropen : R.drawable.tab4ecardoorclose);
					} else {
						accState = jsonObject.getInt("Data");
						iv_acc.setImageResource(accState == 1 ? R.drawable.tab4ecaraccon : R.drawable.tab4ecaraccoff);
					}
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
		case R.id.iv_door:
			// For example, doorState 1 sends the close URL, and the reply's Data becomes the new
			// doorState.
			CarCommand(doorState == 1 ? OHttpRequestInterface.GET_CloseDoor_URL : OHttpRequestInterface.GET_OpenDoor_URL, true);
			break;
		case R.id.iv_acc:
			CarCommand(accState == 1 ? OHttpRequestInterface.GET_CARACCSTOP_URL : OHttpRequestInterface.GET_CARACCSTART_URL, false);
			break;
		}
	}
}
