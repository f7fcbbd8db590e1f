/*
 * Holds advertising configuration as a plain nested data holder: an AdBean wraps one ListBean, and
 * ListBean keeps a separate list of AdConfigBean entries for each ad placement, such as feeds,
 * video, full-screen video, icon, insert, start, tips, full-screen feeds and webviewUrl. Every
 * member is a getter or setter with no logic. Each list stays null until its setter runs, so
 * callers must check for that. Getters hand back the stored list reference itself, so changes made
 * through it show up in the bean.
 */
package com.seltetix.clear.bean;

import java.util.List;

public class AdBean {

    /**
     * Null until setList is called; getList returns it as stored.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Groups the per-placement lists; each field is independent, and a placement whose setter was
     * never called stays null rather than empty.
     */
    public static class ListBean {
        private List<AdConfigBean> feeds;
        private List<AdConfigBean> video;
        private  List<AdConfigBean> fullVideo;
        private  List<AdConfigBean> iconAD;
        private  List<AdConfigBean> insertAD;
        private  List<AdConfigBean> start;
        private List<AdConfigBean> tipsAd;//提示框广告

        private List<AdConfigBean> fullFeeds;//全屏信息流广告

        /**
         * Has the same AdConfigBean element type as the placement lists above.
         */
        private List<AdConfigBean> webviewUrl;

        public List<AdConfigBean> getWebviewUrl() {
            return webviewUrl;
        }

        public void setWebviewUrl(List<AdConfigBean> webviewUrl) {
            this.webviewUrl = webviewUrl;
        }


        public List<AdConfigBean> getFullFeeds() {
            return fullFeeds;
        }

        public void setFullFeeds(List<AdConfigBean> fullFeeds) {
            this.fullFeeds = fullFeeds;
        }

        public List<AdConfigBean> getTipsAd() {
            return tipsAd;
        }

        public void setTipsAd(List<AdConfigBean> tipsAd) {
            this.tipsAd = tipsAd;
        }

        public List<AdConfigBean> getStart() {
            return start;
        }

        public void setStart(List<AdConfigBean> start) {
            this.start = start;
        }

        public List<AdConfigBean> getFeeds() {
            return feeds;
        }

        public void setFeeds(List<AdConfigBean> feeds) {
            this.feeds = feeds;
        }

        public List<AdConfigBean> getVideo() {
            return video;
        }

        public void setVideo(List<AdConfigBean> video) {
            this.video = video;
        }

        public  List<AdConfigBean> getFullVideo() { return fullVideo; }

        public  void setFullVideo( List<AdConfigBean> fullVideo) {this.fullVideo = fullVideo;}

        public  List<AdConfigBean> getIconAD() {
            return iconAD;
        }

        public void setIconAD( List<AdConfigBean> iconAD) {
            this.iconAD = iconAD;
        }

        public List<AdConfigBean> getInsertAD() {
            return insertAD;
        }

        public  void setInsertAD( List<AdConfigBean> insertAD) {
            this.insertAD = insertAD;
        }


        /**
         * Separate shape for icon ad settings: a type, a mask ratio kept as a string, an untyped
         * config list and a list of position strings. ListBean's own iconAD field holds
         * AdConfigBean entries, not this class.
         */
        public static class IconADBean {

            private String type;
            private String maskRatio;
            /**
             * The wildcard element type means readers get Object entries and must cast them
             * themselves.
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
