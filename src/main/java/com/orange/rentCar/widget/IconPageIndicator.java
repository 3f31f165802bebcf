/*
 * Draws one icon per pager page in a horizontal row and marks the current page's icon as selected.
 * setViewPager installs this view as the pager's page listener. Any other listener must therefore
 * be given through setOnPageChangeListener, which receives every event forwarded unchanged.
 */
package com.orange.rentCar.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One icon per page of a ViewPager, the current page's icon selected. Page changes go on to the
 * listener that it is given.
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;

	public IconPageIndicator(Context context) {
		this(context, null);
	}

	public IconPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		viewPager.setOnPageChangeListener(this);
		// Clearing first keeps a second call from adding a second set of icons.
		removeAllViews();
		// The pager's adapter must already be set and must implement IconPagerAdapter, or this
		// cast fails.
		IconPagerAdapter adapter = (IconPagerAdapter) viewPager.getAdapter();
		// Four density-independent pixels on each side, for example 8 px at density 2.
		int padding = (int) (4 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			ImageView icon = new ImageView(getContext());
			icon.setImageResource(adapter.getIconResId(i));
			icon.setPadding(padding, 0, padding, 0);
			addView(icon);
		}
		setCurrentItem(viewPager.getCurrentItem());
	}

	/**
	 * An item outside the icon range selects no icon.
	 */
	public void setCurrentItem(int item) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == item);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
