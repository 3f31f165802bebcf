/*
 * Robolectric tests of the rent tab: the car list sorted nearest first from a preset GPS fix, the
 * sort tabs, pull-to-refresh, the type filter, site search, and reserving a car from the balance
 * or through the deposit payment. rentTab sets the device location before the main screen starts,
 * cars reads the list's car ids from position 1 on, and assertCars waits for an expected id list.
 * Screens started for a result (type filter, search, car detail) answer through answer. The
 * server's cars and user 1001 are then checked for the changes each step should make.
 */
package com.orange.rentCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.orange.rentCar.activity.MainActivity;
import com.orange.rentCar.activity.memberCenter.LoginActivity;
import com.orange.rentCar.activity.rent.AliPayActivity;
import com.orange.rentCar.activity.rent.CarReverseActivity;
import com.orange.rentCar.activity.rent.CarScreenByRankActivity;
import com.orange.rentCar.activity.rent.SearchActivity;
import com.orange.rentCar.application.OrangeDataManage;
import com.orange.rentCar.bean.CarBean;
import com.unionpay.uppay.PayActivity;

import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import server.UserApi;

public class RentTest extends AppTestSupport {

	/** The main screen on the rent tab, on a device that knows it stands near 武林广场站. */
	private static MainActivity rentTab(boolean located) {
		// The fix must be in place before the main screen is set up; without it the screen has no
		// location.
		if (located) {
			Location l = new Location(LocationManager.GPS_PROVIDER);
			l.setLatitude(30.2741);
			l.setLongitude(120.1551);
			shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
					.setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
		}
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.setPressed("home_tab_bt_2");
		waitFor(() -> main.findViewById(R.id.rent_lv) != null);
		return main;
	}

	private static ListView list(MainActivity main) {
		return (ListView) main.findViewById(R.id.rent_lv);
	}

	private static String cars(MainActivity main) {
		StringBuilder ids = new StringBuilder();
		// Position 0 holds no car, so ids start at 1, as open and getView also use; four cars give
		// 1,2,3,4, and an empty list gives an empty string.
		for (int i = 1; i < list(main).getCount(); i++) {
			ids.append(ids.length() == 0 ? "" : ",").append(((CarBean.Car) list(main).getItemAtPosition(i)).getCAR_ID());
		}
		return ids.toString();
	}

