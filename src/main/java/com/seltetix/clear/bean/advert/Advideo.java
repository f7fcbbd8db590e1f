/*
 * Wraps two independent holders, spare and list, each with its own video list of AdConfigBean;
 * both are null until their setters run.
 */
package com.seltetix.clear.bean.advert;

import com.seltetix.clear.bean.AdConfigBean;

import java.util.List;

public class Advideo {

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
     * Although it is declared before ListBean here, SpareBean is still static and can be created
     * and filled without an Advideo instance.
     */
    public static class SpareBean {
        public List<AdConfigBean> getVideo() {
            return video;
        }

        public void setVideo(List<AdConfigBean> video) {
            this.video = video;
        }

        private List<AdConfigBean> video;
    }

    public static class ListBean {
        public List<AdConfigBean> getVideo() {
            return video;
        }

        public void setVideo(List<AdConfigBean> video) {
            this.video = video;
        }

        private List<AdConfigBean> video;
    }
}
