package com.zy.jianshengdaquan.base.swipeback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a screen's content. A drag that starts at the left edge moves the content with the
 * finger; released past a third of the width the screen slides out and finishes, released before
 * it the content slides back.
 */
public class SwipeBackLayout extends FrameLayout {
	private static final float FINISH_THRESHOLD = 0.3f;
	private static final int SLIDE_DURATION = 250;

	private final Activity activity;
	private final int edgeSize;
	private boolean enableGesture = true;
	private boolean dragging;
	private float downX;

	public SwipeBackLayout(Activity activity) {
		super(activity);
		this.activity = activity;
		edgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density);
	}

	public void setEnableGesture(boolean enable) {
		enableGesture = enable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			dragging = enableGesture && downX < edgeSize;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			return super.onTouchEvent(ev);
		}
		float offset = Math.max(0, ev.getX() - downX);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			getContent().setTranslationX(offset);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (ev.getActionMasked() == MotionEvent.ACTION_UP
					&& offset > getWidth() * FINISH_THRESHOLD) {
				scrollToFinishActivity();
			} else {
				getContent().animate().translationX(0).setDuration(SLIDE_DURATION);
			}
			break;
		}
		return true;
	}

	/** Slides the content out to the right, then finishes the screen. */
	public void scrollToFinishActivity() {
		getContent().animate().translationX(getWidth()).setDuration(SLIDE_DURATION)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						activity.finish();
						activity.overridePendingTransition(0, 0);
					}
				});
	}

	private View getContent() {
		return getChildAt(0);
	}
}
