/*
 * Exit flow for result screens. fnishAct requests the exit ad, and finish runs from the ad's close
 * or error callback, so the screen stays open until one of those arrives.
 */
package com.seltetix.clear.uitl.advert;

import androidx.viewbinding.ViewBinding;

import com.seltetix.clear.base.BaseActivity;

/**
 * 结果页的基类：离开时先放一个视频广告（激励视频或全屏视频各一半机会），广告关闭或出错后再 finish。
 */
public abstract class AdBaseActivity<T extends ViewBinding> extends BaseActivity<T> {

    /**
     * 广告请求已经发出，重复的返回操作不再请求
     */
    private boolean isLeaving = false;

    public void fnishAct() {
        if (isLeaving || isFinishing()) {
            return;
        }
        // Set before the request, so a second back press while the ad loads returns at once.
        isLeaving = true;
        loadAd(new AdvertUtilsCsj.Showed() {
            @Override
            public void showed(boolean isShow) {

            }

            @Override
            public void error(String msg) {
                finish();
            }

            @Override
            public void close() {
                finish();
            }
        });
    }

    /**
     * 离开时放的广告
     */
    protected void loadAd(AdvertUtilsCsj.Showed showed) {
        AdManager.getVideoAd(this, showed);
    }
}
