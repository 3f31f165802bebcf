/*
 * Robolectric tests that drive the car-control screen through its views, then check the images it
 * shows and the car record held by the test server. Most tests reach the screen through openMyCar,
 * which logs in, walks from the main screen's third tab and checks the plate. The rotation tests
 * instead build the screen from an intent via myCarScreen, so they can recreate it and replay its
 * lifecycle. myCar returns the server's live record of the first car, so tests preset fields on it
 * before opening the screen, and tap checks it after each click once the view has answered.
 */
package com.orange.rentCar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.orange.rentCar.activity.MainActivity;
import com.orange.rentCar.mycar.MyCar_Location;
import com.orange.rentCar.mycar.MyCar_Main;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MyCarTest extends AppTestSupport {

	private static MyCar_Main openMyCar() {
		loginAsFirstUser();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.setPressed("home_tab_bt_3");
		// The tab fills its content after the press, so the car button may not exist until a later
		// pass.
		waitFor(() -> main.findViewById(R.id.ivmycar) != null);
		main.findViewById(R.id.ivmycar).performClick();
		MyCar_Main car = next(main, MyCar_Main.class);
		// Confirms the screen shows the first user's car before any test touches it.
		assertEquals("粤B12345", text(car, R.id.carcard));
		return car;
	}

	private static ObjectNode myCar() {
		// Cast to ObjectNode so tests can write to it; a write changes what the server holds for
		// the car, which the air, door and lock tests rely on.
		return (ObjectNode) SERVER.state().path("myCars").get(0);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static BooleanSupplier shows(Activity a, int id, int drawable) {
		return () -> {
			Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
			// A null drawable counts as not shown yet, so a wait keeps polling until an image is
			// set; the match is on the resource id the drawable was created from.
			return d != null && shadowOf(d).getCreatedFromResId() == drawable;
		};
	}

	/** Taps, waits for the screen to show the answer, checks the server's state. */
	private static void tap(Activity a, int id, BooleanSupplier shown, String key, String value) {
		a.findViewById(id).performClick();
		waitFor(shown);
		// Read only after the view has changed, so the test expects the server's write to be done
		// by the time the screen reflects it.
		assertEquals(value, myCar().path(key).asText());
	}

	@Test
	public void theDoorsAndTheEngineOpenAndClose() {
		MyCar_Main car = openMyCar();
		// Starting state is engine off and doors closed; each tap below flips one of them, and the
		// record's door or acc field goes between 1 and 0.
		waitFor(shows(car, R.id.iv_acc, R.drawable.tab4ecaraccoff));
		waitFor(shows(car, R.id.iv_door, R.drawable.tab4ecardoorclose));
		tap(car, R.id.iv_door, shows(car, R.id.iv_door, R.drawable.tab4ecardooropen), "door", "1");
		tap(car, R.id.iv_door, shows(car, R.id.iv_door, R.drawable.tab4ecardoorclose), "door", "0");
		tap(car, R.id.iv_acc, shows(car, R.id.iv_acc, R.drawable.tab4ecaraccon), "acc", "1");
		tap(car, R.id.iv_acc, shows(car, R.id.iv_acc, R.drawable.tab4ecaraccoff), "acc", "0");
	}

	@Test
	public void theAirConditioningFollowsEachTap() {
		// The air field holds four values separated by semicolons; the taps below show the first
		// is the warm flag, the second the cold flag, the third 0 after inner and 1 after outer,
		// and the fourth the wind level.
		myCar().put("air", "0;1;1;2");
		MyCar_Main car = openMyCar();
		car.findViewById(R.id.kt_layout).performClick();
		waitFor(shows(car, R.id.iv_ktwindlevel, R.drawable.tab4ecarlevel2));
		// Warming from 0;1;1;2 clears the cold flag and drops the wind from 2 to 1, hence 1;0;1;1
		// and the warm1 image.
		tap(car, R.id.iv_kthot, shows(car, R.id.iv_ktwindlevel, R.drawable.tab4ecarlevelwarm1), "air", "1;0;1;1");
		tap(car, R.id.iv_windbig, shows(car, R.id.iv_ktwindlevel, R.drawable.tab4ecarlevelwarm2), "air", "1;0;1;2");
		tap(car, R.id.iv_ktwindsmall, shows(car, R.id.iv_ktwindlevel, R.drawable.tab4ecarlevelwarm1), "air", "1;0;1;1");
		tap(car, R.id.iv_ktcold, shows(car, R.id.iv_ktcold, R.drawable.tab4ecarcold2), "air", "0;1;1;1");
		tap(car, R.id.iv_ktinner, shows(car, R.id.iv_ktinner, R.drawable.tab4ecarinsideselect2), "air", "0;1;0;1");
		tap(car, R.id.iv_ktoutter, shows(car, R.id.iv_ktoutter, R.drawable.tab4ecaroutsideselect2), "air", "0;1;1;1");
		// Power off zeroes the cold flag and the wind level, giving 0;0;1;0, and hides the power
		// button instead of swapping an image.
		tap(car, R.id.iv_ktpower, () -> car.findViewById(R.id.iv_ktpower).getVisibility() == View.INVISIBLE, "air", "0;0;1;0");
	}

	@Test
	public void theWindStopsAtItsLeastAndMost() {
		myCar().put("air", "1;0;0;4");
		MyCar_Main car = openMyCar();
		car.findViewById(R.id.kt_layout).performClick();
		waitFor(shows(car, R.id.iv_ktwindlevel, R.drawable.tab4ecarlevelwarm4));
		car.findViewById(R.id.iv_windbig).performClick();
		// Read straight after the click with no wait, so the limit toast comes from the click
		// itself.
		assertEquals("风量已最大", ShadowToast.getTextOfLatestToast());
		// Four taps from level 4: three lower it to 3, 2 and 1, and the fourth hits the floor and
		// raises the minimum toast.
		for (int i = 0; i < 4; i++) {
			car.findViewById(R.id.iv_ktwindsmall).performClick();
		}
		assertEquals("风量已最小", ShadowToast.getTextOfLatestToast());
		// The server ends at level 1, never below it.
		waitFor(() -> myCar().path("air").asText().equals("1;0;0;1"));
	}

	@Test
	public void theCarIsFoundLockedInPlaceAndShownOnTheMap() {
		MyCar_Main car = openMyCar();
		car.findViewById(R.id.xc_layout).performClick();
		// The horn leaves no image to wait for, so the wait watches the server's horn field
		// itself.
		tap(car, R.id.iv_loud, () -> myCar().path("horn").asInt() == 1, "horn", "1");
		tap(car, R.id.iv_carlocationlock, shows(car, R.id.iv_carlocationlock, R.drawable.tab4ecarlocklocationselect2), "lock", "1");
		tap(car, R.id.iv_carlocationlock, shows(car, R.id.iv_carlocationlock, R.drawable.tab4ecarlocklocation2), "lock", "0");

		car.findViewById(R.id.iv_location).performClick();
		BaiduMap map = ((MapView) next(car, MyCar_Location.class).findViewById(R.id.bmapView)).getMap();
		// Exactly one overlay, the car's marker; its latitude and the map centre's longitude are
		// checked to within 1e-9.
		waitFor(() -> map.getOverlays().size() == 1);
		assertEquals(22.5333, ((MarkerOptions) map.getOverlays().get(0)).getPosition().latitude, 1e-9);
		assertEquals(113.9305, map.getMapStatus().target.longitude, 1e-9);
	}

	@Test
	public void theEcuValuesAreShown() {
		MyCar_Main car = openMyCar();
		car.findViewById(R.id.xx_layout).performClick();
		waitFor(() -> text(car, R.id.iv_zlc).equals("12580 km"));
		// The six other ECU readings, joined by spaces in view order.
		assertEquals("356.4 12.6 41 3.72 3.65 38", String.join(" ", text(car, R.id.iv_dldc), text(car, R.id.iv_qddc),
				text(car, R.id.iv_kzqwd), text(car, R.id.iv_dczzgwd), text(car, R.id.iv_dczzdwd), text(car, R.id.iv_djwd)));
	}

	/** The first user's car screen, opened as its list opens it. */
	private static ActivityController<MyCar_Main> myCarScreen() {
		loginAsFirstUser();
		// Car 501 and its plate, the same car openMyCar reaches; a controller lets tests recreate
		// the screen and step its lifecycle.
		Intent intent = new Intent().putExtra("carid", 501).putExtra("carCard", "粤B12345");
		return Robolectric.buildActivity(MyCar_Main.class, intent).setup();
	}

	@Test
	public void aRotatedScreenRebuildsItsPagesForTheSameCar() {
		ActivityController<MyCar_Main> screen = myCarScreen();
		screen.get().findViewById(R.id.xx_layout).performClick();
		waitFor(() -> text(screen.get(), R.id.iv_zlc).equals("12580 km"));
		// recreate hands back a new instance, so the later waits and taps must use car, not the
		// first screen.
		MyCar_Main car = screen.recreate().get();
		waitFor(() -> text(car, R.id.iv_zlc).equals("12580 km"));
		car.findViewById(R.id.xc_layout).performClick();
		// A lock tap reaching the server's first car shows the rebuilt pages still address car
		// 501.
		tap(car, R.id.iv_carlocationlock, shows(car, R.id.iv_carlocationlock, R.drawable.tab4ecarlocklocationselect2), "lock", "1");
	}

	@Test
	public void aRotatedScreenRefreshesItsPageWhenTheUserComesBack() {
		ActivityController<MyCar_Main> screen = myCarScreen().recreate();
		waitFor(shows(screen.get(), R.id.iv_door, R.drawable.tab4ecardoorclose));
		myCar().put("door", 1);
		// Leaving and coming back; the open-door image appears only if the screen asks the server
		// again on return.
		screen.pause().stop().restart().start().resume();
		waitFor(shows(screen.get(), R.id.iv_door, R.drawable.tab4ecardooropen));
	}

	@Test
	public void theEcuValuesArrivingAfterARotationAreShownOnTheNewScreen() {
		ActivityController<MyCar_Main> screen = myCarScreen();
		synchronized (SERVER) { // the server answers once the screen has been rotated
			screen.get().findViewById(R.id.xx_layout).performClick();
			screen.recreate();
		}
		// screen.get() now returns the recreated instance, so the reading must land on the new
		// screen.
		waitFor(() -> text(screen.get(), R.id.iv_zlc).equals("12580 km"));
	}

	@Test
	public void anotherUsersCarIsRefused() {
		login("13800000002", "654321");
		Intent intent = new Intent().putExtra("carid", 501).putExtra("carCard", "粤B12345");
		MyCar_Main car = Robolectric.buildActivity(MyCar_Main.class, intent).setup().get();
		// Opening the other user's car already yields two toasts, so the door tap's answer is the
		// third.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		car.findViewById(R.id.iv_door).performClick();
		waitFor(() -> ShadowToast.shownToastCount() == 3);
		assertEquals("车辆不存在或不属于您", ShadowToast.getTextOfLatestToast());
		assertEquals(0, myCar().path("door").asInt());
	}

	@Test
	public void aWrongDigestPasswordIsRefused() {
		MyCar_Main car = openMyCar();
		waitFor(shows(car, R.id.iv_door, R.drawable.tab4ecardoorclose));
		// Changed after the screen loaded, so only the door request meets the mismatch.
		SERVER.state().put("digestPassword", "wrong");
		car.findViewById(R.id.iv_door).performClick();
		waitFor(() -> "unauthorized".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, myCar().path("door").asInt());
	}
}
