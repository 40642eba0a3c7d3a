/*
 * Inflates the main layout and gives its custom pager a FragmentPagerAdapter with exactly one
 * page, a GirlFragment, so the launcher shows that single fragment.
 */
package com.zy.jianshengdaquan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.zy.jianshengdaquan.fragment.GirlFragment;

/**
 * The launcher: a MyViewPaper holding the picture feed.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MyViewPaper viewPager = (MyViewPaper) findViewById(R.id.viewpager);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls getItem only when it holds no fragment for the
				// position yet.
				return new GirlFragment();
			}

			@Override
			public int getCount() {
				return 1;
			}
		});
	}
}
