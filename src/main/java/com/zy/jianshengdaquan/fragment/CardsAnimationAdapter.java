package com.zy.jianshengdaquan.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.zy.jianshengdaquan.listviewanimations.swinginadapters.AnimationAdapter;

/**
 * Each row moves up into place, tilted like a dealt card, the first time it appears.
 */
public class CardsAnimationAdapter extends AnimationAdapter {

	public CardsAnimationAdapter(BaseAdapter baseAdapter) {
		super(baseAdapter);
	}

	@Override
	public Animator[] getAnimators(ViewGroup parent, View view) {
		return new Animator[] {
				ObjectAnimator.ofFloat(view, "translationY", parent.getHeight() / 2, 0),
				ObjectAnimator.ofFloat(view, "rotationX", 45, 0) };
	}
}
