/*
 * Groups the contracts for the scan screen: the presenter starts a scan for a source code, and the
 * view is told the total size, a formatted running size, or that nothing was found.
 */
package com.seltetix.clear.ui.home.specially_clear;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;
import com.qualalia.filemanager.util.FormatUtil;

public class ClearContact {
    public interface ClearView extends BaseView{
        void scannerFinish( long allSize);
        void noFund();
        void getAllSize(FormatUtil.FileSize allSize);
    }
    public interface ClearPresenter<T extends BaseView> extends BasePresenter<T>{
        void ScannerFile( int fromWhere);
    }
}
