package com.obmelia.business.bean;

/**
 * One banner picture of the home page.
 */
public class BannerBean {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
