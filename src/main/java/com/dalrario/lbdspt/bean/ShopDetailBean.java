/*
 * Holds one product's detail data as public fields, with getters for most of them.
 * sliderImageArray starts as an empty list, so getSliderImageArray returns a list rather than null
 * unless the field is set to null.
 */
package com.dalrario.lbdspt.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class ShopDetailBean {
    public int id;
    public String storeName;
    public String image;
    public double price;
    public double otPrice;
    public int sales;
    public String specs;
    public String descriptionImage;
    public List<String> sliderImageArray = new ArrayList<>();

    public List<String> getSliderImageArray() {
        return sliderImageArray;
    }

    public double getPrice() {
        return price;
    }

    public double getOtPrice() {
        return otPrice;
    }

    public int getSales() {
        return sales;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSpecs() {
        return specs;
    }

    public String getDescriptionImage() {
        return descriptionImage;
    }
}
