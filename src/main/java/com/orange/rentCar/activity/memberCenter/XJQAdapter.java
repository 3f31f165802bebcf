package com.orange.rentCar.activity.memberCenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class XJQAdapter extends BaseAdapter {
	private final List<com.orange.rentCar.bean.XJQBean.XJQ.Ds> list;

	public XJQAdapter(Context context, List<com.orange.rentCar.bean.XJQBean.XJQ.Ds> list) {
		this.list = list;
	}

	public void setSelectItem(int position) {
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public com.orange.rentCar.bean.XJQBean.XJQ.Ds getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
