/*
 * Holds the identity that MeltaRa.initialize fills in one pass: appKey and spid as passed in, uid
 * and uuid both set to the same device identifier, equipmentType "tv" or "phone" from the UI mode,
 * and manufacturer and model from Build. The fields are plain and unchecked, and any of them may
 * be null.
 */
package com.meltara.basis;

/**
 * SDK 使用者信息，由 MeltaRa.initialize 生成。
 */
public class UserInfo {

    private String uuid;
    private String spid;
    private String uid;
    private String appKey;
    private String equipmentType;
    private String manufacturer;
    private String model;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        // appKey is the one field left out of this text, so logging an instance does not print it.
        return "UserInfo{uuid=" + uuid + ", spid=" + spid + ", uid=" + uid + ", equipmentType=" + equipmentType
                + ", manufacturer=" + manufacturer + ", model=" + model + "}";
    }
}
