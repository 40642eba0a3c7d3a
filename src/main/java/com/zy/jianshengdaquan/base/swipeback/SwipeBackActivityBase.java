/*
 * Contract for activities that expose a SwipeBackLayout, can switch swipe-back on or off, and
 * finish by scrolling away.
 */
package com.zy.jianshengdaquan.base.swipeback;

public interface SwipeBackActivityBase {
	public SwipeBackLayout getSwipeBackLayout();

	public void setSwipeBackEnable(boolean enable);

	public void scrollToFinishActivity();

}
