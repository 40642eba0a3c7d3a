package com.zy.jianshengdaquan.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of the main screen: createView builds its view, then init fills it.
 */
public abstract class BaseFragment extends Fragment {
	protected LayoutInflater inflater;
	protected ViewGroup container;
	protected View currentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		currentView = createView();
		init();
		return currentView;
	}

	public abstract View createView();

	public abstract void init();
}
