package com.zy.jianshengdaquan;

import android.widget.TextView;

import com.zy.jianshengdaquan.base.view.HeaderView;
import com.zy.jianshengdaquan.base.view.XListView;
import com.zy.jianshengdaquan.meise.ShowArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import feedserver.FeedServer;

/**
 * The README's start command: Robolectric creates MyApplication and the launcher from the
 * manifest, the feed server from stubs/ answers, and what the first screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		MainActivity activity = Screens.startMain();
		XListView list = Screens.list(activity);
		Screens.waitForImages(list);
		System.out.println("header: " + ((HeaderView) activity.findViewById(R.id.headerView)).title.getText());
		for (int position = 2; position < list.getCount() - 1; position++) {
			String id = ((ShowArray) list.getItemAtPosition(position)).getItem().getId();
			TextView title = (TextView) list.getChildAt(position - list.getFirstVisiblePosition())
					.findViewById(R.id.showTitle);
			String image = "(none)";
			for (String request : FeedServer.start().requests) {
				if (request.endsWith("?i=" + id)) {
					image = request;
				}
			}
			System.out.println("row " + (position - 1) + ": " + title.getText() + "  image " + image);
		}
	}
}
