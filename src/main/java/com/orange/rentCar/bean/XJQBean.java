package com.orange.rentCar.bean;

import java.util.List;

public class XJQBean extends BaseBean {
	private XJQ Data;

	public XJQ getData() {
		return Data;
	}

	public static class XJQ {
		public List<Ds> getDs() {
			return null;
		}

		public static class Ds {
			public int getCt_id() {
				return 0;
			}
		}
	}
}
