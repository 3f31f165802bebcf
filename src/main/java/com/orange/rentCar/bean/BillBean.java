package com.orange.rentCar.bean;

import java.util.List;

public class BillBean extends BaseBean {
	private List<Object> Data;

	public List<Object> getData() {
		return Data;
	}
}
