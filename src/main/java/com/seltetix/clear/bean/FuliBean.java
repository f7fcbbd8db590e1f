package com.seltetix.clear.bean;

/**
 * Answer to the reward page's loadAd call, sent as JSON {error, message, data}: error 0 with the
 * watch id in data when the ad was watched, 1 with the reason otherwise.
 */
public class FuliBean {

    private int error;
    private String message;
    private String data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
