/*
 * Answer of both site lookups, requestSiteByAreaHandler and requestSiteByCityHandler, each storing
 * it through setSiteBean; Data is an array of Site.
 */
package com.orange.rentCar.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 租车点
 */
public class SiteBean extends BaseBean {
	@JsonProperty("Data")
	private List<Site> Data;

	public List<Site> getData() {
		return Data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Site {
		@JsonProperty("SITE_NAME")
		private String SITE_NAME;
		@JsonProperty("SITE_ADDRESS")
		private String SITE_ADDRESS;
		/**
		 * Doubles, so a missing key reads as 0.0 rather than null.
		 */
		@JsonProperty("SITE_X")
		private double SITE_X;//经度
		@JsonProperty("SITE_Y")
		private double SITE_Y;//纬度

		public String getSITE_NAME() {
			return SITE_NAME;
		}

		public String getSITE_ADDRESS() {
			return SITE_ADDRESS;
		}

		public double getSITE_X() {
			return SITE_X;
		}

		public double getSITE_Y() {
			return SITE_Y;
		}
	}
}
