/*
 * Loads the list of car types, shows them in a plain list and returns the tapped type's name and
 * grade to the opener under result code 2. The adapter and the tap handler share the types field,
 * so a tap's position indexes the same list the adapter shows.
 */
package com.orange.rentCar.activity.rent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.bean.CarByRankBean;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.http.OHttpRequestInterface;
import com.orange.rentCar.util.BaseTitle;
import com.orange.rentCar.widget.MyToast;

import java.util.List;

import org.apache.http.Header;

/**
 * 按车型筛选：选中的车型以 resultCode 2 返回（"type" 车辆型号，"grade" 车辆级别）
 */
public class CarScreenByRankActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView rankLv;
	/**
	 * Null until the types reply succeeds with data; before that the list has no rows, so
	 * onItemClick cannot be reached.
	 */
	private List<CarByRankBean.CarType> types;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_screen_by_rank);
		rankLv = (ListView) findViewById(R.id.rank_lv);
		rankLv.setOnItemClickListener(this);
		new BaseTitle(this).setTitle(new BaseTitle.TitleSetting() {
			@Override
			public void setTitle(View left, TextView middle, TextView right) {
				middle.setText("筛选车型");
				left.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
		});
		// No parameters are sent, and the reply is read from OrangeDataManage's CarByRankBean
		// rather than from the body.
		new OHttpRequestImpl(this, true).requestCarsByRankHandler(OHttpRequestInterface.GET_CARS_BY_RANK_URL, null,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] body) {
						types = OrangeDataManage.getInstance().getCarByRankBean().getData();
						// A null data list leaves the list empty rather than failing.
						if (types != null) {
							// ArrayAdapter shows each CarType through its toString in the single
							// text view of simple_list_item_1.
							rankLv.setAdapter(new ArrayAdapter<CarByRankBean.CarType>(CarScreenByRankActivity.this,
									android.R.layout.simple_list_item_1, types));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
						MyToast.Toast(CarScreenByRankActivity.this, getString(R.string.CannotReadNetworkData));
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// Both values come from the same tapped entry; a back press closes the screen without this
		// intent.
		data.putExtra("type", types.get(position).getTYPE_NAMES());
		data.putExtra("grade", types.get(position).getTYPE_GRADE());
		setResult(2, data);
		finish();
	}
}
