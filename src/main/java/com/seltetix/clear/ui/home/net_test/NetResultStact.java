/*
 * Contract between the result screen and its presenter: the view receives each result figure and a
 * verdict string, and the presenter adds getData to the base attach and detach.
 */
package com.seltetix.clear.ui.home.net_test;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;

public class NetResultStact {
    public interface ResultView extends BaseView {
        void getSpDown(double sp);

        void getSpUp(double sp);

        void getDelay(double delay);

        void getMaxSp(double maxsp);

        void getMinSp(double minsp);

        void getNetSpeed(double sp);

        void getNetHide(String str);
    }

    public interface ResultPre extends BasePresenter<ResultView> {
        void getData();
    }

}
