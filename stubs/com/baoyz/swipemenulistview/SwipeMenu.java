// Stand-in for SwipeMenuListView (not available here): the menu items of one list row.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return items;
	}
}
