// Stand-in for SwipeMenuListView (not available here): fills in the menu of a list row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
