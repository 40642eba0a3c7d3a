/*
 * Top-level shape of a feed response; the handler reads its readerModule.
 */
package com.zy.jianshengdaquan.meise;

public class ShowContent {
    private ShowEntity readerModule;

    public ShowEntity getReaderModule() {
        return readerModule;
    }

    public void setReaderModule(ShowEntity readerModule) {
        this.readerModule = readerModule;
    }
}
