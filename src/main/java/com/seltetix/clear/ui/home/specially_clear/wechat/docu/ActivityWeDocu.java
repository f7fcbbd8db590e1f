/*
 * Shows a checklist of the files found in two WeChat document folders and lets the user delete a
 * selection of them. The presenter scans the folders off the main thread and hands the list to
 * getDta2, which passes it to the adapter and updates the file count. The adapter reports every
 * selection change back through its Size callback, which switches the delete button between
 * disabled and enabled and keeps the select-all icon in step. After a confirmed delete the adapter
 * calls deleteFinish, which starts a rescan; if that rescan finds nothing the screen closes
 * itself, and on destroy it broadcasts that a cleanup happened.
 */
package com.seltetix.clear.ui.home.specially_clear.wechat.docu;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.event.SpecialClearBean;
import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityWechatDocuBinding;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicContact;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityWeDocu extends AdBaseFullVideoActivity<ActivityWechatDocuBinding> implements PicContact.docuView {
    DocuPresenterImpl presenter;

    DocuWeAdapter adapter;
    Drawable drawableDel;
    Drawable drawableDelSe;

    Drawable drawableSel, drawableNor;
    Dialog dialog;
    /**
     * Mirrors whether every item is checked; flipped by the select-all button and overwritten by
     * the adapter's seleteAll callback after each selection change.
     */
    boolean isSeleteAll = false;
    View viewDialog;
    /**
     * Set once a delete has finished. It makes getDta2 close an emptied screen and makes onDestroy
     * post the cleanup event; the first load leaves it false.
     */
    boolean isRefrsh = false;
    /**
     * Created in initParameters and cleared in onDestroy, so a pending delayed finish does not run
     * after the activity is gone.
     */
    private Handler handler;

    @Override
    public ActivityWechatDocuBinding getViewbinding() {
        return ActivityWechatDocuBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        handler = new Handler();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.files));

        presenter = new DocuPresenterImpl(this);
        // The view must be attached before getData, since getData calls back into showDialog right
        // away.
        presenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        viewBinding.expdLv.setLayoutManager(manager);

        adapter = new DocuWeAdapter(this);
        viewBinding.expdLv.setAdapter(adapter);

    }

    @Override
    public void startWork() {
        viewBinding.tv.setText(getResources().getString(R.string.wechat_files_hint));
        drawableDel = getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe = getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        drawableSel = getResources().getDrawable(R.mipmap.navbar_box_sel);
        drawableNor = getResources().getDrawable(R.mipmap.navbar_box_deep);
        // Bounds are required here because setDeleteDisabled and setDeleteEnabled use setCompoundDrawables, which
        // draws with the drawable's current bounds. Without them the delete icon has no size. The
        // select-all icons go through the intrinsic-bounds variant and need none.
        drawableDel.setBounds(0, 0, drawableDel.getMinimumWidth(), drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0, 0, drawableDelSe.getMinimumWidth(), drawableDelSe.getMinimumHeight());
        // Starts the first scan. DocuPresenterImpl.getData does not read its flag argument.
        presenter.getData(2);
        MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_WECHAT_DOCU);
        // The confirmation layout is inflated once and an ad is loaded into its frame; the same
        // view backs the dialog for every later delete.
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

        viewBinding.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built lazily on the first tap; later taps show the same instance,
                // keeping its listener and ad view for the life of the screen.
                if (dialog == null) {
                    dialog = DialogUtils.getDialog(viewDialog, ActivityWeDocu.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean isTrue) {
                            if (isTrue) {
                                // Deletes the paths the adapter collected during the last
                                // selection change; when that list is not empty the adapter then
                                // calls deleteFinish, which refreshes the list.
                                adapter.deleteDocu();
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
        // The delete button starts disabled. setDeleteEnabled enables it once the adapter reports a
        // selection.
        viewBinding.view.setEnabled(false);

        viewBinding.tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSeleteAll) {
                    isSeleteAll = false;
                } else {
                    isSeleteAll = true;
                }
                setTextBack();
                // The local flag and icon change first; the adapter then rechecks every item and
                // reports back through seleteAll with the recomputed state.
                adapter.setSeleteAll(isSeleteAll);
            }
        });

        adapter.setmSize(new DocuWeAdapter.Size() {
            @Override
            public void getSize(String size, boolean isSelete) {
                // Only an empty selection disables the button. A selection whose files total zero
                // bytes arrives as size "0" with isSelete true and still enables it, showing "删除
                // (0)".
                if ("0".equals(size) && !isSelete) {
                    setDeleteDisabled();
                } else {
                    setDeleteEnabled(size);
                }
            }

            @Override
            public void seleteAll(boolean isSeleteAll) {
                ActivityWeDocu.this.isSeleteAll = isSeleteAll;
                setTextBack();
            }

            @Override
            public void deleteFinish() {
                setDeleteDisabled();
                // Marks that files were removed before the rescan, so the result reaching getDta2
                // may close the screen.
                isRefrsh = true;
                presenter.getData(2);
            }
        });

    }

    private void setDeleteDisabled() {
        viewBinding.tvDelete.setText("删除");
        viewBinding.view.setEnabled(false);
        viewBinding.tvDelete.setText(getResources().getString(R.string.delete));
        viewBinding.tvDelete.setCompoundDrawables(drawableDel, null, null, null);
        viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.color_C5C5C5));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_E5E5E5));
    }

    private void setDeleteEnabled(String size) {
        viewBinding.tvDelete.setText("删除 (" + size + ")");
        viewBinding.view.setEnabled(true);
        viewBinding.tvDelete.setCompoundDrawables(drawableDelSe, null, null, null);
        viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.white));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
    }

    private void setTextBack() {
        if (isSeleteAll) {
            viewBinding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSel, null);
        } else {
            viewBinding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNor, null);
        }
    }

    @Override
    public void getDta(List<PicGroupBean> groupBeans) {

    }

    @Override
    public void getDta2(List<PicChildBean> groupBeans) {
        adapter.setData(groupBeans);
        // The count line is refreshed on every scan, including the one after a delete.
        String text = String.format(getResources().getString(R.string.docu_number), groupBeans.size());
        viewBinding.tvNumber.setText(text);
        // Closing happens only after a delete, so an empty first scan stays on screen; the close
        // is posted 500 ms later through handler, which lets onDestroy cancel it.
        if (isRefrsh){
            if (groupBeans.size()<=0){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fnishAct();
                    }
                },500);
            }
        }
    }

    @Override
    public void deleteStatus(boolean isS) {
    }

    @Override
    public void showDialog() {
        // mDialog is inherited; the presenter shows it before a scan and dismisses it when the
        // result arrives.
        mDialog.show();
    }

    @Override
    public void dimissDialog() {
        mDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Detaching also shuts down the presenter's executor, so the presenter cannot scan again
        // after this.
        presenter.detachView();
        if (isRefrsh) {
            SpecialClearBean clearBean = new SpecialClearBean();
            // Posted only if at least one delete finished during this screen's life, with special
            // type 3.
            clearBean.setSpecialType(3);
            EventBus.getDefault().post(clearBean);
        }
    }
}
