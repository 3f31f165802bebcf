/*
 * Answer of requestCarsHandler, stored with OrangeDataManage.setCarBean before the caller's
 * handler runs; Data is read as a JSON array, one Car per element.
 */
package com.orange.rentCar.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 附近的车辆
 */
public class CarBean extends BaseBean {
	@JsonProperty("Data")
	private List<Car> Data;

	public List<Car> getData() {
		return Data;
	}

	/**
	 * Serializable because CarBean is Serializable through BaseBean and Data holds Car entries.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Car implements Serializable {
		/**
		 * An int, so a missing key gives 0 and a non-numeric value fails the parse.
		 */
		@JsonProperty("CAR_ID")
		private int CAR_ID;
		@JsonProperty("CAR_TYPE_NAME")
		private String CAR_TYPE_NAME;//车辆型号
		@JsonProperty("CAR_NUMBER")
		private String CAR_NUMBER;//车牌
		/**
		 * Distance, range and price are kept as the server's text; nothing here converts them to
		 * numbers.
		 */
		@JsonProperty("DISTANCE")
		private String DISTANCE;//距离(公里)
		@JsonProperty("CAR_XHLC")
		private String CAR_XHLC;//续航里程
		@JsonProperty("CAR_PRICE")
		private String CAR_PRICE;//每小时价格
		@JsonProperty("CAR_PHOTO")
		private String CAR_PHOTO;//图片

		public int getCAR_ID() {
			return CAR_ID;
		}

		public String getCAR_TYPE_NAME() {
			return CAR_TYPE_NAME;
		}

		public String getCAR_NUMBER() {
			return CAR_NUMBER;
		}

		public String getDISTANCE() {
			return DISTANCE;
		}

		public String getCAR_XHLC() {
			return CAR_XHLC;
		}

		public String getCAR_PRICE() {
			return CAR_PRICE;
		}

		public String getCAR_PHOTO() {
			return CAR_PHOTO;
		}
	}
}
