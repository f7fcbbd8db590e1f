/*
 * Groups the files that share one date text, plus a check flag for the whole group. The flag is
 * stored on its own and is never derived from the children, so callers must keep the two in step.
 */
package com.seltetix.clear.bean.pic;

import java.util.List;

/**
 * Files of one date (sTime), with the group's select-all state.
 */
public class PicGroupBean {

    private String sTime;
    private List<PicChildBean> childBeans;
    private boolean checked;

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public List<PicChildBean> getChildBeans() {
        return childBeans;
    }

    public void setChildBeans(List<PicChildBean> childBeans) {
        this.childBeans = childBeans;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
