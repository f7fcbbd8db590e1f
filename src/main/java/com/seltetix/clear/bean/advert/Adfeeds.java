/*
 * Wraps two holders, list and spare, of distinct nested types that each carry their own feeds list
 * of AdConfigBean; both start null and are set separately.
 */
package com.seltetix.clear.bean.advert;

import com.seltetix.clear.bean.AdConfigBean;

import java.util.List;

public class Adfeeds {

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
     * SpareBean and ListBean have the same shape but are different types, so one cannot be passed
     * to the other's setter.
     */
    public static class SpareBean {
        public List<AdConfigBean> getFeeds() {
            return feeds;
        }

        public void setFeeds(List<AdConfigBean> feeds) {
            this.feeds = feeds;
        }

        private List<AdConfigBean> feeds;
    }

    public static class ListBean {
        public List<AdConfigBean> getFeeds() {
            return feeds;
        }

        public void setFeeds(List<AdConfigBean> feeds) {
            this.feeds = feeds;
        }

        private List<AdConfigBean> feeds;
    }
}
