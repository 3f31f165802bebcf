/*
 * Splits a raw payment result made of key={value} parts joined by ';' and keeps the resultStatus
 * and result values. Other keys are skipped, a missing key leaves its field null, and a null input
 * yields two nulls.
 */
package com.orange.rentCar.activity.rent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝的支付结果：resultStatus={…};memo={…};result={…}
 */
public class PayResult {
	/**
	 * The lazy value ends only at a '}' followed by ';key={' or by the end, so "a={x}y};b={z}"
	 * gives a = "x}y" and b = "z"; DOTALL lets values span lines.
	 */
	private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		Matcher m = PART.matcher(rawResult == null ? "" : rawResult);
		while (m.find()) {
			// When a key appears twice, the later value overwrites the earlier one.
			if (m.group(1).equals("resultStatus")) {
				resultStatus = m.group(2);
			} else if (m.group(1).equals("result")) {
				result = m.group(2);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
