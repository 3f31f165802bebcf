package com.orange.rentCar.http;

/**
 * Receives an answer of OHttpRequestImpl: the parsed bean where the request has one, else the
 * answer's text.
 */
public abstract class HttpResultHandler {
	public abstract void success(Object result);

	/** The request failed, or its answer could not be read. */
	public void failure() {
	}
}
