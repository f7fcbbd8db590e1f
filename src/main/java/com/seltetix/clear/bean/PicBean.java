/*
 * Holds one list entry as plain data: checked starts false and path stays null until set, and
 * nothing here links checked to the file.
 */
package com.seltetix.clear.bean;

/**
 * 文件列表的一项：文件路径和是否选中
 */
public class PicBean {

    private String path;
    private boolean checked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
