package com.zy.jianshengdaquan.base.swipeback;

import android.os.Bundle;
import android.view.View;

import com.zy.jianshengdaquan.base.BaseActivity;
import com.zy.jianshengdaquan.base.view.HeaderView;

/**
 * A detail screen: setLayout sets its content, initView fills it. Where the screen sets headId,
 * that HeaderView shows title and its back closes the screen. A drag from the left edge closes
 * it too.
 */
public abstract class BaseBackActivity extends BaseActivity implements SwipeBackActivityBase {
	protected int headId;
	protected String title;
	private SwipeBackLayout swipeBackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout();
		initView();
		if (headId != 0) {
			HeaderView headerView = (HeaderView) findViewById(headId);
			headerView.title.setText(title);
			headerView.backll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	/** The layout is put inside a SwipeBackLayout, which becomes the content. */
	@Override
	public void setContentView(int layoutResID) {
		swipeBackLayout = new SwipeBackLayout(this);
		getLayoutInflater().inflate(layoutResID, swipeBackLayout);
		super.setContentView(swipeBackLayout);
	}

	public abstract void setLayout();

	public abstract void initView();

	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}

	@Override
	public void setSwipeBackEnable(boolean enable) {
		swipeBackLayout.setEnableGesture(enable);
	}

	@Override
	public void scrollToFinishActivity() {
		swipeBackLayout.scrollToFinishActivity();
	}
}
