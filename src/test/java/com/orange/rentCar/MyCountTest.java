/*
 * Robolectric tests of the account screen reached from the main screen's home_count button:
 * balances and bills, top-ups by amount or by coupon through two payment routes, and withdrawals
 * to bank cards. Each test opens the screen with open, fills fields with type and confirms with
 * clickAndWaitForToast. Screens started for a result, the add-card screen and the payment plugin,
 * have their results handed back by hand through the activity's shadow. The server's recorded
 * trades, users and cards are checked afterwards.
 */
package com.orange.rentCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.orange.rentCar.activity.MainActivity;
import com.orange.rentCar.activity.memberCenter.AddCardActivity;
import com.orange.rentCar.activity.memberCenter.CashMessageActivity;
import com.orange.rentCar.activity.memberCenter.MyCountActivity;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MyCountTest extends AppTestSupport {

	private static MyCountActivity open(MainActivity main) {
		main.findViewById(R.id.home_count).performClick();
		return next(main, MyCountActivity.class);
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		EditText et = (EditText) a.findViewById(id);
		// Focus first, as a user typing would give it, before the text is set.
		et.requestFocus();
		et.setText(text);
	}

	private static void clickAndWaitForToast(Activity a, int id, String toast) {
		// Clears earlier toasts so one with the same text cannot end the wait before this click
		// has answered.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The card list of the withdrawal tab, once it shows the given number of rows. */
	private static SwipeMenuListView cards(MyCountActivity count, int rows) {
		SwipeMenuListView cards = (SwipeMenuListView) count.findViewById(R.id.card_list);
		// getChildCount must match too, because tests reach rows by getChildAt, which covers only
		// laid-out rows; with rows 0 this waits for a loaded but empty list.
		waitFor(() -> cards.getAdapter() != null && cards.getCount() == rows && cards.getChildCount() == rows);
		return cards;
	}

	@Test
	public void myAccountShowsTheBalancesAndTheBillsSince2015() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		loginAsFirstUser();
		MyCountActivity count = open(main);
		ListView bills = (ListView) count.findViewById(R.id.listview);
		waitFor(() -> bills.getAdapter() != null);
		assertEquals("200.00", text(count.findViewById(R.id.xjye_tv)));
		assertEquals("10", text(count.findViewById(R.id.xnb_tv)));
		assertEquals("0", text(count.findViewById(R.id.xjq_tv)));
		assertEquals(2, bills.getAdapter().getCount());
		// Row 1 is the second bill; its amount shows sign and currency, as in -100.00元.
		View row = bills.getAdapter().getView(1, null, bills);
		assertEquals("2025-03-02 18:05:00", text(row.findViewById(R.id.bill_time)));
		assertEquals("租车", text(row.findViewById(R.id.bill_type)));
		assertEquals("-100.00元", text(row.findViewById(R.id.bill_money)));
	}

	@Test
	public void aTopUpByAmountAndByCouponEndsInThePaymentsUnpaidAnswer() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		loginAsFirstUser();
		MyCountActivity count = open(main);
		count.findViewById(R.id.tab_bt_2).performClick();
		GridView grid = (GridView) count.findViewById(R.id.xjq_gv);
		// The coupon grid's adapter marks the recharge tab as loaded.
		waitFor(() -> grid.getAdapter() != null);

		count.findViewById(R.id.ali_iv).performClick();
		type(count, R.id.count_et, "50");
		// Alipay route: PayTask.pay answers status 6001 unless answerPaidForTest was called, and
		// the screen shows that as a cancel; the trade is still issued, once, for 50.00.
		clickAndWaitForToast(count, R.id.charge_conform_bt, "取消支付");
		assertEquals(1, trades("50.00").size());

		count.findViewById(R.id.unin_iv).performClick();
		// Choosing coupon 1 clears the typed 50 and activates only that cell.
		grid.performItemClick(null, 1, 1);
		assertEquals("", text(count.findViewById(R.id.count_et)));
		assertTrue(grid.getAdapter().getView(1, null, grid).isActivated());
		assertFalse(grid.getAdapter().getView(0, null, grid).isActivated());
		count.findViewById(R.id.charge_conform_bt).performClick();
		ShadowActivity.IntentForResult pay = unionPayStart(count);
		// The plugin's tn is the single trade issued at 95.00, the amount made for the chosen
		// coupon.
		assertEquals(Collections.singleton(pay.intent.getStringExtra("tn")), trades("95.00"));
		PayActivity pa = Robolectric.buildActivity(PayActivity.class, pay.intent).setup().get();
		// The plugin activity is built from the same intent and its own result fed back, as if it
		// had returned; its answer is a user cancel.
		shadowOf(count).receiveResult(pay.intent, shadowOf(pa).getResultCode(), shadowOf(pa).getResultIntent());
		assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTopUpChecksItsChoicesBeforeAnyRequest() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		loginAsFirstUser();
		MyCountActivity count = open(main);
		count.findViewById(R.id.tab_bt_2).performClick();
		waitFor(() -> ((GridView) count.findViewById(R.id.xjq_gv)).getAdapter() != null);
		// Each confirm below fails on the first missing choice in turn: payment method, then
		// amount, then a valid amount, then coupon type once coupon mode is picked.
		clickAndWaitForToast(count, R.id.charge_conform_bt, "请选择支付方式");
		count.findViewById(R.id.unin_iv).performClick();
		type(count, R.id.count_et, "");
		clickAndWaitForToast(count, R.id.charge_conform_bt, "请输入金额");
		type(count, R.id.count_et, "0.00");
		clickAndWaitForToast(count, R.id.charge_conform_bt, "请输入正确的金额");
		count.findViewById(R.id.xjq_select_iv).performClick();
		clickAndWaitForToast(count, R.id.charge_conform_bt, "请选择现金券类型");
		// None of the refused confirms issued a trade.
		assertEquals(0, SERVER.state().path("trades").size());
	}

	@Test
	public void theAmountAndTheWithdrawalCanBeTouchedBeforeTheirListsHaveLoaded() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		loginAsFirstUser();
		MyCountActivity count = open(main);
		count.findViewById(R.id.tab_bt_2).performClick();
		// No wait for the coupon grid or card list; typing and confirming before they load must
		// still work, ending on the no-card toast.
		type(count, R.id.count_et, "50");
		count.findViewById(R.id.tab_bt_3).performClick();
		type(count, R.id.get_cash_count_et, "20");
		clickAndWaitForToast(count, R.id.get_cash_conform_bt, "请选择提现卡号");
	}

	@Test
	public void aNewCardTakesAWithdrawalThatLowersTheCashAndShowsInTheMessages() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		loginAsFirstUser();
		MyCountActivity count = open(main);
		count.findViewById(R.id.tab_bt_3).performClick();
		// The first user starts with no cards.
		cards(count, 0);
		count.findViewById(R.id.add_card_ll).performClick();
		AddCardActivity add = next(count, AddCardActivity.class);
		// An empty form is refused before the fields are filled.
		clickAndWaitForToast(add, R.id.add_card_bt, "请填写完整的银行卡信息");
		type(add, R.id.add_card_name, "张三");
		type(add, R.id.add_card_no, "6222000000000001");
		type(add, R.id.add_card_bank, "建设银行");
		add.findViewById(R.id.add_card_bt).performClick();
		waitFor(add::isFinishing);
		// The add screen's result is passed back by hand, so the account screen reloads its cards.
		shadowOf(count).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

		SwipeMenuListView cards = cards(count, 1);
		assertEquals("6222000000000001", text(cards.getChildAt(0).findViewById(R.id.card_no)));
		((ViewGroup) cards.getChildAt(0)).getChildAt(0).performClick();
		type(count, R.id.get_cash_count_et, "50");
		clickAndWaitForToast(count, R.id.get_cash_conform_bt, "提现申请已提交");
		// A successful withdrawal closes the account screen.
		assertTrue(count.isFinishing());

		MyCountActivity again = open(main);
		// Reopened, the cash shows the 200.00 start less the 50.00 withdrawn.
		waitFor(() -> text(again.findViewById(R.id.xjye_tv)).equals("150.00"));
		again.findViewById(R.id.tab_bt_3).performClick();
		again.findViewById(R.id.message_ll).performClick();
		CashMessageActivity messages = next(again, CashMessageActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("50.00元", text(row.findViewById(R.id.cash_money)));
		assertEquals("6222000000000001", text(row.findViewById(R.id.cash_card)));
		assertEquals("处理中", text(row.findViewById(R.id.cash_state)));
	}

	@Test
	public void aWithdrawalNeedsASelectedCardAndNoMoreThanTheCashAndDeletingTheCardUnselectsIt() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The second user has one card and 10.00 in cash.
		login("13800000002", "654321");
		MyCountActivity count = open(main);
		count.findViewById(R.id.tab_bt_3).performClick();
		SwipeMenuListView cards = cards(count, 1);
		type(count, R.id.get_cash_count_et, "20");
		clickAndWaitForToast(count, R.id.get_cash_conform_bt, "请选择提现卡号");
		View row = cards.getChildAt(0);
		((ViewGroup) row).getChildAt(0).performClick();
		// With a card selected, 20 against 10.00 of cash is refused, and the server balance stays
		// put.
		clickAndWaitForToast(count, R.id.get_cash_conform_bt, "提现金额不能大于现金余额");
		assertFalse(count.isFinishing());
		assertEquals("10.00", SERVER.state().path("users").get(1).path("USER_CASH").asText());

		long t = SystemClock.uptimeMillis();
		// Starts at 80% of the row's width, mid-height, then drags 150 pixels left to open the
		// swipe menu.
		float x = row.getWidth() * 0.8f, y = row.getTop() + row.getHeight() / 2f;
		cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 150, y, 0));
		cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 150, y, 0));
		ArrayList<View> delete = new ArrayList<View>();
		// The menu's delete item is found by its text.
		row.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
		assertTrue(delete.get(0).isShown());
		delete.get(0).performClick();
		cards(count, 0);
		// Deleting the selected card also unselects it, so confirming asks for a card again, and
		// the server holds no cards.
		clickAndWaitForToast(count, R.id.get_cash_conform_bt, "请选择提现卡号");
		assertEquals(0, SERVER.state().path("bankCards").size());
	}
}
