package com.zy.jianshengdaquan.listviewanimations.swinginadapters;

import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * The ListViewAnimations AnimationAdapter, under the setListView name that the list screens call.
 */
public abstract class AnimationAdapter extends
		com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter {

	public AnimationAdapter(BaseAdapter baseAdapter) {
		super(baseAdapter);
	}

	public void setListView(ListView listView) {
		setAbsListView(listView);
	}
}
