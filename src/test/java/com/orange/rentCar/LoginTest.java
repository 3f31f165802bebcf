/*
 * Checks login through LoginActivity: success from the home tab, a wrong password, empty fields,
 * and the account entry that requires a login first.
 */
package com.orange.rentCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.orange.rentCar.activity.MainActivity;
import com.orange.rentCar.activity.memberCenter.LoginActivity;
import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.application.OrangeDataManage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestSupport {

	@Test
	public void aUserLogsInFromTheHomeTab() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.home_login).performClick();
		// The home login button must start LoginActivity before the form is driven.
		assertEquals(LoginActivity.class.getName(), nextIntent(main).getComponent().getClassName());

		LoginActivity login = login("13800000001", "123456");
		assertTrue(login.isFinishing());
		assertTrue(OrangeApp.getInstance().isLogin());
		assertEquals("1001", OrangeApp.getInstance().getLoginUserId());
		// The app's token must equal the one in the user bean built from the server reply.
		assertEquals(OrangeDataManage.getInstance().getUserBean().getData().getUSER_TOKENS(), OrangeApp.getInstance().getToken());
	}

	@Test
	public void aWrongPasswordIsRefusedWithTheServersMessage() {
		LoginActivity login = login("13800000001", "000000");
		// A refused login leaves the screen open and the app logged out.
		assertFalse(login.isFinishing());
		assertFalse(OrangeApp.getInstance().isLogin());
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyFieldSendsNothing() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.login_bt).performClick();
		assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
		// With empty fields, no user bean is ever stored.
		assertNull(OrangeDataManage.getInstance().getUserBean());
	}

	@Test
	public void myAccountAsksForLoginFirst() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.home_count).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// The account entry both shows a toast and opens LoginActivity.
		assertEquals(LoginActivity.class.getName(), nextIntent(main).getComponent().getClassName());
	}
}
