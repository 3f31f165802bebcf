package com.orange.rentCar.activity.memberCenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class BindCardAdapter extends BaseAdapter {
	private final List<com.orange.rentCar.bean.CardsListBean.BindCard> list;

	public BindCardAdapter(Context context, List<com.orange.rentCar.bean.CardsListBean.BindCard> list) {
		this.list = list;
	}

	public com.orange.rentCar.bean.CardsListBean.BindCard getSelectCard() {
		return null;
	}

	public void setSelectCard(com.orange.rentCar.bean.CardsListBean.BindCard card) {
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public com.orange.rentCar.bean.CardsListBean.BindCard getItem(int position) {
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
