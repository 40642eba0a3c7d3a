/*
 * A reusable title bar: every constructor inflates the commenheader layout into this
 * RelativeLayout and looks up its parts into public fields, which screens then use directly to set
 * the title text or attach a click to the back area.
 */
package com.zy.jianshengdaquan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zy.jianshengdaquan.R;

/**
 * HeaderView
 */
public class HeaderView extends RelativeLayout {
	public RelativeLayout middleRe;
	public LinearLayout backll;
	public TextView title;
	public ImageView add;
	public ImageView set;
	public View headerView;


	/**
	 * All three constructors end in initView, so the fields are filled whichever one layout
	 * inflation or code calls.
	 */
	public HeaderView(Context context) {
		super(context);
		initView();
	}

	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public HeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Inflating with this as the root attaches the layout and returns this view. headerView is
	 * therefore the header itself, and findViewById searches the inflated children.
	 */
	private void initView() {
		headerView =  LayoutInflater
				.from(getContext()).inflate(
						R.layout.commenheader, this);
		// Each lookup returns null if the layout has no view with that id.
		middleRe = (RelativeLayout) headerView.findViewById(R.id.middleRe);
		title = (TextView) headerView.findViewById(R.id.headertitle);
		backll = (LinearLayout) headerView.findViewById(R.id.backll);
		set = (ImageView) headerView.findViewById(R.id.set);
	}

}
