/*
 * Lists QQ voice files grouped by date and lets the user tick and delete them after a confirmation
 * dialog. The files come from a SpeciallyCleanBean delivered as a sticky EventBus event. The
 * screen registers for that event in initParameters, and startWork hands whatever QQ bean has been
 * stored so far to VoiceQqPresenterImpl before requesting data. If no bean has arrived, the
 * presenter only hides its loading dialog. Tapping an item opens an information dialog, and the
 * bottom bar follows the ticked count reported by the adapter. After a deletion, onDestroy posts a
 * SpecialClearBean of type 6 so listeners can refresh.
 */
package com.seltetix.clear.ui.home.specially_clear.qq.voice;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.SpeciallyCleanBean;
import com.seltetix.clear.bean.event.SpecialClearBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityWechatPicDetailsBinding;
import com.seltetix.clear.ui.home.specially_clear.common.ClearAllPresenter;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicContact;
import com.seltetix.clear.ui.home.specially_clear.wechat.voice.VoiceAdapter;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityQqVoice extends AdBaseFullVideoActivity<ActivityWechatPicDetailsBinding> implements PicContact.picView {

    VoiceQqPresenterImpl presenter;
    Handler handler;
    VoiceAdapter adapter;
    Dialog dialog;
    Drawable drawableDel, drawableDelSe;
    View viewDialog;

    /**
     * Filled only by the sticky event when its data type is ClearAllPresenter.QQ; it stays null
     * otherwise.
     */
    private SpeciallyCleanBean speciallyCleanBean;
    /**
     * Set after the adapter reports a deletion; read by getDta's auto-close and by onDestroy.
     */
    private boolean isRefresh = false;

    @Override
    public ActivityWechatPicDetailsBinding getViewbinding() {
        return ActivityWechatPicDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        handler = new Handler();
        // Registration must happen here, before startWork reads speciallyCleanBean, for a
        // previously posted sticky bean to be stored in time.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.voice));
        presenter = new VoiceQqPresenterImpl(this);
        presenter.attachView(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        viewBinding.expdLv.setLayoutManager(manager);
        adapter = new VoiceAdapter(this);
        viewBinding.expdLv.setAdapter(adapter);
    }

    /**
     * Because the subscription is sticky, the last SpeciallyCleanBean posted before registration
     * is still delivered. Beans of other data types are ignored, so they cannot replace a stored
     * QQ bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getData(SpeciallyCleanBean speciallyCleanBean) {
        if (speciallyCleanBean.getDataType() == ClearAllPresenter.QQ) {
            this.speciallyCleanBean = speciallyCleanBean;
        }
    }

    @Override
    public void startWork() {
        viewBinding.tv.setText(getResources().getString(R.string.voice_hint));
        drawableDel = getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe = getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        // Bounds are required for setCompoundDrawables to draw these icons in the delete bar.
        drawableDel.setBounds(0, 0, drawableDel.getMinimumWidth(), drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0, 0, drawableDelSe.getMinimumWidth(), drawableDelSe.getMinimumHeight());

        // The presenter keeps this reference and reads it on its worker thread. The argument
        // passed to getData is not used by VoiceQqPresenterImpl.
        presenter.setSpeciallyCleanBean(speciallyCleanBean);
        presenter.getData(3);


        MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_QQ_VOICE);

        // The dialog view is inflated once and reused for every confirmation, so its ad container
        // is filled only once.
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_delete, null);
        FrameLayout frameLayout = viewDialog.findViewById(R.id.frame);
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
        adapter.setCkListener(new VoiceAdapter.OnCkListener() {
            @Override
            public void ckSize(String str) {
                // str is the ticked count as text. "0" greys and disables the bar; any other
                // value, such as "2", shows "删除 (2)" and enables it.
                if ("0".equals(str)) {
                    setTextBack();
                } else {
                    viewBinding.tvDelete.setText("删除 (" + str + ")");
                    viewBinding.view.setEnabled(true);
                    viewBinding.tvDelete.setCompoundDrawables(drawableDelSe, null, null, null);
                    viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.white));
                    viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
                }
            }
        });
        adapter.setOnItemClick(new VoiceAdapter.OnItemClick() {
            @Override
            public void click(ArrayList<String> paths, int index) {
                // Every item tap shows the same dialog with a fixed title and the hide_info text;
                // the paths and index are not used.
                DialogUtils.getVoiceHideDialog(ActivityQqVoice.this,
                        "加密文件",
                        getResources().getString(R.string.hide_info)
                );
            }
        });

        viewBinding.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap builds the dialog; later taps re-show the cached instance.
                if (dialog == null) {

                    dialog = DialogUtils.getDialog(viewDialog, ActivityQqVoice.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean flag) {
                            // Confirming makes the adapter perform the deletion; the dialog is
                            // dismissed in both branches.
                            if (flag) {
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
        // The bar starts disabled until a selection is reported.
        viewBinding.view.setEnabled(false);
        // Unlike ActivityQqVideo, no reload is requested here. The bar is reset and isRefresh is
        // marked for onDestroy.
        adapter.setPic(new VoiceAdapter.deletePic() {
            @Override
            public void delete(boolean f) {
                setTextBack();
                isRefresh = true;
            }
        });
    }

    private void setTextBack() {
        // Overwritten straight away by the delete string resource.
        viewBinding.tvDelete.setText("删除");
        viewBinding.view.setEnabled(false);
        viewBinding.tvDelete.setText(getResources().getString(R.string.delete));
        viewBinding.tvDelete.setCompoundDrawables(drawableDel, null, null, null);
        viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.color_C5C5C5));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_E5E5E5));
    }

    @Override
    public void getDta(final List<PicGroupBean> beans) {
        adapter.setData(beans);
        // The delayed close runs only if a load after a deletion returns no groups.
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
    public void deleteStatus(boolean flag) {


    }


    @Override
    public void showDialog() {
        mDialog.show();
    }

    @Override
    public void dimissDialog() {
        mDialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from being called when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The null check covers the case where initParameters did not run before destruction.
        if (presenter != null) {
            presenter.detachView();
        }

        // Listeners are notified, with type 6, only when a deletion happened on this screen.
        if (isRefresh) {
            SpecialClearBean specialClearBean = new SpecialClearBean();
            specialClearBean.setSpecialType(6);
            EventBus.getDefault().post(specialClearBean);
        }
    }
}
