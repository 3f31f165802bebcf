// Stand-in for XListView (not available here): a ListView with a header row; pulling the list down starts a refresh.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	static final String TEXT_NORMAL = "下拉刷新";
	static final String TEXT_READY = "松开刷新";
	static final String TEXT_REFRESHING = "正在刷新...";

	/** How far (in dp) the list must be pulled down to refresh. */
	private static final int PULL_THRESHOLD_DP = 50;

	private LinearLayout header;
	private TextView headerText;
	private IXListViewListener listener;
	private boolean pullRefreshEnabled = true;
	private boolean refreshing;
	private float downY;
	private boolean tracking;
	private boolean pulled;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The header row is row 0. Its text is hidden (row of no height) unless the list is pulled or refreshing.
		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		int pad = dp(12);
		headerText.setPadding(0, pad, 0, pad);
		header.addView(headerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addHeaderView(header, null, false);
		showHeader(TEXT_NORMAL, false);
	}

	private int dp(int value) {
		return Math.round(value * getResources().getDisplayMetrics().density);
	}

	private void showHeader(String text, boolean visible) {
		headerText.setText(text);
		headerText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
	}

	/** Load-more is not offered by this stand-in (the app turns it off), so this changes nothing. */
	public void setPullLoadEnable(boolean enable) {
	}

	public void stopRefresh() {
		refreshing = false;
		showHeader(TEXT_NORMAL, false);
	}

	/** The hidden header row has no height, so a list at its top may show row 1 first. */
	private boolean atTop() {
		if (getFirstVisiblePosition() > 1) {
			return false;
		}
		return getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			tracking = pullRefreshEnabled && !refreshing && atTop();
			pulled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (tracking) {
				boolean beyond = ev.getY() - downY > dp(PULL_THRESHOLD_DP);
				if (beyond != pulled) {
					pulled = beyond;
					showHeader(beyond ? TEXT_READY : TEXT_NORMAL, beyond);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (tracking && pulled) {
				refreshing = true;
				showHeader(TEXT_REFRESHING, true);
				if (listener != null) {
					listener.onRefresh();
				}
			}
			tracking = false;
			pulled = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (tracking && pulled) {
				showHeader(TEXT_NORMAL, false);
			}
			tracking = false;
			pulled = false;
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
