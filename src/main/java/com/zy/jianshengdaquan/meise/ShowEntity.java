/*
 * One page of a feed: itemInfos holds the rows, and nextPageMark is the token that onLoadMore
 * passes to getMore to fetch the following page.
 */
package com.zy.jianshengdaquan.meise;

import java.io.Serializable;
import java.util.List;

public class ShowEntity implements Serializable {

    private String nextPageMark;
    private List<ShowArray> itemInfos;

    public String getNextPageMark() {
        return nextPageMark;
    }

    public void setNextPageMark(String nextPageMark) {
        this.nextPageMark = nextPageMark;
    }

    public List<ShowArray> getItemInfos() {
        return itemInfos;
    }

    public void setItemInfos(List<ShowArray> itemInfos) {
        this.itemInfos = itemInfos;
    }
}
