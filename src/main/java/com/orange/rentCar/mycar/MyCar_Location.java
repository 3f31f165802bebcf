/*
 * Shows one car's reported GPS position on a Baidu map. onCreate reads the car id from the
 * launching intent, applies a fixed zoom and calls GetCarLocation. That request's asynchronous
 * callback parses the server reply, places a marker at the returned point and recentres the map on
 * it. onResume, onPause and onDestroy pass the activity lifecycle on to the MapView. A failed
 * reply shows the server's message as a toast, and an unparsable reply shows a generic error
 * toast.
 */
package com.orange.rentCar.mycar;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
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
 *  个人中心-我的爱车-车辆-定位位置
 */
public class MyCar_Location extends Activity {

	MapView mMapView = null;
	private BaiduMap mBaiduMap;
	private int carId;
	/**
	 * Holds the last position parsed from the server and stays null until a successful reply
	 * arrives.
	 */
	LatLng point = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycar_location);
		
		// 获取地图控件引用
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();

		// 去掉地图缩放控件
		mMapView.showZoomControls(false);

		// Zoom 13 is applied at once, before any location is known; the later map status update
		// only sets the target.
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(13);
		mBaiduMap.animateMapStatus(u);
		// The "carId" key matches the extra that MyCar_XC puts; a missing value falls back to 0,
		// but getExtras() must not be null.
		carId = getIntent().getExtras().getInt("carId", 0);
		// The login user id is stored as a string, so a non-numeric value makes parseInt throw
		// NumberFormatException here.
		GetCarLocation(carId, Integer.parseInt(OrangeApp.getInstance().getLoginUserId()));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	/**
	 * 查询车辆GPS位置
	 */
	public void GetCarLocation(int carId, int userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId + ""));
		params.add(new BasicNameValuePair("carId", carId + ""));

		HttpDigestClient client = new HttpDigestClient(this, "http://203.0.113.4:8021/Car/GetCarLocation", params, "get", new DigestRequestHander() {

			@Override
			public void onSucess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getString("IsSuccess").equals("true")) {
						// Data 格式为 "经度,纬度"
						String str[] = jsonObject.getString("Data").split(",");
						// Data is "longitude,latitude", so index 1 becomes the latitude and index
						// 0 the longitude; e.g. "116.40,39.91" gives LatLng(39.91, 116.40).
						point = new LatLng(Double.parseDouble(str[1]), Double.parseDouble(str[0]));
						BitmapDescriptor bitmap = BitmapDescriptorFactory
								.fromResource(R.drawable.tab4ecarmaplocation);
						OverlayOptions option = new MarkerOptions()
								.position(point)
								.icon(bitmap);
						// 在地图上添加Marker，并显示
						mBaiduMap.addOverlay(option);
						// 定义地图状态
						MapStatus mMapStatus = new MapStatus.Builder()
											.target(point)
											.build();
						// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
						MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
								.newMapStatus(mMapStatus);
						// 改变地图状态
						mBaiduMap.setMapStatus(mMapStatusUpdate);
					} else
						MyToast.Toast(MyCar_Location.this, jsonObject.getString("Msg"));
				} catch (JSONException e) {
					e.printStackTrace();
					MyToast.Toast(MyCar_Location.this, "系统错误");
				}
			}
		});
		// The request runs asynchronously, so nothing is marked until onSucess runs with the
		// reply.
		client.execute();
	}
}
