/*
 * Holds one map location as public fields that a JSON mapper can fill directly, with getters and
 * setters for most of them. Being Serializable, the whole place can be put in an Intent extra and
 * passed between screens.
 */
package com.dalrario.apilibrary.bean;

import java.io.Serializable;

/**
 * A place picked on the map (name, address, position, region).
 */
public class AddressBean implements Serializable {
    public String name;
    public String address;
    /**
     * lat and lon have setters but no getters, so readers use the public fields directly. Both
     * stay 0.0 until they are set.
     */
    public double lat;
    public double lon;
    public String province;
    public String city;
    public String district;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
