package com.orange.rentCar.activity.rent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay's answer text, resultStatus={…};memo={…};result={…}, read into its parts.
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		resultStatus = value(rawResult, "resultStatus");
		result = value(rawResult, "result");
	}

	private static String value(String raw, String key) {
		Matcher m = Pattern.compile("(?:^|;)" + key + "=\\{(.*?)\\}(?=;\\w+=\\{|$)").matcher(raw == null ? "" : raw);
		return m.find() ? m.group(1) : null;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
