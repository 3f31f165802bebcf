package com.orange.rentCar.bean;

import java.io.Serializable;

public class CarDetailBean extends BaseBean {
	public static class CarDetail {
		public static class Ds implements Serializable {
			public String getTYPE_XFYJ() {
				return null;
			}

			public String getCAR_GRADE() {
				return null;
			}
		}
	}
}
