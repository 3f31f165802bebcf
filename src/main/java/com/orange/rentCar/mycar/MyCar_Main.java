/*
 * Hosts four car-detail page fragments in a ViewPager, with a row of four tab buttons above it.
 * onCreate finds the views, sets up the pager and reads the car id and plate from the intent. It
 * then creates each page fragment that the system has not already re-attached through
 * onAttachFragment. The adapter only hands out those four held instances by position. A tab tap
 * jumps the pager without animation, onPageSelected swaps the tab icons, and onRestart calls init
 * on the current page so its data is reloaded.
 */
package com.orange.rentCar.mycar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orange.rentCar.R;

/**
 * 爱车详细页面
 * 界面：我的爱车-车辆详情
 */
public class MyCar_Main extends FragmentActivity implements View.OnClickListener {

	private ViewPagerAdapter mViewPagerAdapter;
	private ViewPager mViewPager;

	private RelativeLayout dc_layout, kt_layout, xc_layout, xx_layout;
	private ImageView dc_image, kt_image, xc_image, xx_image, iv_title_back;

	private MyCar_KT mycar_kt;
	private MyCar_DC mycar_dc;
	private MyCar_XC mycar_xc;
	private MyCar_XX mycar_xx;

	private TextView tv_carCard;
	private int carId;
	private String carCard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycarfragment);
		findView();
		setUpViewPager();
		// Absent extras fall back to a car id of 0 and an empty plate; this screen reads the
		// lowercase key "carid".
		carId = getIntent().getExtras().getInt("carid", 0);
		carCard = getIntent().getExtras().getString("carCard", "");// 车牌号
		tv_carCard.setText(carCard);
		// 未由系统恢复的分页才新建
		if (mycar_dc == null)
			mycar_dc = new MyCar_DC(carId);
		if (mycar_kt == null)
			mycar_kt = new MyCar_KT(carId);
		if (mycar_xc == null)
			mycar_xc = new MyCar_XC(carId);
		if (mycar_xx == null)
			mycar_xx = new MyCar_XX(carId);
	}

	// 系统重建页面时，由系统恢复的分页在此接上
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// On recreation the system re-attaches saved fragments during super.onCreate, so these
		// fields are already set when the null checks in onCreate run.
		if (fragment instanceof MyCar_DC)
			mycar_dc = (MyCar_DC) fragment;
		else if (fragment instanceof MyCar_KT)
			mycar_kt = (MyCar_KT) fragment;
		else if (fragment instanceof MyCar_XC)
			mycar_xc = (MyCar_XC) fragment;
		else if (fragment instanceof MyCar_XX)
			mycar_xx = (MyCar_XX) fragment;
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Only the visible page is refreshed here; the pages shown in this document also reload
		// through setUserVisibleHint when they become current.
		int fIndex = mViewPager.getCurrentItem();
		switch (fIndex) {
		case 0:
			mycar_dc.init();
			break;
		case 1:
			mycar_kt.init();
			break;
		case 2:
			mycar_xc.init();
			break;
		case 3:
			mycar_xx.init();
			break;
		}
	}

	private void findView() {
		dc_layout = (RelativeLayout) findViewById(R.id.dc_layout);
		kt_layout = (RelativeLayout) findViewById(R.id.kt_layout);
		xc_layout = (RelativeLayout) findViewById(R.id.xc_layout);
		xx_layout = (RelativeLayout) findViewById(R.id.xx_layout);

		dc_image = (ImageView) findViewById(R.id.dc_image);
		kt_image = (ImageView) findViewById(R.id.kt_image);
		xc_image = (ImageView) findViewById(R.id.xc_image);
		xx_image = (ImageView) findViewById(R.id.xx_image);
		iv_title_back = (ImageView) findViewById(R.id.title_back);

		dc_layout.setOnClickListener(this);
		kt_layout.setOnClickListener(this);
		xc_layout.setOnClickListener(this);
		xx_layout.setOnClickListener(this);
		iv_title_back.setOnClickListener(this);

		// The initial page gets its icon here because the pager does not call onPageSelected for
		// the page it starts on.
		dc_image.setImageResource(R.drawable.tab4ecarbatterydeselect2);

		tv_carCard = (TextView) findViewById(R.id.carcard);
	}

	private void setUpViewPager() {
		// The adapter reads the fragment fields only when the pager asks for a page, so those
		// fields must be set before the pager first fills itself.
		mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mViewPagerAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				
				// All four icons are reset first and then the chosen one is replaced; e.g.
				// position 2 leaves dc on batteryselect2, kt and xx on their deselect2 drawables,
				// and xc on findselect2.
				dc_image.setImageResource(R.drawable.tab4ecarbatteryselect2);
				kt_image.setImageResource(R.drawable.tab4ecarairdeselect2);
				xc_image.setImageResource(R.drawable.tab4ecarfinddeselect2);
				xx_image.setImageResource(R.drawable.tab4ecarinfodeselect2);
				switch (position) {
				case 0:
					dc_image.setImageResource(R.drawable.tab4ecarbatterydeselect2);
					break;
				case 1:
					kt_image.setImageResource(R.drawable.tab4ecarairselect2);
					break;
				case 2:
					xc_image.setImageResource(R.drawable.tab4ecarfindselect2);
					break;
				case 3:
					xx_image.setImageResource(R.drawable.tab4ecarinfoselect2);
					break;
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

	/**
	 * Returns the activity's four held fragments instead of creating new ones, so init calls from
	 * onRestart reach the same instances the pager shows.
	 */
	public class ViewPagerAdapter extends FragmentPagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			switch (position) {
			case 0:
				fragment = mycar_dc;
				break;
			case 1:
				fragment = mycar_kt;
				break;
			case 2:
				fragment = mycar_xc;
				break;
			case 3:
				fragment = mycar_xx;
				break;
			default:
				// Positions outside 0..3 throw, and getCount returning 4 keeps the pager within
				// that range.
				throw new IllegalStateException("No fragment at position " + position);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 4;
		}

		// 不销毁页面，保留已创建的Fragment
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.dc_layout:
			// Passing false switches pages with no scroll animation; onPageSelected still runs and
			// updates the icons.
			mViewPager.setCurrentItem(0, false);
			break;
		case R.id.kt_layout:
			mViewPager.setCurrentItem(1, false);
			break;
		case R.id.xc_layout:
			mViewPager.setCurrentItem(2, false);
			break;
		case R.id.xx_layout:
			mViewPager.setCurrentItem(3, false);
			break;
		}
	}
}
