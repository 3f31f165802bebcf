/*
 * Answer of requestChargeXJQHandler, passed to success() as an Object that the caller casts back;
 * it is not stored in OrangeDataManage.
 */
package com.orange.rentCar.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The cash-coupon types that can be bought: Data.ds holds one Ds per type.
 */
public class XJQBean extends BaseBean {
	@JsonProperty("Data")
	private XJQ Data;

	public XJQ getData() {
		return Data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class XJQ {
		/**
		 * The key is lower-case ds here; a missing ds leaves getDs() null.
		 */
		@JsonProperty("ds")
		private List<Ds> ds;

		public List<Ds> getDs() {
			return ds;
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class Ds {
			/**
			 * An int, so an absent key gives 0, and a non-numeric value turns the whole answer
			 * into failure().
			 */
			@JsonProperty("ct_id")
			private int ct_id;
			@JsonProperty("ct_name")
			private String ct_name;
			/** Price in yuan, e.g. "50.00". */
			@JsonProperty("ct_price")
			private String ct_price;

			public int getCt_id() {
				return ct_id;
			}

			public String getCt_name() {
				return ct_name;
			}

			public String getCt_price() {
				return ct_price;
			}
		}
	}
}
