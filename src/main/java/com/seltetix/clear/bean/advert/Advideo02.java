/*
 * Carries spare and list holders that each wrap a separate video02 list of AdConfigBean; every
 * getter returns its stored reference, or null if it was never set.
 */
package com.seltetix.clear.bean.advert;

import com.seltetix.clear.bean.AdConfigBean;

import java.util.List;

public class Advideo02 {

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

    public static class SpareBean {
        public List<AdConfigBean> getVideo02() {
            return video02;
        }

        public void setVideo02(List<AdConfigBean> video02) {
            this.video02 = video02;
        }

        private List<AdConfigBean> video02;
    }

    /**
     * Although it matches SpareBean field for field, ListBean is a distinct type, so a SpareBean
     * cannot be stored through setList.
     */
    public static class ListBean {
        public List<AdConfigBean> getVideo02() {
            return video02;
        }

        public void setVideo02(List<AdConfigBean> video02) {
            this.video02 = video02;
        }

        private List<AdConfigBean> video02;
    }
}
