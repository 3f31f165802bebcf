// Stand-in for SwipeMenuListView (not available here): a ListView whose rows show a menu after a left swipe.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * Shows a row's menu by switching its visibility at once when a sideways drag ends, with no
 * sliding, unlike the library, whose row follows the finger and slides the menu in.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/** How far (in dp) a row must be swiped sideways to open or close its menu. */
	private static final int SWIPE_THRESHOLD_DP = 30;

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	/** Adapter position of the row whose menu is shown, or -1. */
	private int openPosition = -1;

	private float downX;
	private float downY;
	private MenuRow touchedRow;
	private boolean swiping;

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		openPosition = -1;
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	private int dp(int value) {
		return Math.round(value * getResources().getDisplayMetrics().density);
	}

	private void closeOpenRow() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof MenuRow) {
				((MenuRow) child).setMenuShown(false);
			}
		}
		openPosition = -1;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			touchedRow = null;
			int position = pointToPosition((int) downX, (int) downY);
			if (position != INVALID_POSITION) {
				View child = getChildAt(position - getFirstVisiblePosition());
				if (child instanceof MenuRow) {
					touchedRow = (MenuRow) child;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!swiping && touchedRow != null) {
				float dx = ev.getX() - downX;
				float dy = ev.getY() - downY;
				if (Math.abs(dx) > dp(SWIPE_THRESHOLD_DP) && Math.abs(dx) > Math.abs(dy)) {
					swiping = true;
					// the list and its rows must not take this gesture as a tap or a scroll
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
			}
			break;
		default:
			break;
		}
		if (!swiping) {
			return super.dispatchTouchEvent(ev);
		}
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP) {
			boolean open = ev.getX() - downX < 0;
			closeOpenRow();
			if (open) {
				touchedRow.setMenuShown(true);
				openPosition = touchedRow.position;
			}
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			swiping = false;
			touchedRow = null;
		}
		return true;
	}

	/** A row: the adapter's own view, then the menu item views (hidden until the row is swiped left). */
	private class MenuRow extends LinearLayout {

		final LinearLayout menuView;
		View content;
		SwipeMenu menu;
		int position;

		MenuRow(Context context) {
			super(context);
			setOrientation(HORIZONTAL);
			menuView = new LinearLayout(context);
			menuView.setOrientation(HORIZONTAL);
			addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			setLayoutParams(new ListView.LayoutParams(
					ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT));
		}

		void bind(final int position, View newContent) {
			this.position = position;
			if (newContent != content) {
				if (content != null) {
					removeView(content);
				}
				content = newContent;
				if (content.getParent() instanceof ViewGroup) {
					((ViewGroup) content.getParent()).removeView(content);
				}
				ViewGroup.LayoutParams own = content.getLayoutParams();
				int height = own != null ? own.height : LayoutParams.WRAP_CONTENT;
				addView(content, 0, new LayoutParams(0, height, 1f));
			}
			// The creator is called on every bind here, while the library calls it once, when a
			// row view is first made.
			menu = new SwipeMenu();
			if (menuCreator != null) {
				menuCreator.create(menu);
			}
			menuView.removeAllViews();
			for (int i = 0; i < menu.getMenuItems().size(); i++) {
				menuView.addView(makeItemView(menu.getMenuItems().get(i), i));
			}
			// A reused row stays open here when its position is the open one, while the library
			// closes the menu of any row it reuses.
			setMenuShown(position == openPosition);
		}

		private View makeItemView(SwipeMenuItem item, final int index) {
			TextView view = new TextView(getContext());
			view.setGravity(Gravity.CENTER);
			if (item.getBackground() != null) {
				view.setBackground(item.getBackground());
			}
			view.setText(item.getTitle());
			if (item.getTitleSize() > 0) {
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			}
			view.setTextColor(item.getTitleColor());
			int width = item.getWidth() > 0 ? item.getWidth() : LayoutParams.WRAP_CONTENT;
			view.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean keepOpen = menuItemClickListener != null
							&& menuItemClickListener.onMenuItemClick(position, menu, index);
					if (!keepOpen) {
						closeOpenRow();
					}
				}
			});
			return view;
		}

		void setMenuShown(boolean shown) {
			menuView.setVisibility(shown ? View.VISIBLE : View.GONE);
		}
	}

	/** Wraps the app's adapter so that each of its rows gets a menu. */
	private class MenuAdapter implements WrapperListAdapter {

		private final ListAdapter wrapped;

		MenuAdapter(ListAdapter wrapped) {
			this.wrapped = wrapped;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return wrapped;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(parent.getContext());
			View content = wrapped.getView(position, row.content, row);
			row.bind(position, content);
			return row;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return wrapped.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return wrapped.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			wrapped.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			wrapped.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return wrapped.getCount();
		}

		@Override
		public Object getItem(int position) {
			return wrapped.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return wrapped.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return wrapped.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return wrapped.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return wrapped.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return wrapped.isEmpty();
		}
	}
}
