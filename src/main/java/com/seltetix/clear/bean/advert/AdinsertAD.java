/*
 * Wraps independent spare and list holders, each carrying an insertAD list of AdConfigBean;
 * setting the list holder leaves spare null, and setting spare leaves list null.
 */
package com.seltetix.clear.bean.advert;

import com.seltetix.clear.bean.AdConfigBean;

import java.util.List;

public class AdinsertAD {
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
     * ListBean and SpareBean match field for field yet stay separate types, so neither can stand
     * in for the other.
     */
    public static class ListBean {
        public List<AdConfigBean> getInsertAD() {
            return insertAD;
        }

        public void setInsertAD(List<AdConfigBean> insertAD) {
            this.insertAD = insertAD;
        }

        private List<AdConfigBean> insertAD;
    }

    public static class SpareBean {
        public List<AdConfigBean> getInsertAD() {
            return insertAD;
        }

        public void setInsertAD(List<AdConfigBean> insertAD) {
            this.insertAD = insertAD;
        }

        private List<AdConfigBean> insertAD;
    }
}
