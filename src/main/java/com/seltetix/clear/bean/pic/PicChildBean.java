package com.seltetix.clear.bean.pic;

/**
 * One file in a special-clean list: its path and name, its size in bytes (lSize) and as text
 * (size), its date text, its kind (type 0 collection, 1 document) and whether it is checked.
 * equals is identity: the adapters find an item's row by the bean itself.
 */
public class PicChildBean {

    private String path;
    private String name;
    private String size;
    private long lSize;
    private String time;
    private int type;
    private boolean checked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getlSize() {
        return lSize;
    }

    public void setlSize(long lSize) {
        this.lSize = lSize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
