/*
 * Answer of requestNewsHandler, stored with setNewsBean before the caller's handler runs; Data is
 * one object holding two arrays of the same article type.
 */
package com.orange.rentCar.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The news centre: Data holds the header pager's articles (L_Head) and the list's (L_Body).
 */
public class NewsBean extends BaseBean {
	/**
	 * Read as an object, so an answer whose Data is an array fails parsing and reaches onFailure.
	 */
	@JsonProperty("Data")
	private Data Data;

	public Data getData() {
		return Data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Data {
		/**
		 * Either list is null when its key is missing from Data.
		 */
		@JsonProperty("L_Head")
		private List<C_NewsManage> L_Head;
		@JsonProperty("L_Body")
		private List<C_NewsManage> L_Body;

		public List<C_NewsManage> getL_Head() {
			return L_Head;
		}

		public List<C_NewsManage> getL_Body() {
			return L_Body;
		}
	}

	/**
	 * Shared by both lists, so head and body articles carry the same five fields.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class C_NewsManage {
		@JsonProperty("New_Title")
		private String New_Title;
		@JsonProperty("New_DESC")
		private String New_DESC;
		/**
		 * Kept as the server's text; nothing here parses the date.
		 */
		@JsonProperty("New_Date")
		private String New_Date;
		/** Full URL of the article's picture. */
		@JsonProperty("New_PicturePath")
		private String New_PicturePath;
		/** Full URL of the article's page. */
		@JsonProperty("New_detailPath")
		private String New_detailPath;

		public String getNew_Title() {
			return New_Title;
		}

		public String getNew_DESC() {
			return New_DESC;
		}

		public String getNew_Date() {
			return New_Date;
		}

		public String getNew_PicturePath() {
			return New_PicturePath;
		}

		public String getNew_detailPath() {
			return New_detailPath;
		}
	}
}
