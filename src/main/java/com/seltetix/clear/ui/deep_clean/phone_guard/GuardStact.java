/*
 * Contract pairing the presenter and view interfaces for the phone guard; only the presenter adds
 * a method.
 */
package com.seltetix.clear.ui.deep_clean.phone_guard;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;

public class GuardStact {
    public interface GuardPre extends BasePresenter<GuardView> {
        void getPhoneData();
    }

    public interface GuardView extends BaseView {

    }
}
