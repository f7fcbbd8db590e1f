/*
 * Holds one row of the KafkaData cache table: the autoincrement key _id and the stored message
 * text data.
 */
package com.meltara.basis.kafka;

import java.io.Serializable;

public class KafkaCacheData implements Serializable {

    private int _id;
    private String data;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
