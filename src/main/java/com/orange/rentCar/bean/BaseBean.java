/*
 * Base of every answer type: Jackson fills IsSuccess and Msg from the keys of the same names and
 * skips any key that no field matches.
 */
package com.orange.rentCar.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What every server answer carries: IsSuccess ("true" or "false") and a message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseBean implements Serializable {
	/**
	 * Held as text, not as a boolean; a missing key leaves it null.
	 */
	@JsonProperty("IsSuccess")
	private String IsSuccess;
	@JsonProperty("Msg")
	private String Msg;

	public String getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}
}
