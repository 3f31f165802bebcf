/*
 * Decodes order records from JSON: the Data key becomes a list of OrderState items, each
 * describing one rental order with its code, times, fee, car, site and state. OrangeDataManage
 * keeps three separate instances of this class: one for a single order query, one for the order
 * list and one for the order in progress. Most fields are bound to a capitalised JSON key through
 * @JsonProperty. Four lowercase fields have no annotation, and Jackson matches them through their
 * getter and setter names instead.
 */
package com.orange.rentCar.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class OrderStateBean extends BaseBean {
	/**
	 * Bound to the key Data; null if the key is absent.
	 */
	@JsonProperty("Data")
	private List<OrderState> Data;

	public List<OrderState> getData() {
		return Data;
	}

	public void setData(List<OrderState> data) {
		Data = data;
	}

	/**
	 * Unmatched keys are skipped, so records can carry extra fields without failing the parse.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class OrderState {
		/**
		 * A boxed Double, so a missing or JSON-null fee stays null. Unboxing it into a double then
		 * throws NullPointerException, whereas the int fields simply default to 0.
		 */
		@JsonProperty("ExtraMileageFee")
		private Double ExtraMileageFee;
		@JsonProperty("CarDian")
		private String CarDian;
		/**
		 * UserTimeLong and ActualLife are ints and read 0 when absent.
		 */
		@JsonProperty("UserTimeLong")
		private int UserTimeLong;
		@JsonProperty("ActualLife")
		private int ActualLife;
		/**
		 * The only annotated key that starts with a lowercase letter. Matching is case-sensitive
		 * by default, so a key spelled Fields would not bind here.
		 */
		@JsonProperty("fields")
		private String fields;
		@JsonProperty("OrderCode")
		private String OrderCode;
		/**
		 * Order, pickup, return and booking times are kept as raw strings. Nothing here parses
		 * them, so callers must parse them before comparing.
		 */
		@JsonProperty("OrderTime")
		private String OrderTime;
		@JsonProperty("OrderQctime")
		private String OrderQctime;
		@JsonProperty("OrderBackTime")
		private String OrderBackTime;
		/**
		 * The fee is also a string, so sums need parsing first, while ExtraMileageFee above is
		 * already numeric.
		 */
		@JsonProperty("OrderFee")
		private String OrderFee;
		@JsonProperty("OrderYdtime")
		private String OrderYdtime;
		@JsonProperty("OrderUserid")
		private String OrderUserid;
		@JsonProperty("OrderIspay")
		private String OrderIspay;
		@JsonProperty("TypeName")
		private String TypeName;
		@JsonProperty("CarCard")
		private String CarCard;
		@JsonProperty("CarName")
		private String CarName;
		@JsonProperty("OrderKilometer")
		private String OrderKilometer;
		/**
		 * This int has the same name as the enclosing class. Inside the class, the simple name
		 * OrderState in an expression means this field, which is why setOrderState can assign it
		 * without "this".
		 */
		@JsonProperty("OrderState")
		private int OrderState;
		@JsonProperty("DicValue")
		private String DicValue;
		@JsonProperty("SiteName")
		private String SiteName;
		@JsonProperty("DicType")
		private String DicType;
		@JsonProperty("Timebasedbilling")
		private String Timebasedbilling;
		private String typegrade;
		private String startfee;
		private String serverDate;
		@JsonProperty("PhotoPath")
		private String PhotoPath;
		private String siteaddress;

		public Double getExtraMileageFee() {
			return ExtraMileageFee;
		}

		public void setExtraMileageFee(Double extraMileageFee) {
			ExtraMileageFee = extraMileageFee;
		}

		public String getCarDian() {
			return CarDian;
		}

		public void setCarDian(String carDian) {
			CarDian = carDian;
		}

		public int getUserTimeLong() {
			return UserTimeLong;
		}

		public void setUserTimeLong(int userTimeLong) {
			UserTimeLong = userTimeLong;
		}

		public int getActualLife() {
			return ActualLife;
		}

		public void setActualLife(int actualLife) {
			ActualLife = actualLife;
		}

		public String getFields() {
			return fields;
		}

		public void setFields(String fields) {
			this.fields = fields;
		}

		public String getTypegrade() {
			return typegrade;
		}

		public void setTypegrade(String typegrade) {
			this.typegrade = typegrade;
		}

		public String getStartfee() {
			return startfee;
		}

		public void setStartfee(String startfee) {
			this.startfee = startfee;
		}

		public String getSiteaddress() {
			return siteaddress;
		}

		public void setSiteaddress(String siteaddress) {
			this.siteaddress = siteaddress;
		}

		public String getPhotoPath() {
			return PhotoPath;
		}

		public void setPhotoPath(String photoPath) {
			PhotoPath = photoPath;
		}

		public String getTimebasedbilling() {
			return Timebasedbilling;
		}

		public void setTimebasedbilling(String timebasedbilling) {
			Timebasedbilling = timebasedbilling;
		}

		public String getServerDate() {
			return serverDate;
		}

		public void setServerDate(String serverDate) {
			this.serverDate = serverDate;
		}

		public String getCarName() {
			return CarName;
		}

		public void setCarName(String carName) {
			CarName = carName;
		}

		public String getOrderCode() {
			return OrderCode;
		}

		public void setOrderCode(String orderCode) {
			OrderCode = orderCode;
		}

		public String getOrderTime() {
			return OrderTime;
		}

		public void setOrderTime(String orderTime) {
			OrderTime = orderTime;
		}

		public String getOrderQctime() {
			return OrderQctime;
		}

		public void setOrderQctime(String orderQctime) {
			OrderQctime = orderQctime;
		}

		public String getOrderBackTime() {
			return OrderBackTime;
		}

		public void setOrderBackTime(String orderBackTime) {
			OrderBackTime = orderBackTime;
		}

		public String getOrderFee() {
			return OrderFee;
		}

		public void setOrderFee(String orderFee) {
			OrderFee = orderFee;
		}

		public String getOrderYdtime() {
			return OrderYdtime;
		}

		public void setOrderYdtime(String orderYdtime) {
			OrderYdtime = orderYdtime;
		}

		public String getOrderUserid() {
			return OrderUserid;
		}

		public void setOrderUserid(String orderUserid) {
			OrderUserid = orderUserid;
		}

		public String getOrderIspay() {
			return OrderIspay;
		}

		public void setOrderIspay(String orderIspay) {
			OrderIspay = orderIspay;
		}

		public String getTypeName() {
			return TypeName;
		}

		public void setTypeName(String typeName) {
			TypeName = typeName;
		}

		public String getCarCard() {
			return CarCard;
		}

		public void setCarCard(String carCard) {
			CarCard = carCard;
		}

		public String getOrderKilometer() {
			return OrderKilometer;
		}

		public void setOrderKilometer(String orderKilometer) {
			OrderKilometer = orderKilometer;
		}

		public int getOrderState() {
			return OrderState;
		}

		public void setOrderState(int orderState) {
			OrderState = orderState;
		}

		public String getDicValue() {
			return DicValue;
		}

		public void setDicValue(String dicValue) {
			DicValue = dicValue;
		}

		public String getSiteName() {
			return SiteName;
		}

		public void setSiteName(String siteName) {
			SiteName = siteName;
		}

		public String getDicType() {
			return DicType;
		}

		public void setDicType(String dicType) {
			DicType = dicType;
		}

	}
}
