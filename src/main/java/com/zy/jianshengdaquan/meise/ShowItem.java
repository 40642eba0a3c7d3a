package com.zy.jianshengdaquan.meise;

import java.io.Serializable;

/**
 * A post: its id, its name and the metadata shown as the row's title.
 */
public class ShowItem implements Serializable {

    private String id;
    private String name;
    private String metadata;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMetadata() {
        return metadata;
    }
}
