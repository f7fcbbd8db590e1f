/*
 * Lists the files in QQ's document folder and lets the user select and delete them. initParameters
 * wires a DocuQqPresenterImpl and a DocuWeAdapter into the list, startWork asks the presenter to
 * scan, and the presenter hands the result back through getDta2, which fills the adapter and the
 * count label. The adapter reports selection changes through the Size callback, which toggles the
 * delete bar and the select-all icon. A finished deletion sets isRefrsh and rescans, and if that
 * rescan is empty the screen closes itself; on destroy, a screen that deleted something posts a
 * SpecialClearBean of type 7 on EventBus.
 */
package com.seltetix.clear.ui.home.specially_clear.qq.docu;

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
import com.seltetix.clear.ui.home.specially_clear.wechat.docu.DocuWeAdapter;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.PicContact;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * QQ专清文件清理
 */

public class ActivityQqDocu extends AdBaseFullVideoActivity<ActivityWechatDocuBinding> implements PicContact.docuView  {

    /**
     * Shared list adapter; it holds the checked state, performs the deletion and reports back
     * through the Size callback set in setClick.
     */
    DocuWeAdapter adapter;
    /**
     * Grey and highlighted delete icons for the bottom bar, plus checked and unchecked select-all
     * icons; all four are loaded in startWork, so the bar helpers must not run before it.
     */
    Drawable drawableDel;
    Drawable drawableDelSe;
    Drawable drawableSel;
    Drawable drawableNor;


    /**
     * Inflated once in startWork and reused as the content of the confirm dialog, so the ad placed
     * in its frame is requested only once.
     */
    View viewDialog ;
    Dialog dialog;
    /**
     * Mirrors the adapter's select-all state; the header button flips it and the adapter
     * overwrites it through seleteAll.
     */
    boolean isSeleteAll = false;
    DocuQqPresenterImpl presenter;
    /**
     * Set after a completed deletion; it makes an empty rescan close the screen and makes
     * onDestroy post the clear event.
     */
    boolean isRefrsh = false;
    /**
     * Carries the delayed finish posted from getDta2; its callbacks are cleared in onDestroy.
     */
    private Handler handler;

    @Override
    public ActivityWechatDocuBinding getViewbinding() {
        return ActivityWechatDocuBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        handler = new Handler();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0ACCA9)
                .init();
        viewBinding.title.setTitleText(getResources().getString(R.string.files));

