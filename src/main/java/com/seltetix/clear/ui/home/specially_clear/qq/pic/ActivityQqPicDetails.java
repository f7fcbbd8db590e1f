/*
 * Displays QQ chat pictures grouped by day and lets the user select and delete them.
 * initParameters creates the presenter and adapter that startWork and setClick depend on, so it
 * must run before them. startWork starts the first scan and prepares the confirmation dialog's
 * view. setClick wires the adapter's selection and deletion callbacks to the delete bar and to
 * reloading. After a deletion, the screen closes itself once the list comes back empty, and
 * onDestroy then broadcasts a SpecialClearBean.
 */
package com.seltetix.clear.ui.home.specially_clear.qq.pic;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.event.SpecialClearBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityWechatPicDetailsBinding;
import com.seltetix.clear.ui.deep_clean.pic.PictureDetailActivity;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicContact;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicPresenterImpl;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.WeChatAdapter;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityQqPicDetails extends AdBaseFullVideoActivity<ActivityWechatPicDetailsBinding> implements PicContact.picView {
    /**
     * Holds the grouped data and the selection, and reports the selected amount and completed
     * deletions back through the callbacks set in setClick.
     */
    WeChatAdapter adapter;
    /**
     * Built on the first tap of the delete bar and reused for later taps.
     */
    Dialog dialog;
    /**
     * Inflated once in startWork so an ad can be loaded into its frame before the dialog is first
     * built around it.
     */
    View viewDialog;
    /**
     * Normal and selected delete icons. setCompoundDrawables draws with the bounds already set on
     * a drawable, so startWork sets their bounds from their minimum size.
     */
    Drawable drawableDel;
    Drawable drawableDelSe;
    /**
     * Runs the delayed finish after an emptying deletion; its pending callbacks are cleared in
     * onDestroy.
     */
    Handler handler;

    private PicQqPresenterImpl picPresenter;

    @Override
    public ActivityWechatPicDetailsBinding getViewbinding() {
        return ActivityWechatPicDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        // A no-argument Handler binds to the calling thread's looper, which is the main thread for
        // lifecycle callbacks, so its delayed finish runs on the UI thread.
        handler = new Handler();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0ACCA9)
                .init();
        viewBinding.title.setTitleText(getResources().getString(R.string.chatpic));
        viewBinding.tv.setText(getResources().getString(R.string.qq_pic_hint));
        picPresenter = new PicQqPresenterImpl(this);
        // The view must be attached before any getData call, because getData immediately calls
        // back showDialog.
        picPresenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        viewBinding.expdLv.setLayoutManager(manager);
        adapter = new WeChatAdapter(this);
        viewBinding.expdLv.setAdapter(adapter);
    }

    @Override
    public void startWork() {
        drawableDel = getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe = getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        drawableDel.setBounds(0, 0, drawableDel.getMinimumWidth(), drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0, 0, drawableDelSe.getMinimumWidth(), drawableDelSe.getMinimumHeight());
        // Starts the background scan; the grouped result comes back through getDta on the main
        // thread.
        picPresenter.getData(PicPresenterImpl.WECHAT_PIC);
        MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_QQ_PIC);
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_delete, null);
        FrameLayout frameLayout = viewDialog.findViewById(R.id.frame);
        // The ad is loaded into the dialog layout's frame, so it appears when the confirmation
        // dialog is shown.
        AdManager.gettTipsAdData(this, frameLayout);
    }

    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                fnishAct();
            }

            @Override
            public void onRightClick() {
            }
        });
        adapter.setCkListener(new WeChatAdapter.OnCkListener() {
            @Override
            public void ckSize(String size) {
                // A value of "0" means nothing is selected and the bar returns to its disabled
                // grey state. Any other value is shown in brackets, so "3" gives the label "删除
                // (3)" and enables the bar.
                if ("0".equals(size)) {
                    setTextBack();
                } else {
                    viewBinding.tvDelete.setText("删除 (" + size + ")");
                    viewBinding.view.setEnabled(true);
                    viewBinding.tvDelete.setCompoundDrawables(drawableDelSe, null, null, null);
                    viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.white));
                    viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
                }
            }
        });
        adapter.setOnItemClick(new WeChatAdapter.OnItemClick() {
            @Override
            public void click(ArrayList<String> paths, int position) {
                startPicDetails(paths, position);
            }
        });
        viewBinding.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    // On the first tap the dialog is built from the prepared view. In the
                    // callback, a true argument deletes the checked pictures through the adapter,
                    // and false only dismisses the dialog.
                    dialog = DialogUtils.getDialog(viewDialog, ActivityQqPicDetails.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean isCancle) {
                            if (isCancle) {
                                adapter.deletePic();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    dialog.show();
                }
            }
        });
        // The bar stays disabled until the adapter reports a non-zero selection.
        viewBinding.view.setEnabled(false);
        adapter.setPic(new WeChatAdapter.deletePic() {
            @Override
            public void delete(boolean s) {
                setTextBack();
                // Marks that files were removed, so getDta may close the screen when the list
                // empties and onDestroy broadcasts the change.
                isRefresh = true;
                picPresenter.getData(PicPresenterImpl.WECHAT_PIC);
            }
        });
    }

    /**
     * Restores the disabled, grey, unselected look of the delete bar after the selection drops to
     * zero or a deletion finishes.
     */
    private void setTextBack() {
        viewBinding.tvDelete.setText("删除");
        viewBinding.view.setEnabled(false);
        viewBinding.tvDelete.setText(getResources().getString(R.string.delete));
        viewBinding.tvDelete.setCompoundDrawables(drawableDel, null, null, null);
        viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.color_C5C5C5));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_E5E5E5));
    }

    private void startPicDetails(ArrayList<String> path, int position) {
        Intent intent = new Intent(this, PictureDetailActivity.class);
        intent.putExtra("image_position", position);
        // The viewer opens only when there are paths; it receives the list as "image_urls" and the
        // tapped index as "image_position".
        if (path != null && path.size() > 0) {
            intent.putStringArrayListExtra("image_urls", path);
            startActivity(intent);
        }
    }

    @Override
    public void getDta(List<PicGroupBean> beans) {
        adapter.setData(beans);
        // An empty list on the first load leaves the screen open. An empty list after a deletion
        // closes it 500 ms later.
        if (isRefresh && beans.size() <= 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fnishAct();
                }
            }, 500);
        }
    }

    @Override
    public void deleteStatus(boolean status) {
        // Reloads the list so it reflects the deletion.
        picPresenter.getData(PicPresenterImpl.WECHAT_PIC);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        picPresenter.detachView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Listeners receive type 4 only if something was deleted during this visit.
        if (isRefresh) {
            SpecialClearBean bean = new SpecialClearBean();
            bean.setSpecialType(4);
            EventBus.getDefault().post(bean);
        }
    }

    @Override
    public void showDialog() {
        mDialog.show();
    }

    @Override
    public void dimissDialog() {
        mDialog.dismiss();
    }

    /**
     * Starts false and is set only by the adapter's delete callback.
     */
    boolean isRefresh = false;
}
