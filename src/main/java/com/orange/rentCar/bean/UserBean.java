package com.orange.rentCar.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user's account as login and user info answer it.
 */
public class UserBean extends BaseBean {
	@JsonProperty("Data")
	private Data Data;

	public Data getData() {
		return Data;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Data {
		@JsonProperty("USERID")
		private int USERID;
		@JsonProperty("USER_TOKENS")
		private String USER_TOKENS;
		/** Cash balance, as the server writes it, e.g. "200.00". */
		@JsonProperty("USER_CASH")
		private String USER_CASH;
		/** Frozen deposit; "0" when none. */
		@JsonProperty("USER_FREEZECASH")
		private String USER_FREEZECASH;
		/** The date the frozen deposit is released. */
		@JsonProperty("User_Fundthawdate")
		private String User_Fundthawdate;
		@JsonProperty("USER_XLB")
		private String USER_XLB;
		@JsonProperty("USER_XJQ")
		private String USER_XJQ;

		public int getUSERID() {
			return USERID;
		}

		public String getUSER_TOKENS() {
			return USER_TOKENS;
		}

		public String getUSER_CASH() {
			return USER_CASH;
		}

		public String getUSER_FREEZECASH() {
			return USER_FREEZECASH;
		}

		public String getUser_Fundthawdate() {
			return User_Fundthawdate;
		}

		public String getUSER_XLB() {
			return USER_XLB;
		}

		public String getUSER_XJQ() {
			return USER_XJQ;
		}
	}
}
