/*
 * Serializable strategy record: probe id, Kafka reporting target, enable flag, test type, and the
 * province, city, area and carrier it covers. Because it is Serializable, the whole object can be
 * written to and read back from storage, and updateTime travels with it. Every field is a plain
 * mutable value with no checks.
 */
package com.meltara.basis.function.strategy.data;

import java.io.Serializable;

/**
 * 测速策略，缓存 24 小时（SpUtil）。
 */
public class StrategyData implements Serializable {

    /**
     * A fixed UID lets Java serialization read stored copies after compatible changes, such as
     * adding a field. Changing a field's type still breaks reading older copies.
     */
    private static final long serialVersionUID = 1L;

    private long updateTime;
    private String probeId;
    /**
     * "brokers|x|topic"，brokers 为 host:port，多个以逗号分隔
     */
    private String kafkaParam;
    private int enable;
    private String ext;
    /**
     * 1 节点测速，2 P2P测速
     */
    private int speedType;
    private String province;
    private String city;
    private String area;
    /**
     * 运营商：M 移动，U 联通，T 电信，R 广电，O 其他
     */
    private String opt;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getProbeId() {
        return probeId;
    }

    public void setProbeId(String probeId) {
        this.probeId = probeId;
    }

    public String getKafkaParam() {
        return kafkaParam;
    }

    public void setKafkaParam(String kafkaParam) {
        this.kafkaParam = kafkaParam;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getSpeedType() {
        return speedType;
    }

    public void setSpeedType(int speedType) {
        this.speedType = speedType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    @Override
    public String toString() {
        // ext is the only field left out of this text.
        return "StrategyData{probeId=" + probeId + ", kafkaParam=" + kafkaParam + ", enable=" + enable + ", speedType=" + speedType
                + ", province=" + province + ", city=" + city + ", area=" + area + ", opt=" + opt + ", updateTime=" + updateTime + "}";
    }
}
