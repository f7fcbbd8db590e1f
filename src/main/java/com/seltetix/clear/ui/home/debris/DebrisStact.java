/*
 * Sets the contract between the scan screen and its presenter: the presenter starts a scan through
 * ScannerFile, and the view receives progress counts, the formatted total and the end-of-scan
 * signal.
 */
package com.seltetix.clear.ui.home.debris;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;
import com.qualalia.filemanager.util.FormatUtil;

public interface DebrisStact {
    interface DebrisPresenter extends BasePresenter<DebrisView>{
        void ScannerFile();
    };
    interface DebrisView extends BaseView{
        void scanner(long dM);
        void getAllSize(FormatUtil.FileSize size);
        void noFund();
        void finishScan();

    }
}
