/*
 * Holds spare and list holders, each carrying a tipsAd list of AdConfigBean; a new AdtipsAd has
 * both null, so getList().getTipsAd() throws until setList runs.
 */
package com.seltetix.clear.bean.advert;

import com.seltetix.clear.bean.AdConfigBean;

import java.util.List;

public class AdtipsAd {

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

    public static class ListBean {
        public List<AdConfigBean> getTipsAd() {
            return tipsAd;
        }

        public void setTipsAd(List<AdConfigBean> tipsAd) {
            this.tipsAd = tipsAd;
        }

        private List<AdConfigBean> tipsAd;
    }

    /**
     * SpareBean mirrors ListBean field for field, but the two are distinct types and are filled
     * independently.
     */
    public static class SpareBean {
        public List<AdConfigBean> getTipsAd() {
            return tipsAd;
        }

        public void setTipsAd(List<AdConfigBean> tipsAd) {
            this.tipsAd = tipsAd;
        }

        private List<AdConfigBean> tipsAd;
    }
}
