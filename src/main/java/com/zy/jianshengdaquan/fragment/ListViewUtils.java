/*
 * Smoothly scrolls a list until position 0 sits flush at its top.
 */
package com.zy.jianshengdaquan.fragment;

import android.widget.ListView;

public class ListViewUtils {

	public static void smoothScrollListViewToTop(ListView listView) {
		listView.smoothScrollToPositionFromTop(0, 0);
	}
}
