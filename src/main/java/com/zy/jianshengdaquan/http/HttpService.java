/*
 * Wraps a Volley RequestQueue. Every newInstance call builds a new queue, so requests share one
 * only when callers share the returned HttpService.
 */
package com.zy.jianshengdaquan.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue.
 */
public class HttpService {
	private RequestQueue requestQueue;

	private HttpService(Context context) {
		requestQueue = Volley.newRequestQueue(context);
	}

	public static HttpService newInstance(Context context) {
		return new HttpService(context);
	}

	public <T> void addToRequestQueue(Request<T> request) {
		requestQueue.add(request);
	}
}
