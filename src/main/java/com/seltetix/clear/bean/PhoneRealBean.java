package com.seltetix.clear.bean;

import java.io.Serializable;

/**
 * Result of the caller-number lookup, passed to PhoneService as a Serializable extra. phone is the
 * number as looked up, area where it is registered (for example "北京"), type what kind of number
 * it is (for example the carrier "中国移动"); the caller replaces type with the contact's name
 * when the number is in the address book.
 */
public class PhoneRealBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String phone;
    private String area;
    private String type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PhoneRealBean{phone='" + phone + "', area='" + area + "', type='" + type + "'}";
    }
}
