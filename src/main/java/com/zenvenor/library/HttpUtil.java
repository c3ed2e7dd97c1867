/*
 * Sends GET requests through one shared loopj AsyncHttpClient, which runs them off the calling
 * thread and reports to the given handler.
 */
package com.zenvenor.library;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpUtil {
	private static final AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(url, params, handler);
	}
}
