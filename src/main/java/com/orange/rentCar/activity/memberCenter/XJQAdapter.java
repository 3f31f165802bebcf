/*
 * Adapts coupon types to item_xjq cells showing name and price, and marks one chosen cell through
 * the view's activated state.
 */
package com.orange.rentCar.activity.memberCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.orange.rentCar.R;
import com.orange.rentCar.bean.XJQBean;

import java.util.List;

/**
 * The cash-coupon types as grid cells (name and price); the chosen cell is marked.
 */
public class XJQAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<XJQBean.XJQ.Ds> list;
	/**
	 * Position of the chosen cell; the start value -1 matches no position, so no cell is marked.
	 */
	private int selectItem = -1;

	public XJQAdapter(Context context, List<XJQBean.XJQ.Ds> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/** Marks the cell at the position as chosen; -1 marks none. */
	public void setSelectItem(int position) {
		// Only the index changes here; the grid shows the new mark once it redraws, for example
		// after notifyDataSetChanged.
		selectItem = position;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public XJQBean.XJQ.Ds getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_xjq, parent, false);
		}
		XJQBean.XJQ.Ds ds = list.get(position);
		((TextView) convertView.findViewById(R.id.xjq_name)).setText(ds.getCt_name());
		((TextView) convertView.findViewById(R.id.xjq_price)).setText(ds.getCt_price() + "元");
		// Set on every call, so a recycled cell drops a mark it carried from another position.
		convertView.setActivated(position == selectItem);
		return convertView;
	}
}
