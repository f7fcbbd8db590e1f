/*
 * Holds a nested ListBean whose eleven fields are each a List of AdConfigBean, one per named slot
 * such as start, feeds, video and insertAD. The outer AdBean only wraps that ListBean, so callers
 * go through getList() and then the slot getter. Each step returns null until something is set, so
 * a chain like getList().getFeeds() throws on a fresh AdBean. Every setter stores the given
 * reference without copying. IconADBean, nested inside ListBean, is a separate type; the iconAD
 * field holds AdConfigBean elements, not IconADBean.
 */
package com.seltetix.clear.bean.advert;

import com.seltetix.clear.bean.AdConfigBean;

import java.util.List;

public class AdBean {

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * list is null until setList runs, so check it before reading any slot.
     */
    private ListBean list;

    /**
     * Static, so a ListBean can be created without an AdBean and attached later through setList.
     */
    public static class ListBean {
        public List<AdConfigBean> getVideo02() {
            return video02;
        }

        public void setVideo02(List<AdConfigBean> video02) {
            this.video02 = video02;
        }

        private List<AdConfigBean> video02;

        public List<AdConfigBean> getAct() {
            return act;
        }

        public void setAct(List<AdConfigBean> act) {
            this.act = act;
        }

        private List<AdConfigBean> act;

        public List<AdConfigBean> getWebviewUrl() {
            return webviewUrl;
        }

        public void setWebviewUrl(List<AdConfigBean> webviewUrl) {
            this.webviewUrl = webviewUrl;
        }

        private List<AdConfigBean> webviewUrl;

        public List<AdConfigBean> getFullFeeds() {
            return fullFeeds;
        }

        public void setFullFeeds(List<AdConfigBean> fullFeeds) {
            this.fullFeeds = fullFeeds;
        }

        private List<AdConfigBean> fullFeeds;

        public List<AdConfigBean> getTipsAd() {
            return tipsAd;
        }

        public void setTipsAd(List<AdConfigBean> tipsAd) {
            this.tipsAd = tipsAd;
        }

        private List<AdConfigBean> tipsAd;

        public List<AdConfigBean> getStart() {
            return start;
        }

        public void setStart(List<AdConfigBean> start) {
            this.start = start;
        }

        private List<AdConfigBean> start;

        public List<AdConfigBean> getFeeds() {
            return feeds;
        }

        public void setFeeds(List<AdConfigBean> feeds) {
            this.feeds = feeds;
        }

        private List<AdConfigBean> feeds;

        public List<AdConfigBean> getVideo() {
            return video;
        }

        public void setVideo(List<AdConfigBean> video) {
            this.video = video;
        }

        private List<AdConfigBean> video;

        public List<AdConfigBean> getFullVideo() {
            return fullVideo;
        }

        public void setFullVideo(List<AdConfigBean> fullVideo) {
            this.fullVideo = fullVideo;
        }

        private List<AdConfigBean> fullVideo;

        public List<AdConfigBean> getIconAD() {
            return iconAD;
        }

        public void setIconAD(List<AdConfigBean> iconAD) {
            this.iconAD = iconAD;
        }


        /**
         * insertAD and iconAD are declared together here, below the iconAD accessors, but behave
         * like the other nine slots.
         */
        private List<AdConfigBean> insertAD;
        private List<AdConfigBean> iconAD;

        public List<AdConfigBean> getInsertAD() {
            return insertAD;
        }

        public void setInsertAD(List<AdConfigBean> insertAD) {
            this.insertAD = insertAD;
        }


        /**
         * Also static, so it needs neither an AdBean nor a ListBean instance; maskRatio is kept as
         * a String, so any numeric use means parsing it first.
         */
        public static class IconADBean {

            private String type;
            private String maskRatio;
            /**
             * Because config is List<?>, code reading getConfig() sees its elements only as Object
             * and cannot add anything to it except null; position, by contrast, is typed
             * List<String>.
             */
            private List<?> config;
            private List<String> position;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getMaskRatio() {
                return maskRatio;
            }

            public void setMaskRatio(String maskRatio) {
                this.maskRatio = maskRatio;
            }

            public List<?> getConfig() {
                return config;
            }

            public void setConfig(List<?> config) {
                this.config = config;
            }

            public List<String> getPosition() {
                return position;
            }

            public void setPosition(List<String> position) {
                this.position = position;
            }
        }
    }
}
