/*
 * Adapts a list of cars to item_car_info rows, one row per element in list order. The adapter
 * keeps the list reference it is given, so changes to that list show once the adapter is told to
 * refresh.
 */
package com.orange.rentCar.activity.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orange.rentCar.R;
import com.orange.rentCar.bean.CarBean;
import com.orange.rentCar.http.OHttpRequestInterface;

import java.util.List;

public class CarInfoScreenAdapter extends BaseAdapter {
	private final List<CarBean.Car> cars;
	private LayoutInflater inflater;

	public CarInfoScreenAdapter(Context context, List<CarBean.Car> cars, boolean showRank) {
		this.cars = cars;
		inflater = LayoutInflater.from(context);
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
		// A recycled row still carries the texts and image of another car, so every field is set
		// again below on each call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_car_info, null);
		}
		CarBean.Car car = cars.get(position);
		((TextView) convertView.findViewById(R.id.car_name)).setText(car.getCAR_TYPE_NAME());
		((TextView) convertView.findViewById(R.id.car_number)).setText(car.getCAR_NUMBER());
		((TextView) convertView.findViewById(R.id.car_distance)).setText(car.getDISTANCE() + "km");
		((TextView) convertView.findViewById(R.id.car_range)).setText("续航" + car.getCAR_XHLC() + "km");
		((TextView) convertView.findViewById(R.id.car_price)).setText(car.getCAR_PRICE() + "元/小时");
		// The image URL is AREA_ADDRESS_IMG followed by the car's photo path.
		ImageLoader.getInstance().displayImage(OHttpRequestInterface.AREA_ADDRESS_IMG + car.getCAR_PHOTO(),
				(ImageView) convertView.findViewById(R.id.car_iv));
		return convertView;
	}
}
