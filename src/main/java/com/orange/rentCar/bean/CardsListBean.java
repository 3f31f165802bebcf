/*
 * Answer of requestCardListHandler, handed to the caller's HttpResultHandler through result() and
 * not stored in OrangeDataManage; Data is an array of BindCard.
 */
package com.orange.rentCar.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The bank cards the user has bound, one BindCard each.
 */
public class CardsListBean extends BaseBean {
	@JsonProperty("Data")
	private List<BindCard> Data;

	public List<BindCard> getData() {
		return Data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class BindCard {
		@JsonProperty("ID")
		private int ID;
		@JsonProperty("BANK_AccountName")
		private String BANK_AccountName;
		/**
		 * The card number exactly as the server sends it.
		 */
		@JsonProperty("BANK_BANKCARDNO")
		private String BANK_BANKCARDNO;
		@JsonProperty("BANK_NAME")
		private String BANK_NAME;

		/**
		 * Reads the ID key; an absent ID gives 0, and a non-numeric one fails the whole parse.
		 */
		public int getId() {
			return ID;
		}

		public String getBANK_AccountName() {
			return BANK_AccountName;
		}

		public String getBANK_BANKCARDNO() {
			return BANK_BANKCARDNO;
		}

		public String getBANK_NAME() {
			return BANK_NAME;
		}
	}
}
