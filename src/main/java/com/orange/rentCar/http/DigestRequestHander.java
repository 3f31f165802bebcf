package com.orange.rentCar.http;

/**
 * Receives the answer text of an HttpDigestClient request.
 */
public interface DigestRequestHander {
	void onSucess(String response);
}
