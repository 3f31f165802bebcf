package com.orange.rentCar.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Hands an answer on to the caller's handler once the request's own work on it is done.
 */
public class OAsyncHttpResponseHandler extends AsyncHttpResponseHandler {
	private final AsyncHttpResponseHandler handler;

	public OAsyncHttpResponseHandler(AsyncHttpResponseHandler handler) {
		this.handler = handler;
	}

	/** Work on a successful answer before the caller sees it; an exception makes it a failure. */
	protected void handle(byte[] body) throws Exception {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		try {
			handle(body);
		} catch (Exception e) {
			handler.onFailure(statusCode, headers, body, e);
			return;
		}
		handler.onSuccess(statusCode, headers, body);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
		handler.onFailure(statusCode, headers, body, error);
	}
}
