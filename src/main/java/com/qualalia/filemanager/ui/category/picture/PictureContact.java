/*
 * Pairs the picture-folder view with its presenter: getData loads ImageFolder groups into setData,
 * with showDialog before and dimissDialog after.
 */
package com.qualalia.filemanager.ui.category.picture;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;
import com.qualalia.filemanager.bean.ImageFolder;

import java.util.ArrayList;

/**
 * 图片文件夹列表
 */
public class PictureContact {

    public interface View extends BaseView {
        void showDialog();

        void dimissDialog();

        void setData(ArrayList<ImageFolder> list);
    }

    public interface Presenter extends BasePresenter<View> {
        void getData();
    }
}
