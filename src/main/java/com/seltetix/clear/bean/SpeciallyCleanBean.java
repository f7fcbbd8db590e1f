/*
 * Stores, for several categories, a String size and a long size, plus a path string for most of
 * them: garbage, smallSoft and common, then pic, video, audio, douc, collection and emoji, along
 * with the allSize and fxAllSize totals. No method derives one field from another; every value
 * comes from its setter, so a String and its long twin agree only if the caller sets both. The two
 * File lists, emojis and voiceList, are held by reference. The flags isSetDataToView and setAll
 * and the int dataType are stored as given.
 */
package com.seltetix.clear.bean;

import java.io.File;
import java.util.List;

public class SpeciallyCleanBean {
    /**
     * allSize and allSizeNumber are separate fields: after setAllSize("2") alone,
     * getAllSizeNumber() still returns 0, and setting only the number leaves allSize null.
     */
    private String allSize;
    private long allSizeNumber;

    /**
     * fxAllSize and fxAllSizeNumber follow the same rule, and fxUnit is a third independent String
     * that is not shared with unit below.
     */
    private String fxAllSize;
    private long fxAllSizeNumber;

    private String fxUnit;

    /**
     * The long twins of these three are lGarbageSize, lSmallSoftSize and lCommonSize further down,
     * and their paths are the three fields after unit.
     */
    private String garbageSize;
    private String smallSoftSize;
    private String commonSize;
    private String unit;

    private String garbagePath;
    private String smallSoftPath;
    private String commonPath;


    /**
     * Each of these five has a long twin below: picLSize, videoLSize, audiolSize, doucLSize and
     * collectionLSize. audiolSize keeps a lowercase l, so its accessors are getAudiolSize and
     * setAudiolSize.
     */
    private String picSize;
    private String videoSize;
    private String audioSize;
    private String doucSize;
    private String collectionSize;


    private long picLSize;
    private long videoLSize;
    private long audiolSize;
    private long doucLSize;
    private long collectionLSize;

    /**
     * picPath and picPath2 are unrelated slots: setting one never touches the other, and toString
     * prints both.
     */
    private String picPath;
    private String picPath2;
    private String videoPath;
    private String audioPath;
    private String doucPath;
    private String collectionPath;

    /**
     * dataType is 0 until setDataType runs; this class gives no meaning to its values and stores
     * whatever int it receives.
     */
    private int dataType;

    /**
     * The accessors for these l-prefixed longs keep the lowercase l, as in getlGarbageSize and
     * setlCommonSize, so JavaBeans introspection names the properties lGarbageSize and so on;
     * renaming a field means renaming both of its accessors.
     */
    private long lGarbageSize;
    private long lSmallSoftSize;

    private long lCommonSize;

    /**
     * Because this boolean field starts with is, its accessors are isSetDataToView and
     * setSetDataToView, which gives the bean property name setDataToView; it is false until set.
     */
    private boolean isSetDataToView;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes files changes
     * this bean's list too; it is null until setEmojis runs.
     */
    public List<File> getEmojis() {
        return emojis;
    }

    public void setEmojis(List<File> emojis) {
        this.emojis = emojis;
    }

    public String getEmojiSize() {
        return emojiSize;
    }

    public void setEmojiSize(String emojiSize) {
        this.emojiSize = emojiSize;
    }

    public long getEmojiLSize() {
        return emojiLSize;
    }

    public void setEmojiLSize(long emojiLSize) {
        this.emojiLSize = emojiLSize;
    }

    /**
     * The three emoji fields are independent: emojiLSize is not computed from the files in emojis,
     * so it stays 0 unless setEmojiLSize is called.
     */
    private List<File> emojis;
    private String emojiSize;
    private long emojiLSize;

    public boolean isSetAll() {
        return setAll;
    }

    public void setSetAll(boolean setAll) {
        this.setAll = setAll;
    }

    /**
     * setAll is read through isSetAll and written through setSetAll; like isSetDataToView, it
     * defaults to false and has no effect inside this class.
     */
    private boolean setAll;

    public long getPicLSize() {
        return picLSize;
    }

    public void setPicLSize(long picLSize) {
        this.picLSize = picLSize;
    }

    public long getVideoLSize() {
        return videoLSize;
    }

    public void setVideoLSize(long videoLSize) {
        this.videoLSize = videoLSize;
    }

    public long getAudiolSize() {
        return audiolSize;
    }

    public void setAudiolSize(long audiolSize) {
        this.audiolSize = audiolSize;
    }

    public long getDoucLSize() {
        return doucLSize;
    }

    public void setDoucLSize(long doucLSize) {
        this.doucLSize = doucLSize;
    }

    public long getCollectionLSize() {
        return collectionLSize;
    }

    public void setCollectionLSize(long collectionLSize) {
        this.collectionLSize = collectionLSize;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * The same reference rule as getEmojis applies: the returned list is the one passed to
     * setVoiceList, or null before that.
     */
    public List<File> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<File> voiceList) {
        this.voiceList = voiceList;
    }

    /**
     * voiceList has no access modifier, so any class in com.seltetix.clear.bean can read or replace it
     * without the setter.
     */
    List<File> voiceList;

    public String getCollectionSize() {
        return collectionSize;
    }