        // The view must be attached before getData, because getData calls showDialog on it
        // straight away.
        presenter = new DocuQqPresenterImpl(this);
        presenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        viewBinding.expdLv.setLayoutManager(manager);
        adapter = new DocuWeAdapter(this);
        viewBinding.expdLv.setAdapter(adapter);
    }

    @Override
    public void startWork() {

        viewBinding.tv.setText(getResources().getString(R.string.qq_docu_hint));

        drawableDel = getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe = getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        drawableSel = getResources().getDrawable( R.mipmap.navbar_box_sel);
        drawableNor = getResources().getDrawable( R.mipmap.navbar_box_deep);
        // Only the delete icons need explicit bounds because setCompoundDrawables draws nothing
        // without them; the select-all icons go through setCompoundDrawablesWithIntrinsicBounds,
        // which sets bounds itself.
        drawableDel.setBounds( 0,0, drawableDel.getMinimumWidth(),drawableDel.getMinimumHeight());
        drawableDelSe.setBounds( 0,0, drawableDelSe.getMinimumWidth(),drawableDelSe.getMinimumHeight());
        // Starts the scan of the document folder; DOCU is the presenter value that selects
        // getDocu.
        presenter.getData(DocuQqPresenterImpl.DOCU);

        MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_QQ_DOCU);
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_delete, null);

        FrameLayout frameLayout = viewDialog.findViewById(R.id.frame);
        AdManager.gettTipsAdData(this,frameLayout);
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
                // The dialog is built on the first click with viewDialog as its content; later
                // clicks show the existing instance. Confirming asks the adapter to delete the
                // checked files, and either choice dismisses the dialog.
                if(dialog==null){
                    dialog = DialogUtils.getDialog(viewDialog,ActivityQqDocu.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean isStart) {
                            if(isStart){
                                adapter.deleteDocu();
                                dialog.dismiss();

                            }else{
                               dialog.dismiss();
                            }
                        }
                    });
                }else{
                    dialog.show();
                }
            }
        });
        // The delete bar starts disabled and is enabled only when the adapter reports a selection.
        viewBinding.view.setEnabled(false);
        viewBinding.tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, updates the icon, then pushes the new state to the adapter so
                // every row follows it.
                if(isSeleteAll){
                    isSeleteAll = false;
                }else{
                    isSeleteAll = true;
                }
                setTextBack();
                adapter.setSeleteAll(isSeleteAll);
            }
        });

        adapter.setmSize(new DocuWeAdapter.Size() {
            @Override
            public void getSize(String str,boolean isSeleteAll) {
                // The adapter passes the selected count as text: "0" with select-all off disables
                // the bar, anything else enables it, e.g. "3" shows "删除 (3)".
                if("0".equals(str)&&!isSeleteAll){
                    setDeleteDisabled();
                }else{
                    setDeleteEnabled(str);
                }
            }

            @Override
            public void seleteAll(boolean b) {
                // Syncs only the local flag and icon, without calling back into the adapter.
                isSeleteAll = b;
                setTextBack();
            }

            @Override
            public void deleteFinish() {
                // After a deletion the bar is reset and the folder rescanned with isRefrsh set, so
                // the list and count reflect what is left.
                setDeleteDisabled();
                isRefrsh = true;
                presenter.getData(DocuQqPresenterImpl.DOCU);
            }
        });
    }

    /**
     * view不可点击
     */
    private void setDeleteDisabled() {
        // Resets the label, blocks clicks and switches to the grey icon and colours.
        viewBinding.tvDelete.setText("删除");
        viewBinding.view.setEnabled(false);
        viewBinding.tvDelete.setText(getResources().getString(R.string.delete));
        viewBinding.tvDelete.setCompoundDrawables(drawableDel,null,null,null);
        viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.color_C5C5C5));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_E5E5E5));
    }
    /**
     * view可点击
     */
    private void setDeleteEnabled(String str) {
        // Puts the selected count in the label, e.g. "删除 (2)", allows clicks and switches to the
        // highlighted icon and colours.
        viewBinding.tvDelete.setText("删除 ("+str+")");
        viewBinding.view.setEnabled(true);
        viewBinding.tvDelete.setCompoundDrawables(drawableDelSe,null,null,null);
        viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.white));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
    }

    private void setTextBack(){
        if(isSeleteAll){
            viewBinding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSel, null);
        }else{
            viewBinding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNor, null);
        }
    }
    @Override
    public void getDta(List<PicGroupBean> list) {
    }

    @Override
    public void getDta2(List<PicChildBean> list) {
        // Called on the main thread by the presenter with the scanned files; the count label is
        // built from the docu_number format string and the list size.
        adapter.setData(list);
        String text = String.format(getResources().getString(R.string.docu_number), list.size());
        viewBinding.tvNumber.setText(text);
        // An empty list closes the screen, 500 ms later, only after a deletion-triggered rescan;
        // the first scan keeps the screen open even when nothing is found.
        if(!isRefrsh||list.size()>0){
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               fnishAct();
            }
        },500);
    }

    @Override
    public void showDialog() {
      // Loading dialog inherited from the base activity, shown while the presenter scans.
      mDialog.show();
    }

    @Override
    public void dimissDialog() {
        mDialog.dismiss();
    }

    @Override
    public void deleteStatus(boolean isFinish) {

    }

    @Override
    protected void onDestroy() {
        // Clearing the handler drops a pending delayed finish; detaching the presenter stops its
        // worker and any pending result delivery.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        presenter.detachView();

        // Posted only when at least one deletion completed on this screen, with the special type
        // set to 7.
        if(isRefrsh){
            SpecialClearBean clearBean = new SpecialClearBean();
            clearBean.setSpecialType(7);
            EventBus.getDefault().post(clearBean);
        }
    }
}
