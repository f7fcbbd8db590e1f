/*
 * Holds a spare holder and a list holder, each wrapping its own fullVideo list of AdConfigBean;
 * reaching a list takes two getters, and either step returns null until set.
 */
package com.seltetix.clear.bean.advert;

import com.seltetix.clear.bean.AdConfigBean;

import java.util.List;

public class AdfullVideo {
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
     * Both nested classes are static, so each can be built on its own and then stored with setList
     * or setSpare.
     */
    public static class ListBean {
        public List<AdConfigBean> getFullVideo() {
            return fullVideo;
        }

        public void setFullVideo(List<AdConfigBean> fullVideo) {
            this.fullVideo = fullVideo;
        }

        private List<AdConfigBean> fullVideo;
    }

    public static class SpareBean {
        public List<AdConfigBean> getFullVideo() {
            return fullVideo;
        }

        public void setFullVideo(List<AdConfigBean> fullVideo) {
            this.fullVideo = fullVideo;
        }

        private List<AdConfigBean> fullVideo;
    }
}
