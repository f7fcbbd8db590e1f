/*
 * Plain holder for one scan check item: its display name and an image resource id, both unset
 * until their setters run.
 */
package com.seltetix.clear.bean;

/**
 * 病毒查杀的一个检查项：名称和图标资源
 */
public class VirusBean {

    private String name;
    private int resid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResid() {
        return resid;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }
}
