/*
 * Holds one feed entry: the item with its id, name and metadata, a like count, thumbnail URLs and
 * big image ids. ShowAdapter builds the row image from the first big image id, and GirlFragment
 * passes the whole id list to the viewer activity.
 */
package com.zy.jianshengdaquan.meise;

import java.io.Serializable;
import java.util.List;

public class ShowArray implements Serializable {

    private int numUsersWithoutNameLikeIt;
    private ShowItem item;
    private List<String> thumbnailUrls;
    private List<String> obBigImageIds;

    public int getNumUsersWithoutNameLikeIt() {
        return numUsersWithoutNameLikeIt;
    }

    public void setNumUsersWithoutNameLikeIt(int numUsersWithoutNameLikeIt) {
        this.numUsersWithoutNameLikeIt = numUsersWithoutNameLikeIt;
    }

    public ShowItem getItem() {
        return item;
    }

    public void setItem(ShowItem item) {
        this.item = item;
    }

    public List<String> getThumbnailUrls() {
        return thumbnailUrls;
    }

    public void setThumbnailUrls(List<String> thumbnailUrls) {
        this.thumbnailUrls = thumbnailUrls;
    }

    public List<String> getObBigImageIds() {
        return obBigImageIds;
    }

    public void setObBigImageIds(List<String> obBigImageIds) {
        this.obBigImageIds = obBigImageIds;
    }
}
