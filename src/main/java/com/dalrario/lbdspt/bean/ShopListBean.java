/*
 * Holds one product row for the ShopListMainAdapter and ShopListOtherAdapter grids.
 */
package com.dalrario.lbdspt.bean;

/**
 * 分类商品列表的一项
 */
public class ShopListBean {
    public int id;
    public String storeName;
    public String image;
    public double price;
    public double otPrice;
    public int sales;
}
