/*
 * Defines the contract between the deep-clean screen and its presenter: the presenter adds one
 * data-loading call to BasePresenter, and the view receives formatted category sizes, a storage
 * breakdown, refresh requests and dialog calls.
 */
package com.seltetix.clear.ui.deep_clean.main;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;

public class DeepContact {
    interface Presenter extends BasePresenter<View> {
        void getData();


    }

    public interface View extends BaseView {
        void setStorageInfo(double[] info);

        void setPicSize(String size);

        void setVideoSize(String size);

        void setAppSize(String size);

        void setDocSize(String size);


        void setAudioSize(String size);

        void setOtherSize(String size);

        void reFresh();

        void showDialog();

        void dimissDialog();

    }

}
