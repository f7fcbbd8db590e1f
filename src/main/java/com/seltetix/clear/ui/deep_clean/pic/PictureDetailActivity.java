/*
 * Shows a swipeable full-screen pager of images whose file paths arrive in the launching intent,
 * with a "current/total" counter. Callers put the path list under EXTRA_IMAGE_URLS and the start
 * index under EXTRA_IMAGE_POSITION. initParameters reads both extras and builds the pager adapter.
 * setClick relies on those values to attach the page listener, jump to the start page and write
 * the first counter text.
 */
package com.seltetix.clear.ui.deep_clean.pic;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.databinding.ActivityPicDetailsBinding;
import com.seltetix.clear.ui.deep_clean.pic.detail.PictureDetailAdapter;
import com.seltetix.clear.widget.TitleView;

import java.util.List;

/**
 * 大图预览
 */
public class PictureDetailActivity extends BaseActivity<ActivityPicDetailsBinding> {
    /**
     * These keys are shared with launchers such as PictureDirActivity.startPicDetails.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_POSITION = "image_position";

    private PictureDetailAdapter mAdapter;
    private List<String> mUrlList; //图片文件路径集合
    private int mPosition;
    /**
     * Total shown in the counter; it stays 0 when no path list was passed.
     */
    private int size = 0;

    @Override
    public ActivityPicDetailsBinding getViewbinding() {
        return ActivityPicDetailsBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initParameters() {
        ImmersionBar.with(this).
                fitsSystemWindows(true).
                        statusBarColor(R.color.black00).init();
        mUrlList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        if (mUrlList != null)
            size = mUrlList.size();
        // Defaults to the first image when no position is given.
        mPosition = getIntent().getIntExtra(EXTRA_IMAGE_POSITION, 0);
        mAdapter = new PictureDetailAdapter(getSupportFragmentManager(), mUrlList);
        viewBinding.imagepager.setAdapter(mAdapter);

    }

    @Override
    public void setClick() {
        viewBinding.imagepager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // The counter is 1-based: selecting index 2 of 5 images shows "3/5".
                viewBinding.tvNumber.setText((position + 1) + "/" + size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is added first so that a non-zero start position updates the counter. The
        // text is still set directly, because ViewPager reports no selection when the requested
        // page is already current, as with position 0.
        viewBinding.imagepager.setCurrentItem(mPosition);
        viewBinding.tvNumber.setText((mPosition + 1) + "/" + size);

        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void startWork() {

    }
}
