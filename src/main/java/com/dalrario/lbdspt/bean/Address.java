/*
 * Holds one shipping address as public fields. AddressAdapter treats isDefault 1 as the default
 * address.
 */
package com.dalrario.lbdspt.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements Serializable {
    public int id;
    public String realName;
    public String phone;
    public String province;
    public String city;
    public String district;
    public String detail;
    public int isDefault;
}
