/*
 * Robolectric tests of the start sequence, from the splash screen through the advert guide to the
 * main screen. They cover the guide's pages and indicator, and four ways to the main screen: the
 * skip button, the countdown, an empty advert list and a left fling on the last page. guide starts
 * the splash screen and returns the guide it opens.
 */
package com.orange.rentCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.orange.rentCar.activity.GuideActivity;
import com.orange.rentCar.activity.MainActivity;
import com.orange.rentCar.activity.SplashActivity;
import com.orange.rentCar.widget.IconPageIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestSupport {

	private GuideActivity guide() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		System.out.println("screen: SplashActivity");
		return next(splash, GuideActivity.class);
	}

	@Test
	public void startShowsTheAdvertsThenSkipOpensTheMainScreen() {
		GuideActivity guide = guide();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.news_vp);
		assertEquals(3, pager.getAdapter().getCount());
		IconPageIndicator indicator = (IconPageIndicator) guide.findViewById(R.id.news_indicator);
		assertEquals(3, indicator.getChildCount());
		assertTrue(indicator.getChildAt(0).isSelected());
		pager.setCurrentItem(1);
		// The indicator follows the pager's current page.
		assertTrue(indicator.getChildAt(1).isSelected());

		guide.findViewById(R.id.skip).performClick();
		MainActivity main = next(guide, MainActivity.class);
		assertTrue(main.homeTabBt1.isChecked());
		assertNotNull(main.findViewById(R.id.home_login));
		main.setPressed("home_tab_bt_3");
		waitFor(() -> main.findViewById(R.id.ivnews) != null);
		assertNotNull(main.homeTabBt3.getCompoundDrawables()[0]);
		main.setPressed("home_tab_bt_2");
		waitFor(() -> main.findViewById(R.id.rent_lv) != null);
		// The rent tab replaces the home tab's content, so its login view is gone.
		assertTrue(main.findViewById(R.id.home_login) == null);
	}

	@Test
	public void theCountdownOpensTheMainScreenAfterFiveSeconds() {
		GuideActivity guide = guide();
		TextView label = (TextView) guide.findViewById(R.id.skip);
		// The label counts down; seeing 4s shows the timer runs, and the main screen then follows.
		waitFor(() -> label.getText().toString().equals("4s跳过"));
		next(guide, MainActivity.class);
	}

	@Test
	public void withoutAdvertsTheGuideGoesStraightOn() {
		// An empty adverts array makes the guide go straight to the main screen.
		SERVER.state().putArray("adverts");
		next(guide(), MainActivity.class);
	}

	@Test
	public void aLeftFlingOnTheLastPageSkips() {
		GuideActivity guide = guide();
		((ViewPager) guide.findViewById(R.id.news_vp)).setCurrentItem(2);
		long t = SystemClock.uptimeMillis();
		// A 300-pixel left drag, x 400 to 100, on the third and last page.
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 300, 0));
		guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300, 0));
		next(guide, MainActivity.class);
	}
}
