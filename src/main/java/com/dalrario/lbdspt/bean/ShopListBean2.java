/*
 * Holds one product row for ShopListAdapter. Unlike ShopListBean it also carries shopName, which
 * is shown under the product.
 */
package com.dalrario.lbdspt.bean;

/**
 * 首页活动模块（秒杀、发现、排行、首发）商品列表的一项
 */
public class ShopListBean2 {
    public int id;
    public String storeName;
    public String shopName;
    public String image;
    public double price;
    public double otPrice;
    public int sales;
}
