package com.zy.jianshengdaquan.listviewanimations.itemmanipulation;

import android.widget.ListView;

/**
 * A callback used to notify about one or more dismissals.
 */
public interface OnDismissCallback {
    /**
     * Called when items of the given {@code ListView} have been dismissed.
     *
     * @param listView      The originating {@code ListView}.
     * @param reverseSortedPositions The positions of the dismissed items.
     */
    public void onDismiss(ListView listView, int[] reverseSortedPositions);
}
