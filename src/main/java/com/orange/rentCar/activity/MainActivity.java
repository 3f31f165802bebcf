/*
 * Hosts three tab fragments in one container and swaps them as the radio group's checked button
 * changes. Before the first tab is shown, the last known device location is copied into
 * OrangeDataManage. The fragment instances live in a fixed array for the activity's lifetime and
 * are detached and reattached rather than recreated.
 */
package com.orange.rentCar.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.mapapi.model.LatLng;
import com.orange.rentCar.JPlus.JPlusFragment;
import com.orange.rentCar.R;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.fragment.HomeFragment;
import com.orange.rentCar.fragment.RentFragment;

/**
 * The main screen: three tabs, home, renting and J+.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	public RadioButton homeTabBt1, homeTabBt2, homeTabBt3;

	/**
	 * Indexes 0, 1 and 2 match home_tab_bt_1, _2 and _3 in onCheckedChanged; each fragment is
	 * built once, together with the activity.
	 */
	private final Fragment[] tabs = { new HomeFragment(), new RentFragment(), new JPlusFragment() };

	/**
	 * The fragment now attached, or null until the first tab is checked.
	 */
	private Fragment current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		homeTabBt1 = (RadioButton) findViewById(R.id.home_tab_bt_1);
		homeTabBt2 = (RadioButton) findViewById(R.id.home_tab_bt_2);
		homeTabBt3 = (RadioButton) findViewById(R.id.home_tab_bt_3);
		((RadioGroup) findViewById(R.id.home_tab_rg)).setOnCheckedChangeListener(this);
		readLocation();
		// Runs after the listener is set, so checking this button shows the home fragment through
		// onCheckedChanged.
		setPressed("home_tab_bt_1");
	}

	/** Puts the last known location, if there is one, into OrangeDataManage. */
	private void readLocation() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// GPS is tried before network, and the first provider with a non-null fix wins; if neither
		// has one, OrangeDataManage's location is left as it was.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location location = null;
			try {
				location = lm.getLastKnownLocation(provider);
			} catch (SecurityException | IllegalArgumentException e) {
				// no permission or no such provider
			}
			if (location != null) {
				OrangeDataManage.getInstance().setLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
				return;
			}
		}
	}

	/** Checks the tab whose view id has this name, e.g. "home_tab_bt_1". */
	public void setPressed(String idName) {
		((RadioButton) findViewById(getResources().getIdentifier(idName, "id", getPackageName()))).setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than buttons 2 and 3 falls to index 0, the home fragment.
		Fragment next = tabs[checkedId == R.id.home_tab_bt_2 ? 1 : checkedId == R.id.home_tab_bt_3 ? 2 : 0];
		// Checking the tab that is already shown commits no transaction.
		if (next == current) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (current != null) {
			transaction.detach(current);
		}
		// A fragment added once stays in the manager while detached, so later visits reattach it
		// instead of adding a second copy.
		if (next.isAdded()) {
			transaction.attach(next);
		} else {
			transaction.add(R.id.main_content, next);
		}
		transaction.commit();
		current = next;
	}
}
