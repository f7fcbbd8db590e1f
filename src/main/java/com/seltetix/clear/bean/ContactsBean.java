/*
 * Holds one contact as plain text with no validation; both fields stay null until their setters
 * are called.
 */
package com.seltetix.clear.bean;

/**
 * 通讯录联系人：姓名和号码
 */
public class ContactsBean {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
