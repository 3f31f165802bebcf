package com.orange.rentCar.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The user's bill: one Bill per record of the account between two times.
 */
public class BillBean extends BaseBean {
	@JsonProperty("Data")
	private List<Bill> Data;

	public List<Bill> getData() {
		return Data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Bill {
		@JsonProperty("CONSUME_TIME")
		private String CONSUME_TIME;
		/** Amount as the server writes it, e.g. "-30.00" for a payment. */
		@JsonProperty("CONSUME_MONEY")
		private String CONSUME_MONEY;
		/** What the record is, e.g. "充值", "租车". */
		@JsonProperty("CONSUME_TYPE")
		private String CONSUME_TYPE;

		public String getCONSUME_TIME() {
			return CONSUME_TIME;
		}

		public String getCONSUME_MONEY() {
			return CONSUME_MONEY;
		}

		public String getCONSUME_TYPE() {
			return CONSUME_TYPE;
		}
	}
}
