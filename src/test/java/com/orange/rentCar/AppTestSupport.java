package com.orange.rentCar;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.orange.rentCar.activity.memberCenter.LoginActivity;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.application.OrangeDataManage;

import com.fasterxml.jackson.databind.JsonNode;
import com.unionpay.uppay.PayActivity;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.StubServer;

/**
 * Runs the app in Robolectric against the stand-in server, each test from the data file's state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	protected static final StubServer SERVER = StubServer.start();

	@Before
	public void freshState() throws Exception {
		SERVER.reset();
		Field instance = OrangeDataManage.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Runs the main looper until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The intent that the activity starts next, once it has started one. */
	protected static Intent nextIntent(Activity from) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * The intent that starts the UnionPay plug-in for a result, once it has been started. Robolectric keeps one list of
	 * intents started for a result for the whole app, so the others still in it are passed over.
	 */
	protected static ShadowActivity.IntentForResult unionPayStart(Activity from) {
		ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null
				&& PayActivity.class.getName().equals(next[0].intent.getComponent().getClassName()));
		return next[0];
	}

	/** The trade numbers that the server has issued for the amount. */
	protected static Set<String> trades(String fee) {
		Set<String> trades = new HashSet<>();
		for (JsonNode t : SERVER.state().path("trades")) {
			if (t.path("total_fee").asText().equals(fee)) {
				trades.add(t.path("TradeNo").asText());
			}
		}
		return trades;
	}

	/** The screen that the activity opens next, started as Android would start it. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = nextIntent(from);
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
		System.out.println("screen: " + type.getSimpleName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Logs in through LoginActivity as a user would. */
	protected static LoginActivity login(String phone, String password) {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_bt).performClick();
		waitFor(() -> login.isFinishing() || OrangeDataManage.getInstance().getUserBean() != null);
		return login;
	}

	protected static void loginAsFirstUser() {
		login("13800000001", "123456");
		assertTrue(OrangeApp.getInstance().isLogin());
	}
}
