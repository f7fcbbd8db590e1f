/*
 * Stores the isChoosed flag with two Strings, nummber and size, which are kept as given and never
 * parsed here.
 */
package com.seltetix.clear.bean;

public class UninstallBean {
 /**
  * The field isChoosed is read through isChoosed() and written through setChoosed; it starts
  * false.
  */
 private boolean isChoosed;
 private String nummber;
 private String size;

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public String getNummber() {
        return nummber;
    }

    public void setNummber(String nummber) {
        this.nummber = nummber;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