	private static void assertCars(MainActivity main, String expected) {
		try {
			waitFor(() -> cars(main).equals(expected));
		} catch (AssertionError e) {
			assertEquals(expected, cars(main));
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Hands the main screen what the screen that it started for a result answered. */
	private static void answer(MainActivity main, Activity screen) {
		ShadowActivity s = shadowOf(screen);
		// The screen must have finished before its result is handed on.
		assertTrue(screen.isFinishing());
		shadowOf(main).receiveResult(screen.getIntent(), s.getResultCode(), s.getResultIntent());
	}

	/** Pulls the list down from its top, as a finger does to refresh it. */
	private static void pull(MainActivity main) {
		// Lets pending main-thread work settle for 100 ms before the gesture starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		// A drag from y 10 to y 400, 390 pixels down from the top of the list.
		list(main).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list(main).dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list(main).dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/** Opens the type filter and chooses its second type, 北汽EV160 of grade B. */
	private static CarScreenByRankActivity chooseType(MainActivity main) {
		main.findViewById(R.id.screen_by_rank_iv).performClick();
		CarScreenByRankActivity rank = next(main, CarScreenByRankActivity.class);
		ListView types = (ListView) rank.findViewById(R.id.rank_lv);
		// All three types must load before the second can be chosen.
		waitFor(() -> types.getCount() == 3);
		types.performItemClick(null, 1, 1);
		return rank;
	}

	private static CarReverseActivity open(MainActivity main, int row) {
		list(main).performItemClick(null, row, 0);
		CarReverseActivity car = next(main, CarReverseActivity.class);
		// A non-empty deposit line marks the car's details as loaded.
		waitFor(() -> text(car, R.id.car_deposit).length() > 0);
		return car;
	}

	@Test
	public void theCarsNearestFirstTheTabsReorderThemAndAPullRefreshes() {
		MainActivity main = rentTab(true);
		assertCars(main, "1,2,3,4");
		android.view.View row = list(main).getAdapter().getView(1, null, list(main));
		assertEquals("浙A·D1001", ((TextView) row.findViewById(R.id.car_number)).getText().toString());
		assertEquals("0.97km", ((TextView) row.findViewById(R.id.car_distance)).getText().toString());
		main.findViewById(R.id.tab_by_rank_bt_2).performClick();
		assertCars(main, "4,2,3,1");
		main.findViewById(R.id.tab_by_rank_bt_3).performClick();
		assertCars(main, "4,1,2,3");
		// A second tap on the same tab reverses its order: 4,1,2,3 becomes 3,2,1,4.
		main.findViewById(R.id.tab_by_rank_bt_3).performClick();
		assertCars(main, "3,2,1,4");

		((ObjectNode) SERVER.state().path("cars").get(2)).put("CAR_STATE", "1");
		pull(main);
		assertCars(main, "2,1,4");
	}

	@Test
	public void aFailedRefreshSaysSoAndAnotherPullRefreshes() {
		MainActivity main = rentTab(true);
		assertCars(main, "1,2,3,4");
		// Without carTypes the refresh fails with the network toast; reset restores the server
		// before the booked change. The next pull then succeeds in nearest-first order, 1,2,4.
		SERVER.state().remove("carTypes");
		pull(main);
		waitFor(() -> "网络连接失败，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
		SERVER.reset();
		((ObjectNode) SERVER.state().path("cars").get(2)).put("CAR_STATE", "1");
		pull(main);
		assertCars(main, "1,2,4");
	}

	@Test
	public void aTypeFilterNarrowsTheListAndLeavesBookedCarsOut() {
		MainActivity main = rentTab(true);
		assertCars(main, "1,2,3,4");
		CarScreenByRankActivity rank = chooseType(main);
		assertEquals("北汽EV160", shadowOf(rank).getResultIntent().getStringExtra("type"));
		assertEquals("B", shadowOf(rank).getResultIntent().getStringExtra("grade"));
		answer(main, rank);
		// Only car 2 matches the chosen type and grade.
		assertCars(main, "2");
	}

	@Test
	public void aTypeChosenBeforeALocationAsksNothing() {
		MainActivity main = rentTab(false);
		answer(main, chooseType(main));
		// With no location, choosing a type leaves the data holder's car bean null.
		assertNull(OrangeDataManage.getInstance().getCarBean());
	}

	@Test
	public void aSiteSearchMovesTheListToTheSite() {
		MainActivity main = rentTab(true);
		assertCars(main, "1,2,3,4");
		main.findViewById(R.id.edit_rl).performClick();
		SearchActivity search = next(main, SearchActivity.class);
		ListView sites = (ListView) search.findViewById(R.id.search_lv);
		// All four sites load before filtering; typing narrows them to one.
		waitFor(() -> sites.getCount() == 4);
		((EditText) search.findViewById(R.id.search_et)).setText("滨江");
		waitFor(() -> sites.getCount() == 1);
		sites.performItemClick(null, 0, 0);
		answer(main, search);
		// The list is re-sorted by distance from the chosen site, whose latitude 30.2 becomes the
		// stored position.
		assertCars(main, "3,1,2,4");
		assertEquals(30.2, OrangeDataManage.getInstance().getLatLng().latitude, 1e-9);
	}

	@Test
	public void aCarTheBalanceCoversIsReservedAndLeavesTheList() {
		loginAsFirstUser();
		MainActivity main = rentTab(true);
		assertCars(main, "1,2,3,4");
		CarReverseActivity car = open(main, 1);
		assertEquals("押金：100.00元", text(car, R.id.car_deposit));
		assertEquals(2, ((ViewPager) car.findViewById(R.id.car_reverse_vp)).getAdapter().getCount());
		car.findViewById(R.id.reverse_tv).performClick();
		waitFor(car::isFinishing);
		// The detail screen answers with code 7; once it is passed on, the main screen is left on
		// its first tab.
		assertEquals(7, shadowOf(car).getResultCode());
		answer(main, car);
		assertTrue(main.homeTabBt1.isChecked());
		// The 100.00 deposit moves from the 200.00 cash into the frozen balance.
		assertEquals("100.00", UserApi.user(SERVER, "1001").path("USER_CASH").asText());
		assertEquals("100.00", UserApi.user(SERVER, "1001").path("USER_FREEZECASH").asText());

		main.setPressed("home_tab_bt_2");
		// Car 1 is now reserved and no longer listed.
		assertCars(main, "2,3,4");
	}

	@Test
	public void swipingThroughTheCarsPhotosAndBackKeepsOnlyThePagesBesideTheShownOne() {
		((ArrayNode) SERVER.state().path("cars").get(0).path("CAR_PHOTOS")).add("upload/car/1c.png");
		MainActivity main = rentTab(true);
		assertCars(main, "1,2,3,4");
		ViewPager photos = (ViewPager) open(main, 1).findViewById(R.id.car_reverse_vp);
		assertEquals(3, photos.getAdapter().getCount());
		// Jumps to the last page and back; with ViewPager's default off-screen limit of one, only
		// page 0 and its neighbour remain as children.
		photos.setCurrentItem(2, false);
		photos.setCurrentItem(0, false);
		assertEquals(2, photos.getChildCount());
	}

	@Test
	public void aShortBalanceLeadsToTheDepositPaymentWhichEndsUnpaid() {
		loginAsFirstUser();
		MainActivity main = rentTab(true);
		assertCars(main, "1,2,3,4");
		CarReverseActivity car = open(main, 2);
		car.findViewById(R.id.reverse_tv).performClick();
		AliPayActivity pay = next(car, AliPayActivity.class);
		assertEquals(100f, pay.getIntent().getExtras().getFloat("price"), 0);
		assertEquals("B级车辆租车押金", text(pay, R.id.car_yajin));
		pay.findViewById(R.id.ali_iv).performClick();
		pay.findViewById(R.id.pay_tv).performClick();
		// PayTask answers status 6001 by default, which the screen shows as a cancel.
		waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));

		Set<String> issued = trades("100.00");
		assertEquals(1, issued.size());
		pay.findViewById(R.id.unin_iv).performClick();
		pay.findViewById(R.id.pay_tv).performClick();
		ShadowActivity.IntentForResult up = unionPayStart(pay);
		// Each payment attempt issues its own trade: the union tn joins the Alipay one, and the
		// server's trades at 100.00 are exactly these two.
		issued.add(up.intent.getStringExtra("tn"));
		assertEquals(trades("100.00"), issued);
		assertEquals(2, issued.size());
		PayActivity plugin = Robolectric.buildActivity(PayActivity.class, up.intent).setup().get();
		shadowOf(pay).receiveResult(up.intent, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
		assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
		// Unpaid, the car stays free and the cash is untouched.
		assertEquals("0", SERVER.state().path("cars").get(1).path("CAR_STATE").asText());
		assertEquals("200.00", UserApi.user(SERVER, "1001").path("USER_CASH").asText());
	}

	@Test
	public void withoutALocationNothingIsAsked() throws Exception {
		MainActivity main = rentTab(false);
		// Real time for any background lookup, then the main looper runs whatever was posted,
		// before checking that nothing was stored or listed.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(OrangeDataManage.getInstance().getCarBean());
		assertEquals(0, list(main).getCount());
	}

	@Test
	public void reservingAsksForLoginFirstAndTheServerRefusesABookedCar() {
		MainActivity main = rentTab(true);
		assertCars(main, "1,2,3,4");
		CarReverseActivity car = open(main, 1);
		car.findViewById(R.id.reverse_tv).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), nextIntent(car).getComponent().getClassName());

		loginAsFirstUser();
		((ObjectNode) SERVER.state().path("cars").get(0)).put("CAR_STATE", "1");
		car.findViewById(R.id.reverse_tv).performClick();
		waitFor(() -> "该车辆已被预订".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(car.isFinishing());
	}
}
