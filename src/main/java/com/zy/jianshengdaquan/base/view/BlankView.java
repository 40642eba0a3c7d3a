/*
 * LinearLayout that, in every constructor, inflates the xlist_head layout and adds it as a child.
 * It keeps a public reference in headerView so callers can reach that header.
 */
package com.zy.jianshengdaquan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zy.jianshengdaquan.R;

/**
 * BlankView
 */
public class BlankView extends LinearLayout {
	public View headerView;

	public BlankView(Context context) {
		super(context);
		initView(context);
	}

	public BlankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BlankView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with a null parent drops the root layout params from the XML, so addView
		// applies LinearLayout defaults.
		headerView = LayoutInflater.from(context).inflate(
				R.layout.xlist_head, null);
		addView(headerView);
	
	}

}
