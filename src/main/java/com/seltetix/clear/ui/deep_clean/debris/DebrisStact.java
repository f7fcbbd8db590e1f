/*
 * Pairs a view contract, with callbacks for a scanned size, scan end, a formatted total and an
 * empty result, with a presenter bound to that view that starts a scan.
 */
package com.seltetix.clear.ui.deep_clean.debris;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;
import com.qualalia.filemanager.util.FormatUtil;

public interface DebrisStact {

    interface DebrisView extends BaseView {

        void scanner(long size);

        void finishScan();

        void getAllSize(FormatUtil.FileSize file);

        void noFund();

    }

    interface DebrisPresenter extends BasePresenter<DebrisView> {
        void ScannerFile();
    }



}
