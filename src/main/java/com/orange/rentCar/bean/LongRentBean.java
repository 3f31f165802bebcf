/*
 * Decodes a long-rental offer list from JSON. The Data key becomes a list of LongRent items, and
 * each item holds month, half-year and year prices and deposits plus range, speed, charging times,
 * a picture and a name. Instances are stored and read back through OrangeDataManage's
 * setLongRentBean and getLongRentBean.
 */
package com.orange.rentCar.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LongRentBean extends BaseBean {
	/**
	 * Bound to the JSON key Data. It is null if the key is missing and an empty list if the array
	 * is empty.
	 */
	@JsonProperty("Data")
	private List<LongRent> Data;

	public List<LongRent> getData() {
		return Data;
	}

	public void setData(List<LongRent> data) {
		Data = data;
	}

	/**
	 * Unknown keys in an item are ignored, so extra fields sent by the server do not make parsing
	 * fail.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class LongRent {
		
		@JsonProperty("ID")
		private int ID;
		/**
		 * Prices and deposits are whole ints, one pair per rental term. Nothing here adds them up,
		 * so a total such as MonthPrice plus MonthDeposit (for example 2000 + 3000 = 5000) must be
		 * computed by the caller.
		 */
		@JsonProperty("MonthPrice")
		private int MonthPrice;
		@JsonProperty("HalfYearPrice")
		private int HalfYearPrice;
		@JsonProperty("YearPrice")
		private int YearPrice;
		@JsonProperty("MonthDeposit")
		private int MonthDeposit;
		@JsonProperty("HalfYearDeposit")
		private int HalfYearDeposit;
		@JsonProperty("YearDeposit")
		private int YearDeposit;
		/**
		 * Mileage, Site and Speed are ints, so any of them missing from the JSON reads as 0.
		 */
		@JsonProperty("Mileage")
		private int Mileage;
		@JsonProperty("Site")
		private int Site;
		@JsonProperty("Speed")
		private int Speed;
		/**
		 * Unlike the numeric fields above, the charging times are strings and are stored exactly
		 * as sent.
		 */
		@JsonProperty("SlowCharge")
		private String SlowCharge;
		@JsonProperty("FastCharge")
		private String FastCharge;
		@JsonProperty("Pic")
		private String Pic;
		@JsonProperty("Name")
		private String Name;

		public int getID() {
			return ID;
		}

		public void setID(int iD) {
			ID = iD;
		}

		public int getMonthPrice() {
			return MonthPrice;
		}

		public void setMonthPrice(int monthPrice) {
			MonthPrice = monthPrice;
		}

		public int getHalfYearPrice() {
			return HalfYearPrice;
		}

		public void setHalfYearPrice(int halfYearPrice) {
			HalfYearPrice = halfYearPrice;
		}

		public int getYearPrice() {
			return YearPrice;
		}

		public void setYearPrice(int yearPrice) {
			YearPrice = yearPrice;
		}

		public int getMonthDeposit() {
			return MonthDeposit;
		}

		public void setMonthDeposit(int monthDeposit) {
			MonthDeposit = monthDeposit;
		}

		public int getHalfYearDeposit() {
			return HalfYearDeposit;
		}

		public void setHalfYearDeposit(int halfYearDeposit) {
			HalfYearDeposit = halfYearDeposit;
		}

		public int getYearDeposit() {
			return YearDeposit;
		}

		public void setYearDeposit(int yearDeposit) {
			YearDeposit = yearDeposit;
		}

		public int getMileage() {
			return Mileage;
		}

		public void setMileage(int mileage) {
			Mileage = mileage;
		}

		public int getSite() {
			return Site;
		}

		public void setSite(int site) {
			Site = site;
		}

		public int getSpeed() {
			return Speed;
		}

		public void setSpeed(int speed) {
			Speed = speed;
		}

		public String getSlowCharge() {
			return SlowCharge;
		}

		public void setSlowCharge(String slowCharge) {
			SlowCharge = slowCharge;
		}

		public String getFastCharge() {
			return FastCharge;
		}

		public void setFastCharge(String fastCharge) {
			FastCharge = fastCharge;
		}

		public String getPic() {
			return Pic;
		}

		public void setPic(String pic) {
			Pic = pic;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

	}

}
