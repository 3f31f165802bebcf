// Stand-in for SwipeMenuListView (not available here): one button of a row's swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Holds a menu button's settings; ignores the context, which the library's item keeps for resource
 * lookups.
 */
public class SwipeMenuItem {

	private Drawable background;
	private int width;
	private String title;
	private int titleSize;
	private int titleColor;

	public SwipeMenuItem(Context context) {
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** Text size in sp. */
	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public Drawable getBackground() {
		return background;
	}

	public int getWidth() {
		return width;
	}

	public String getTitle() {
		return title;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public int getTitleColor() {
		return titleColor;
	}
}
