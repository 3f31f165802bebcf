package com.orange.rentCar.bean;

import java.util.List;

public class CardsListBean extends BaseBean {
	private List<BindCard> Data;

	public List<BindCard> getData() {
		return Data;
	}

	public static class BindCard {
		public int getId() {
			return 0;
		}

		public String getBANK_AccountName() {
			return null;
		}

		public String getBANK_BANKCARDNO() {
			return null;
		}
	}
}
