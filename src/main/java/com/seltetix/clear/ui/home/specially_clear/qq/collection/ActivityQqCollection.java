/*
 * Shows the QQ collection files from DocuQqPresenterImpl as a flat list with a count, a select-all
 * toggle and a delete button behind a confirmation dialog. Data arrives through getDta2; the
 * grouped getDta callback does nothing here. The adapter's Size callbacks report the selection
 * count and the select-all state, and signal when a deletion is finished. Once that happens
 * isRefrsh is set and the list is reloaded. An empty reload then closes the screen after 500 ms,
 * and onDestroy posts a SpecialClearBean with type 8.
 */
package com.seltetix.clear.ui.home.specially_clear.qq.collection;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseAdapter;
import com.seltetix.clear.bean.event.SpecialClearBean;
import com.seltetix.clear.bean.pic.PicChildBean;
import com.seltetix.clear.bean.pic.PicGroupBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityWechatDocuBinding;
import com.seltetix.clear.ui.home.specially_clear.qq.docu.DocuQqPresenterImpl;
import com.seltetix.clear.ui.home.specially_clear.wechat.docu.DocuWeAdapter;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicContact;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityQqCollection extends AdBaseFullVideoActivity<ActivityWechatDocuBinding> implements PicContact.docuView {
    DocuWeAdapter adapter;
    /**
     * isSeleteAll is changed both by the select-all tap and by the adapter's seleteAll callback.
     * isRefrsh is set in deleteFinish.
     */
    boolean isSeleteAll = false,isRefrsh = false;
    DocuQqPresenterImpl presenter;
    View viewDialog;
    Dialog dialog;
    /**
     * The select-all icons go through setCompoundDrawablesWithIntrinsicBounds and need no bounds.
     * The delete icons go through setCompoundDrawables and get bounds in startWork.
     */
    Drawable drawableSel,drawableNor,drawableDel,drawableDelSe;
    private Handler handler;

    @Override
    public ActivityWechatDocuBinding getViewbinding() {
        return ActivityWechatDocuBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        handler = new Handler();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.shoucang));
        presenter = new DocuQqPresenterImpl(this);
        presenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        viewBinding.expdLv.setLayoutManager(manager);
        adapter = new DocuWeAdapter(this);
        viewBinding.expdLv.setAdapter(adapter);
    }

    @Override
    public void startWork(){
        viewBinding.tv.setText(getResources().getString(R.string.qq_shoucang_hint));
        drawableDel = getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe = getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        drawableSel = getResources().getDrawable(R.mipmap.navbar_box_sel);
        drawableNor = getResources().getDrawable(R.mipmap.navbar_box_deep);
        // Without these bounds the delete icons would draw at zero size, because
        // setCompoundDrawables uses the drawable's own bounds.
        drawableDel.setBounds(0, 0, drawableDel.getMinimumWidth(), drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0, 0, drawableDelSe.getMinimumWidth(), drawableDelSe.getMinimumHeight());

        presenter.getData(DocuQqPresenterImpl.SHOUCANG);
        // Records the collection-screen event constant each time the screen starts work.
        MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_QQ_COLLENTION);
        // Built once; the delete dialog reuses this view and the ad loaded into its frame.
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_delete,null);
        AdManager.gettTipsAdData(this, viewDialog.findViewById(R.id.frame));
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
            public void onClick(View v) {
                // Built lazily on the first tap; later taps re-show the same dialog.
                if (dialog == null){
                    dialog = DialogUtils.getDialog(viewDialog, ActivityQqCollection.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean isOk) {
                            if (isOk){
                                // Completion comes back through the adapter's deleteFinish
                                // callback, which resets the button and reloads.
                                adapter.deleteDocu();
                                dialog.dismiss();
                            }else {
                                dialog.dismiss();
                            }
                        }
                    });
                }else {
                    dialog.show();
                }

            }
        });
        viewBinding.view.setEnabled(false);
        viewBinding.tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, updates the icon first, then tells the adapter, which reports
                // the new count back through getSize.
                if (isSeleteAll){
                    isSeleteAll = false;
                }else {
                    isSeleteAll = true;
                }
                setTextBack();
                adapter.setSeleteAll(isSeleteAll);
            }
        });

        adapter.setmSize(new DocuWeAdapter.Size() {
            @Override
            public void getSize(String Ssize,boolean cSeleteAll) {
                // The button is disabled only when nothing is selected and select-all is off. With
                // select-all on and a count of "0" it stays enabled and reads "删除 (0)".
                if ("0".equals(Ssize) && !cSeleteAll){
                    setDeleteDisabled();
                }else {
                    setDeleteEnabled(Ssize);
                }

            }

            @Override
            public void seleteAll(boolean isSeletae) {
                // Copies the adapter's select-all state so the next tap toggles from the adapter's
                // actual state.
                isSeleteAll = isSeletae;
                setTextBack();
            }

            @Override
            public void deleteFinish() {
                setDeleteDisabled();
                // Marks that a deletion happened, so an empty reload closes the screen and
                // onDestroy posts the event.
                isRefrsh = true;
                presenter.getData(DocuQqPresenterImpl.SHOUCANG);
            }
        });
        adapter.setItemClickListner(new BaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any item tap shows the same hide-info dialog; the position is not used.
                DialogUtils.getVoiceHideDialog(ActivityQqCollection.this,"加密文件",getResources().getString(R.string.hide_info));
            }

            @Override
            public void onMultipeChoice(List<String> list) {

            }

            @Override
            public void onMultipeChoiceStart() {

            }

            @Override
            public void onMultipeChoiceCancel() {

            }
        });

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
    public void getDta(List<PicGroupBean> list) {

    }


    @Override
    public void getDta2(List<PicChildBean> list) {
        adapter.setData(list);
        // The docu_number resource is a format string that receives the item count.
        String number = String.format(getResources().getString(R.string.docu_number),list.size());
        viewBinding.tvNumber.setText(number);
        // Only a reload after a deletion closes the screen when empty; an empty first load stays
        // open.
        if (isRefrsh && list.size() <= 0){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fnishAct();
                }
            },500);
        }
    }

    @Override
    public void deleteStatus(boolean deleteStatus) {

    }
    private void setDeleteDisabled() {
        viewBinding.tvDelete.setText("删除");
        viewBinding.view.setEnabled(false);
        viewBinding.tvDelete.setText(getResources().getString(R.string.delete));
        viewBinding.tvDelete.setCompoundDrawables(drawableDel,null,null,null);
        viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.color_C5C5C5));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_E5E5E5));
    }

    private void setDeleteEnabled(String s) {
        viewBinding.tvDelete.setText("删除 (" +s+")");
        viewBinding.view.setEnabled(true);
        viewBinding.tvDelete.setCompoundDrawables(drawableDelSe,null,null,null);
        viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.white));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
    }


    /**
     * Sets only the select-all icon from isSeleteAll; the delete button is handled by setDeleteDisabled and
     * setDeleteEnabled.
     */
    private void setTextBack() {
        if (isSeleteAll){
            viewBinding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableSel,null);
        }else {
            viewBinding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(null,null,drawableNor,null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        // Clears the presenter's view reference so a pending result is not delivered to this
        // destroyed activity.
        presenter.detachView();
        if (isRefrsh){
            SpecialClearBean specialClearBean = new SpecialClearBean();
            // Type 8 is posted only if a deletion finished while this screen was open.
            specialClearBean.setSpecialType(8);
            EventBus.getDefault().post(specialClearBean);
        }
    }
}
