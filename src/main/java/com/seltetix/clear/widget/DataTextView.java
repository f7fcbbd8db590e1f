/*
 * A TextView that also carries a picture group, its list of child beans and three child adapters
 * (picture, video, voice), each exposed through a plain getter and setter so code holding this
 * view can reach the data and adapter tied to it. Nothing in this class reads the fields itself.
 */
package com.seltetix.clear.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.WeChatChildAdapter;
import com.seltetix.clear.ui.home.specially_clear.wechat.video.WeChatVideoChildAdapter;
import com.seltetix.clear.ui.home.specially_clear.wechat.voice.VoiceChildAdapter;

import java.util.ArrayList;

public class DataTextView extends AppCompatTextView {

    /**
     * The setter stores the caller's list reference as given.
     */
    private ArrayList<PicChildBean> childBeans;
    private PicGroupBean item;
    private WeChatChildAdapter adapter;
    private WeChatVideoChildAdapter weChatVideoChildAdapter;
    /**
     * Unlike the other fields this one has package-private access, so classes in this package can
     * read it without the getter.
     */
    VoiceChildAdapter voiceChildAdapter;

    public DataTextView(Context context) {
        super(context);
    }

    public DataTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WeChatChildAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WeChatChildAdapter adapter) {
        this.adapter = adapter;
    }

    public WeChatVideoChildAdapter getWeChatVideoChildAdapter() {
        return weChatVideoChildAdapter;
    }

    public void setWeChatVideoChildAdapter(WeChatVideoChildAdapter weChatVideoChildAdapter) {
        this.weChatVideoChildAdapter = weChatVideoChildAdapter;
    }

    public ArrayList<PicChildBean> getChildBeans() {
        return childBeans;
    }

    public void setChildBeans(ArrayList<PicChildBean> childBeans) {
        this.childBeans = childBeans;
    }

    public PicGroupBean getItem() {
        return item;
    }

    public void setItem(PicGroupBean item) {
        this.item = item;
    }

    public VoiceChildAdapter getVoiceChildAdapter() {
        return voiceChildAdapter;
    }

    public void setVoiceChildAdapter(VoiceChildAdapter voiceChildAdapter) {
        this.voiceChildAdapter = voiceChildAdapter;
    }
}
