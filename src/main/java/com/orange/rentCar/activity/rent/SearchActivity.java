/*
 * Searches stations by name as the user types. When a station is tapped, its coordinates are
 * stored in OrangeDataManage as the current location and the screen closes with result code 2.
 * Each text change sends a new request with the trimmed text, starting with an empty name when the
 * screen opens. Each successful reply replaces the sites list and the list adapter together in the
 * same callback.
 */
package com.orange.rentCar.activity.rent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.R;
import com.orange.rentCar.bean.SiteBean;
import com.orange.rentCar.http.OHttpRequestImpl;
import com.orange.rentCar.http.OHttpRequestInterface;
import com.orange.rentCar.util.BaseTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 搜索站点：选中的站点成为查找附近车辆的位置，以 resultCode 2 返回
 */
public class SearchActivity extends Activity implements TextWatcher, AdapterView.OnItemClickListener {
	private EditText searchEt;
	private ListView searchLv;
	/**
	 * Starts empty rather than null; after each reply it holds exactly the sites the list shows,
	 * so a row position indexes it directly.
	 */
	private List<SiteBean.Site> sites = new ArrayList<SiteBean.Site>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		searchEt = (EditText) findViewById(R.id.search_et);
		searchEt.addTextChangedListener(this);
		searchLv = (ListView) findViewById(R.id.search_lv);
		searchLv.setOnItemClickListener(this);
		new BaseTitle(this).setTitle(new BaseTitle.TitleSetting() {
			@Override
			public void setTitle(View left, TextView middle, TextView right) {
				middle.setText("搜索站点");
				left.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
		});
		requestSites();
	}

	private void requestSites() {
		RequestParams params = new RequestParams();
		// The trimmed box text is the filter, and an empty string is sent as it is.
		params.put("SITE_NAME", searchEt.getText().toString().trim());
		new OHttpRequestImpl(this, false).requestSiteByCityHandler(OHttpRequestInterface.GET_STOP_HOME_URL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] body) {
						List<SiteBean.Site> data = OrangeDataManage.getInstance().getSiteBean().getData();
						// A null data list becomes an empty one, which clears the shown rows.
						sites = data == null ? new ArrayList<SiteBean.Site>() : data;
						List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
						for (SiteBean.Site site : sites) {
							Map<String, String> row = new HashMap<String, String>();
							row.put("name", site.getSITE_NAME());
							row.put("address", site.getSITE_ADDRESS());
							rows.add(row);
						}
						// simple_list_item_2 shows the name in text1 and the address in text2,
						// taken from the map keys of the same names.
						searchLv.setAdapter(new SimpleAdapter(SearchActivity.this, rows, android.R.layout.simple_list_item_2,
								new String[] { "name", "address" }, new int[] { android.R.id.text1, android.R.id.text2 }));
					}

					// A failed request changes nothing, so the rows from the last successful reply
					// stay.
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SiteBean.Site site = sites.get(position);
		// SITE_Y is taken as latitude and SITE_X as longitude.
		OrangeDataManage.getInstance().setLatLng(new LatLng(site.getSITE_Y(), site.getSITE_X()));
		// The opener receives a "type" extra holding an empty string.
		setResult(2, new Intent().putExtra("type", ""));
		finish();
	}

	@Override
	public void afterTextChanged(Editable s) {
		requestSites();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
