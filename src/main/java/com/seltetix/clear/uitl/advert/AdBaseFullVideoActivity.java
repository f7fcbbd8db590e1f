/*
 * Keeps the inherited guard and the finish-after-ad flow, and changes only which ad AdManager is
 * asked for.
 */
package com.seltetix.clear.uitl.advert;

import androidx.viewbinding.ViewBinding;

/**
 * 详情页的基类：离开时先放全屏视频广告，广告关闭或出错后再 finish。
 */
public abstract class AdBaseFullVideoActivity<T extends ViewBinding> extends AdBaseActivity<T> {

    @Override
    protected void loadAd(AdvertUtilsCsj.Showed showed) {
        AdManager.getFullVideoAd(this, showed);
    }
}
