/*
 * Contract between ActivityDebrisStart, which shows each countdown value in clearing, and
 * DbClearPresnter, which starts the countdown from setClearSize.
 */
package com.seltetix.clear.ui.home.debris;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;

public interface DebrisClearStact {
    interface DebrisView extends BaseView {
        void clearing(long size);
    }
    interface DebrisClearPresenter extends BasePresenter<DebrisClearStact.DebrisView> {
        void setClearSize(long size);
    }
}
