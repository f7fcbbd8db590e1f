/*
 * Contract between the list screen and its presenter: getData(flag) loads groups that come back
 * through getDta, bracketed by showDialog and dimissDialog. docuView also receives a flat child
 * list through getDta2.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.pic;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;
import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.bean.pic.PicGroupBean;

import java.util.List;

public class PicContact {



    public interface picView extends BaseView{
        void getDta(List<PicGroupBean> data);
        void deleteStatus(boolean isSuccess);
        void showDialog();
        void dimissDialog();
    }
    public interface docuView extends picView{
        void getDta2(List<PicChildBean> data);
    }
    public interface picPresenter extends BasePresenter<picView>{
        void getData(int flag);
        void deletePic(List<String> list);
    }
}
