/*
 * Contract pairing the antivirus view callbacks with its presenter; VirusPresenter drives
 * VirusView through these methods and is bound to it by BasePresenter's attach and detach.
 */
package com.seltetix.clear.ui.home.antivirus;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;

public class VirusStact {
    public interface VirusView extends BaseView {
        void setVirusNumber(long number);

        void setVirusAddNum(long addNumber);

        void setProg(int p);

        /**
         * i is the item number 1 to 6; isFinish false means in progress.
         */
        void viewStatus(int i, boolean isFinish, boolean hasproblem);

        void NoVirus();

    }


    public interface VirusPre extends BasePresenter<VirusView> {
        void getVirusNumber();

        void startScaner();
    }


}
