/*
 * Data of the reply to ApiService.saveGoodsShareImg; url stays null when the reply lacks it.
 */
package com.dtk.lib_base.entity;

/**
 * Reply to saving a poster's pictures: the link that the poster's QR code encodes.
 */
public class SaveSharePicResponse {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
