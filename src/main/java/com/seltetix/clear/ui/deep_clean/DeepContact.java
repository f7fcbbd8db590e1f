/*
 * Pairs the deep-clean presenter, whose getData starts the size lookups, with the view callbacks
 * that receive formatted per-category sizes, storage figures, dialog show and hide calls, and
 * refresh requests.
 */
package com.seltetix.clear.ui.deep_clean;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;

public class DeepContact {

    interface Presenter extends BasePresenter<View> {
        void getData();
    }

    public interface View extends BaseView {

        void setStorageInfo(double[] doubles);
        void setPicSize(String string);
        void setAppSize(String string);
        void setVideoSize(String string);
        void setAudioSize(String string);
        void setDocSize(String string);
        void setOtherSize(String string);

        void dimissDialog();
        void showDialog();
        void reFresh();

    }


}
