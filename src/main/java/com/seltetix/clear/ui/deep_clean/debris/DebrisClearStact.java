/*
 * Contract between the clear screen and its presenter: the presenter takes the starting count, and
 * the view receives each countdown value.
 */
package com.seltetix.clear.ui.deep_clean.debris;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;

public interface DebrisClearStact {

    interface DebrisClearPresenter extends BasePresenter<DebrisView> {

        void setClearSize(long mSize);

    }

    interface DebrisView extends BaseView {

        void clearing(long size);


    }
}
