/*
 * Holds one carousel entry. ShopListMainAdapter loads coverImage as the page image.
 */
package com.dalrario.lbdspt.bean;

/**
 * 商城首页轮播图
 */
public class HomeBannerItem {
    public String coverImage;
    public int carouselType;

    public HomeBannerItem(String coverImage, int carouselType) {
        this.coverImage = coverImage;
        this.carouselType = carouselType;
    }
}
