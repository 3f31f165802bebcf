package com.orange.rentCar.bean;

import java.io.Serializable;
import java.util.List;

public class CarBean extends BaseBean {
	private List<Car> Data;

	public List<Car> getData() {
		return Data;
	}

	public static class Car implements Serializable {
	}
}
