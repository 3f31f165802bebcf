package com.orange.rentCar.mycar;

import android.support.v4.app.Fragment;

public class MyCar_DC extends Fragment {
	private int carId;

	public MyCar_DC(int carid) {
		carId = carid;
	}

	public void init() {
	}
}
