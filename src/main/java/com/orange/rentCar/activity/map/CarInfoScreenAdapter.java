package com.orange.rentCar.activity.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.orange.rentCar.bean.CarBean;

import java.util.List;

public class CarInfoScreenAdapter extends BaseAdapter {
	private final List<CarBean.Car> cars;

	public CarInfoScreenAdapter(Context context, List<CarBean.Car> cars, boolean showRank) {
		this.cars = cars;
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public CarBean.Car getItem(int position) {
		return cars.get(position);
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
