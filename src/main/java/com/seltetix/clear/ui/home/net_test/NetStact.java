/*
 * Declares the contract for a network speed test. NetView receives each stage and result: start of
 * the download and upload phases, connection info, bandwidth, speeds, delay, loss, shake, failure
 * and stop. NetPresenter is bound to a NetView and starts the info lookup and data gathering.
 */
package com.seltetix.clear.ui.home.net_test;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;

public class NetStact {


    public interface NetView extends BaseView {

        void testStartDown();

        void testStartUp();

        void getNetInfo(String info);

        void getBandwidth(int bandwidth);

        void getDownSpeed(double speed);

        void getUpSpeed(double speed);

        void getAvgDelay(double delay);

        void getLost(double lost);

        void getShake(double shake);

        void testFailer(String failer);

        void testStop();

    }

    public interface NetPresenter extends BasePresenter<NetView> {

        void getNetInfo(boolean isStart);

        void getTestData();
    }

}
