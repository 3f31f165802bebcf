/*
 * Exercises the entries on the main screen's third tab in Robolectric. It covers the news centre's
 * head pager, article list, cut descriptions, pull-to-reload and web page; the chat and long rent
 * screens; and the share screen, which needs a login and share parameters from the server. The tap
 * helper opens a fresh main screen for each test, and newsList and row read the list once its rows
 * exist.
 */
package com.orange.rentCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.orange.rentCar.JPlus.AppShare;
import com.orange.rentCar.JPlus.LongRent;
import com.orange.rentCar.activity.MainActivity;
import com.orange.rentCar.activity.memberCenter.LoginActivity;
import com.orange.rentCar.activity.news.NewsWebActivity;
import com.orange.rentCar.fragment.NewsFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

public class JPlusTest extends AppTestSupport {

	/** Opens the J+ tab of the main screen and taps the entry. */
	private static MainActivity tap(int entry) {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.setPressed("home_tab_bt_3");
		waitFor(() -> main.findViewById(entry) != null);
		main.findViewById(entry).performClick();
		return main;
	}

	/** The news centre's list once its rows are laid out: pull header, pager row, articles. */
	private static ListView newsList(NewsFragment news) {
		ListView list = (ListView) news.findViewById(R.id.listview);
		// More than three children means the pull header, the pager row and at least two articles
		// are laid out.
		waitFor(() -> list.getChildCount() > 3);
		return list;
	}

