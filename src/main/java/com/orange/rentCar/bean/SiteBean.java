package com.orange.rentCar.bean;

public class SiteBean extends BaseBean {
	public static class Site {
	}
}