    public void setCollectionSize(String collectionSize) {
        this.collectionSize = collectionSize;
    }

    public String getCollectionPath() {
        return collectionPath;
    }

    public void setCollectionPath(String collectionPath) {
        this.collectionPath = collectionPath;
    }

    public String getFxUnit() {
        return fxUnit;
    }

    public void setFxUnit(String fxUnit) {
        this.fxUnit = fxUnit;
    }

    public long getFxAllSizeNumber() {
        return fxAllSizeNumber;
    }

    public void setFxAllSizeNumber(long fxAllSizeNumber) {
        this.fxAllSizeNumber = fxAllSizeNumber;
    }

    public String getFxAllSize() {
        return fxAllSize;
    }

    public void setFxAllSize(String fxAllSize) {
        this.fxAllSize = fxAllSize;
    }

    public String getPicPath2() {
        return picPath2;
    }

    public void setPicPath2(String picPath2) {
        this.picPath2 = picPath2;
    }

    public boolean isSetDataToView() {
        return isSetDataToView;
    }

    public void setSetDataToView(boolean setDataToView) {
        isSetDataToView = setDataToView;
    }

    public long getlGarbageSize() {
        return lGarbageSize;
    }

    public void setlGarbageSize(long lGarbageSize) {
        this.lGarbageSize = lGarbageSize;
    }

    public long getlSmallSoftSize() {
        return lSmallSoftSize;
    }

    public void setlSmallSoftSize(long lSmallSoftSize) {
        this.lSmallSoftSize = lSmallSoftSize;
    }

    public long getlCommonSize() {
        return lCommonSize;
    }

    public void setlCommonSize(long lCommonSize) {
        this.lCommonSize = lCommonSize;
    }

    public long getAllSizeNumber() {
        return allSizeNumber;
    }

    public void setAllSizeNumber(long allSizeNumber) {
        this.allSizeNumber = allSizeNumber;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getGarbagePath() {
        return garbagePath;
    }

    public void setGarbagePath(String garbagePath) {
        this.garbagePath = garbagePath;
    }

    public String getSmallSoftPath() {
        return smallSoftPath;
    }

    public void setSmallSoftPath(String smallSoftPath) {
        this.smallSoftPath = smallSoftPath;
    }

    public String getCommonPath() {
        return commonPath;
    }

    public void setCommonPath(String commonPath) {
        this.commonPath = commonPath;
    }

    public String getAllSize() {
        return allSize;
    }

    public void setAllSize(String allSize) {
        this.allSize = allSize;
    }

    public String getGarbageSize() {
        return garbageSize;
    }

    public void setGarbageSize(String garbageSize) {
        this.garbageSize = garbageSize;
    }

    public String getSmallSoftSize() {
        return smallSoftSize;
    }

    public void setSmallSoftSize(String smallSoftSize) {
        this.smallSoftSize = smallSoftSize;
    }

    public String getCommonSize() {
        return commonSize;
    }

    public void setCommonSize(String commonSize) {
        this.commonSize = commonSize;
    }

    public String getPicSize() {
        return picSize;
    }

    public void setPicSize(String picSize) {
        this.picSize = picSize;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(String audioSize) {
        this.audioSize = audioSize;
    }

    public String getDoucSize() {
        return doucSize;
    }

    public void setDoucSize(String doucSize) {
        this.doucSize = doucSize;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getDoucPath() {
        return doucPath;
    }

    public void setDoucPath(String doucPath) {
        this.doucPath = doucPath;
    }

    /**
     * Builds the text by concatenation, wrapping String fields in single quotes and printing longs
     * and the boolean bare, so a null allSize shows as allSize='null'.
     */
    @Override
    public String toString() {
        // Leaves out dataType, setAll, the emoji fields, voiceList and the five longs from
        // picLSize through collectionLSize, so those values never appear in this output.
        return "SpeciallyCleanBean{" +
                "allSize='" + allSize + '\'' +
                ", fxAllSize='" + fxAllSize + '\'' +
                ", garbageSize='" + garbageSize + '\'' +
                ", smallSoftSize='" + smallSoftSize + '\'' +
                ", commonSize='" + commonSize + '\'' +
                ", allSizeNumber=" + allSizeNumber +
                ", fxAllSizeNumber=" + fxAllSizeNumber +
                ", fxUnit='" + fxUnit + '\'' +
                ", unit='" + unit + '\'' +
                ", garbagePath='" + garbagePath + '\'' +
                ", smallSoftPath='" + smallSoftPath + '\'' +
                ", commonPath='" + commonPath + '\'' +
                ", picSize='" + picSize + '\'' +
                ", videoSize='" + videoSize + '\'' +
                ", audioSize='" + audioSize + '\'' +
                ", doucSize='" + doucSize + '\'' +
                ", collectionSize='" + collectionSize + '\'' +
                ", picPath='" + picPath + '\'' +
                ", picPath2='" + picPath2 + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", audioPath='" + audioPath + '\'' +
                ", doucPath='" + doucPath + '\'' +
                ", collectionPath='" + collectionPath + '\'' +
                ", lGarbageSize=" + lGarbageSize +
                ", lSmallSoftSize=" + lSmallSoftSize +
                ", lCommonSize=" + lCommonSize +
                ", isSetDataToView=" + isSetDataToView +
                '}';
    }
}
