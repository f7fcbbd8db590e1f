/*
 * Keeps two nested holders, spare and list, each with its own start list of AdConfigBean, reached
 * through getSpare() or getList() and then getStart().
 */
package com.seltetix.clear.bean.advert;

import com.seltetix.clear.bean.AdConfigBean;

import java.util.List;

public class Adstart {

    public SpareBean getSpare() {
        return spare;
    }

    public void setSpare(SpareBean spare) {
        this.spare = spare;
    }

    private SpareBean spare;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    private ListBean list;

    /**
     * The stored start list is the caller's own reference, so later edits to that list show
     * through getStart().
     */
    public static class ListBean {
        public List<AdConfigBean> getStart() {
            return start;
        }

        public void setStart(List<AdConfigBean> start) {
            this.start = start;
        }

        private List<AdConfigBean> start;
    }

    public static class SpareBean {
        public List<AdConfigBean> getStart() {
            return start;
        }

        public void setStart(List<AdConfigBean> start) {
            this.start = start;
        }

        private List<AdConfigBean> start;
    }
}
