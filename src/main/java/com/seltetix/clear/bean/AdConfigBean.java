package com.seltetix.clear.bean;

/**
 * One ad entry of a slot in the ad config. type names the ad network ("csj" or "gdt"); config
 * holds the network's ad id and how the ad is laid out. Filled by Gson from the config reply.
 */
public class AdConfigBean {

    private String type;
    private ConfigBean config;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    @Override
    public String toString() {
        return "AdConfigBean{type='" + type + "', config=" + config + "}";
    }

    /**
     * width and height are kept as text: "1.78" and "1" select the tall layout. adType is
     * "NativeExpressAd" or another loader name; image and url are used by the image slots (the
     * image to show and the page it opens).
     */
    public static class ConfigBean {
        private String adId;
        private String width;
        private String height;
        private String adType;
        private String image;
        private String url;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getAdType() {
            return adType;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "ConfigBean{adId='" + adId + "', width='" + width + "', height='" + height
                    + "', adType='" + adType + "', image='" + image + "', url='" + url + "'}";
        }
    }
}
