/*
 * Answer of requestCarInfoHandler, stored with setCarDetailBean: Data is one object, not an array,
 * and its Ds array holds the car records.
 */
package com.orange.rentCar.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆详情
 */
public class CarDetailBean extends BaseBean {
	@JsonProperty("Data")
	private CarDetail Data;

	public CarDetail getData() {
		return Data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class CarDetail {
		/**
		 * Null when the Ds key is absent; an empty array gives an empty list.
		 */
		@JsonProperty("Ds")
		private List<Ds> Ds;

		public List<Ds> getDs() {
			return Ds;
		}

		/**
		 * Each Ds element is one JSON object inside Data.Ds; keys that no field names are skipped.
		 */
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class Ds implements Serializable {
			@JsonProperty("CAR_TYPE_NAME")
			private String CAR_TYPE_NAME;//车辆型号
			@JsonProperty("CAR_NUMBER")
			private String CAR_NUMBER;//车牌
			@JsonProperty("CAR_GRADE")
			private String CAR_GRADE;//车辆级别
			@JsonProperty("CAR_XHLC")
			private String CAR_XHLC;//续航里程
			/**
			 * Price and deposit stay as the text the server writes.
			 */
			@JsonProperty("CAR_PRICE")
			private String CAR_PRICE;//每小时价格
			@JsonProperty("TYPE_XFYJ")
			private String TYPE_XFYJ;//押金
			@JsonProperty("SITE_NAME")
			private String SITE_NAME;//取车站点
			/**
			 * Read from a JSON array of strings, one string per element; a missing key leaves it
			 * null.
			 */
			@JsonProperty("CAR_PHOTOS")
			private String[] CAR_PHOTOS;//图片

			public String getCAR_TYPE_NAME() {
				return CAR_TYPE_NAME;
			}

			public String getCAR_NUMBER() {
				return CAR_NUMBER;
			}

			public String getCAR_GRADE() {
				return CAR_GRADE;
			}

			public String getCAR_XHLC() {
				return CAR_XHLC;
			}

			public String getCAR_PRICE() {
				return CAR_PRICE;
			}

			public String getTYPE_XFYJ() {
				return TYPE_XFYJ;
			}

			public String getSITE_NAME() {
				return SITE_NAME;
			}

			public String[] getCAR_PHOTOS() {
				return CAR_PHOTOS;
			}
		}
	}
}
