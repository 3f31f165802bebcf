package com.orange.rentCar.activity.rent;

public class PayResult {
	public PayResult(String rawResult) {
	}

	public String getResultStatus() {
		return null;
	}

	public String getResult() {
		return null;
	}
}
