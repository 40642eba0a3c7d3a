/*
 * A ViewPager whose swiping can be switched on and off. While mSwipeEnabled is false both touch
 * hooks return false, so the pager neither steals touches from its children nor scrolls. The field
 * starts false, so swiping stays off until setSwipeEnabled(true) is called.
 */
package com.zy.jianshengdaquan;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 此控件支持设置可否横向滑动
 */
public class MyViewPaper extends ViewPager {
    private boolean mSwipeEnabled;

    public MyViewPaper(Context context) {
        this(context, null);
    }

    public MyViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSwipeEnabled() {
        return mSwipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mSwipeEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mSwipeEnabled ? super.onTouchEvent(ev) : false;
    }
    public void setSwipeEnabled(boolean swipeEnabled) {
        if (mSwipeEnabled != swipeEnabled) {
            mSwipeEnabled = swipeEnabled;
            if (!swipeEnabled) {
                // Turning swiping off mid-drag sends a synthetic ACTION_CANCEL so the pager ends
                // the drag rather than staying half-scrolled. It is passed to super.onTouchEvent
                // because this class's onTouchEvent would now drop it.
                MotionEvent motionEvent = MotionEvent.obtain(0, 0,
                        MotionEvent.ACTION_CANCEL, 0, 0, 0);
                super.onTouchEvent(motionEvent);
                motionEvent.recycle();
            }
        }
    }

}