	/** The row at the list position (0 is the pull header). */
	private static View row(ListView list, int position) {
		// Children are counted from the first visible position, so position 3 with first visible 0
		// is child 3.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theNewsCentreShowsTheServersArticlesAndOneOpens() throws Exception {
		NewsFragment news = next(tap(R.id.ivnews), NewsFragment.class);
		ListView list = newsList(news);
		ViewPager pager = (ViewPager) news.findViewById(R.id.news_vp);
		assertEquals(2, pager.getAdapter().getCount());
		// The title is read from the window's view tree, so it follows the page the pager shows.
		assertEquals("电动车租赁全新上线", text(news.getWindow().getDecorView(), R.id.title));
		pager.setCurrentItem(1);
		assertEquals("暑期租车优惠", text(news.getWindow().getDecorView(), R.id.title));

		View row = row(list, 3);
		assertEquals("还车流程说明", text(row, R.id.news_title));
		assertEquals("2026-07-12", text(row, R.id.news_time));
		// Position 3 is the second article, after the header, the pager row and the first article.
		list.performItemClick(row, 3, 3);
		NewsWebActivity web = next(news, NewsWebActivity.class);
		String url = shadowOf((WebView) web.findViewById(R.id.news_web)).getLastLoadedUrl();
		assertEquals("http://" + System.getProperty("orange.server") + ":8004/news/detail.html?id=4", url);
		// Fetching the loaded URL checks that the server serves a page headed with that article's
		// title.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>还车流程说明</h1>"));
		}
	}

	@Test
	public void aDescriptionOver20CharactersIsCutAndAPullReloads() {
		// a finger on the screen puts it in touch mode; out of it the list selects row 1 and scrolls its pull header off
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		NewsFragment news = next(tap(R.id.ivnews), NewsFragment.class);
		ListView list = newsList(news);
		// The first description is cut to its first 20 characters plus "...". The second, nine
		// characters long, is kept whole.
		assertEquals("本月在市区新增十二个充电站点，覆盖主要商...", text(row(list, 2), R.id.news_subtitle));
		assertEquals("停入站点后锁车即可", text(row(list, 3), R.id.news_subtitle));

		((ObjectNode) SERVER.state().path("news").path("L_Body").get(1)).put("New_Title", "还车须知");
		long t = SystemClock.uptimeMillis();
		// A drag from y 10 down to y 300 over 100 ms pulls the list down by 290 pixels.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
		// The renamed second article appearing at row 3 proves that the pull fetched the list
		// again.
		waitFor(() -> list.getChildCount() > 3 && text(row(list, 3), R.id.news_title).equals("还车须知"));
	}

	@Test
	public void swipingThroughTheHeadArticlesAndBackKeepsOnlyThePagesBesideTheShownOne() {
		((ArrayNode) SERVER.state().path("news").path("L_Head")).addObject().put("id", 6).put("New_Title", "新车型上线");
		NewsFragment news = next(tap(R.id.ivnews), NewsFragment.class);
		newsList(news);
		ViewPager pager = (ViewPager) news.findViewById(R.id.news_vp);
		assertEquals(3, pager.getAdapter().getCount());
		// Jumping without animation to the last head article and back to the first leaves only
		// pages 0 and 1 as the pager's children.
		pager.setCurrentItem(2, false);
		pager.setCurrentItem(0, false);
		assertEquals(2, pager.getChildCount());
	}

	@Test
	public void chatOpensItsStandInScreen() {
		// next fails unless the started screen is the jchat MainActivity.
		next(tap(R.id.ivchat), io.jchat.android.activity.MainActivity.class);
	}

	@Test
	public void longRentListsTheOffers() {
		LongRent rent = next(tap(R.id.ivlongrent), LongRent.class);
		ListView list = (ListView) rent.findViewById(R.id.listview);
		// The list must settle at exactly two children before position 1 is read.
		waitFor(() -> list.getChildCount() == 2);
		View row = row(list, 1);
		assertEquals("五座电动车", text(row, R.id.tvcartype));
		// Both amounts show the 元 unit after a space.
		assertEquals("2800 元", text(row, R.id.tvyz));
		assertEquals("10000 元", text(row, R.id.tvyj));
	}

	@Test
	public void shareAsksForLoginFirstThenSharesToAPlatform() {
		MainActivity main = tap(R.id.ivappshare);
		ActivityController<AppShare> share = Robolectric.buildActivity(AppShare.class, nextIntent(main)).setup();
		// Without a login, the share screen shows a toast and starts LoginActivity.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), nextIntent(share.get()).getComponent().getClassName());

		loginAsFirstUser();
		// The login's dialog is kept so that the wait below can tell it apart from the share
		// screen's own dialog.
		Dialog login = ShadowDialog.getLatestDialog();
		// Pausing and resuming makes the share screen load again, now as the logged-in user.
		share.pause().resume();
		waitFor(() -> ShadowDialog.getLatestDialog() != login && !ShadowDialog.getLatestDialog().isShowing());
		share.get().findViewById(R.id.ivqq).performClick();
		assertEquals(SHARE_MEDIA.QQ, ShareAction.getLastSharedPlatform());
		// The share id is the one the server issued for user 1001, the logged-in user.
		String id = SERVER.state().path("share").path("ids").path("1001").asText();
		assertEquals("http://203.0.113.1:8021/Share/Register?ShareId=" + id, ShareAction.getLastSharedMedia().getUrl());
		assertEquals("租电动车，随时随地用车", ShareAction.getLastSharedMedia().getTitle());
	}

	@Test
	public void backingOutOfLoginLeavesTheShareScreen() {
		ActivityController<AppShare> share = Robolectric.buildActivity(AppShare.class, nextIntent(tap(R.id.ivappshare))).setup();
		assertEquals(LoginActivity.class.getName(), nextIntent(share.get()).getComponent().getClassName());
		// Resuming while still logged out starts nothing and finishes the share screen.
		share.pause().resume();
		assertNull(shadowOf(share.get()).getNextStartedActivity());
		assertTrue(share.get().isFinishing());
	}

	@Test
	public void withoutShareParametersTheShareIsNotStarted() {
		loginAsFirstUser();
		Dialog login = ShadowDialog.getLatestDialog();
		// Emptying the server's users leaves it nothing to build share parameters from, so the
		// ivwb tap is refused.
		SERVER.state().putArray("users");
		AppShare share = next(tap(R.id.ivappshare), AppShare.class);
		waitFor(() -> ShadowDialog.getLatestDialog() != login && !ShadowDialog.getLatestDialog().isShowing());
		share.findViewById(R.id.ivwb).performClick();
		assertEquals("暂未获取到分享内容，请稍后再试", ShadowToast.getTextOfLatestToast());
	}
}
