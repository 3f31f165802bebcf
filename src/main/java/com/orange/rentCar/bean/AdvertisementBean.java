package com.orange.rentCar.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The start adverts; Data holds one Advertisement per page of the guide.
 */
public class AdvertisementBean extends BaseBean {
	@JsonProperty("Data")
	private List<Advertisement> Data;

	public List<Advertisement> getData() {
		return Data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Advertisement {
		/** Picture path relative to the server's base address. */
		@JsonProperty("ADVER_PATH")
		private String ADVER_PATH;

		public String getADVER_PATH() {
			return ADVER_PATH;
		}
	}
}
