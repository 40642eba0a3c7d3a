/*
 * Builds Volley GET requests whose body Gson turns into an object of the caller's class. Parsing
 * runs in parseNetworkResponse, and any exception there becomes a ParseError sent to the error
 * listener. A parsed object reaches the listener through deliverResponse.
 */
package com.zy.jianshengdaquan.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

/**
 * Sends requests through the HttpService queue and hands the listener the JSON body parsed into
 * the given class.
 */
public class VolleyHttpClient {
	private HttpService httpService;
	private Gson gson = new Gson();

	private VolleyHttpClient(HttpService httpService) {
		this.httpService = httpService;
	}

	public static VolleyHttpClient newInstance(HttpService httpService) {
		return new VolleyHttpClient(httpService);
	}

	public <T> void get(String url, final Class<T> clazz,
			final Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		httpService.addToRequestQueue(new Request<T>(Request.Method.GET, url,
				errorListener) {
			@Override
			protected Response<T> parseNetworkResponse(NetworkResponse response) {
				try {
					// The charset comes from the Content-Type header, UTF-8 when none is given.
					String json = new String(response.data,
							HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
					// parseCacheHeaders lets Volley cache the reply as far as the server's headers
					// allow.
					return Response.success(gson.fromJson(json, clazz),
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (Exception e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void deliverResponse(T response) {
				listener.onResponse(response);
			}
		});
	}
}
