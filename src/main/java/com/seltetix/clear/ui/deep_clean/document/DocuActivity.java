/*
 * Screen that lists document paths from a category presenter, lets the user tick entries and
 * deletes the ticked ones after a confirmation dialog. The presenter delivers path lists through
 * setData or setDataByObservable. addData wraps each path in an unchecked PicBean and hands the
 * list to DoucAdapter. The adapter reports the selection back through its QuerySize callback, and
 * setBt turns that string into the state of the delete bar. The select-all box and the rows are
 * linked both ways: ticking the box ticks every row, and unticking any row clears the box.
 */
package com.seltetix.clear.ui.deep_clean.document;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.qualalia.filemanager.ui.category.categorybottom.CategoryBottomContact;
import com.qualalia.filemanager.ui.category.categorybottom.CategoryBottomPresenter;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.PicBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityVideoBinding;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DocuActivity extends AdBaseFullVideoActivity<ActivityVideoBinding> implements CategoryBottomContact.View {
    private  MaterialDialog mDialog;
    DoucAdapter adapter;
    private List<PicBean>  picBeans;
    private CategoryBottomPresenter mPresenter;
    /**
     * Inflated confirmation layout, reused as the content of the dialog that is built on the first
     * tap of the delete bar.
     */
    View viewDialog;
    Dialog dialog;
    Drawable drawableDel;
    Drawable drawableDelSe;
    boolean isNoall = false;
    @Override
    public ActivityVideoBinding getViewbinding() {
        return ActivityVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {

        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.color_0ACCA9)
                .init();
        picBeans = new ArrayList<>();
        drawableDel= getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe= getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        // setCompoundDrawables draws a drawable at its bounds, so both icons get their intrinsic
        // size here; without bounds they would not appear.
        drawableDel.setBounds(0, 0, drawableDel.getMinimumWidth(), drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0, 0, drawableDelSe.getMinimumWidth(), drawableDelSe.getMinimumHeight());
        viewBinding.title.setTitleText(getResources().getString(R.string.docu_clear));
        adapter = new DoucAdapter(this);
        // Indeterminate progress dialog that the presenter toggles through showDialog and
        // dimissDialog.
        mDialog = new MaterialDialog.Builder(this).content(R.string.loading).progress(true, 0).build();
    }

    @Override
    public void startWork() {
        viewBinding.re.setLayoutManager( new LinearLayoutManager(this));
        viewBinding.re.setHasFixedSize(true);
        viewBinding.re.setAdapter(adapter);
        // Attaches this activity as the presenter's view so that its path lists come back through
        // setData or setDataByObservable.
        mPresenter = new CategoryBottomPresenter(this);
        mPresenter.attachView(this);
        mPresenter.setIndex(4);


        // Inflated with no parent because it becomes dialog content later; the ad container inside
        // it is filled now, before any dialog exists.
        View view = LayoutInflater.from(this).inflate(R.layout.lay_delete,null);
        viewDialog = view;
        FrameLayout frameLayout = view.findViewById(R.id.frame);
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
        // Selects or clears every row. When a row untick clears this box, the adapter's trigger
        // flag makes setCheckedAll ignore the echo, so the other rows stay ticked.
        viewBinding.tvSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.setCheckedAll(isChecked);
            }
        });
        // query receives "0", "-1" or a finished label (see setBt); isNoAll fires whenever a row
        // is unticked.
        adapter.setQuerySize(new DoucAdapter.QuerySize() {
            @Override
            public void query(String size) {
                setBt(size);
            }

            @Override
            public void isNoAll() {
                viewBinding.tvSelectAll.setChecked(false);
            }
        });
        viewBinding.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap builds the dialog through DialogUtils, and later taps reuse it
                // with show().
                if (dialog == null) {
                    dialog = DialogUtils.getDialog(viewDialog, DocuActivity.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean isut) {
                            // isut true confirms: the adapter starts deleting its selected paths
                            // and a confirm event is logged; otherwise only a cancel event is
                            // logged.
                            if (isut) {
                                adapter.deleteAudio(DocuActivity.this);
                                dialog.dismiss();
                                MobclickUtils.onEvent(DocuActivity.this, Constant.EVENT_DEEP_DOUC_BT);
                            } else {
                                dialog.dismiss();
                                MobclickUtils.onEvent(DocuActivity.this, Constant.EVENT_DEEP_DOUC_BT_CANCLE);
                            }
                        }
                    });
                }else {
                    dialog.show();
                }

            }
        });
        // Stays disabled until a selection makes setBt enable it.
        viewBinding.view.setEnabled(false);


    }

    /**
     * Maps the adapter's selection string to the bar. "0" means nothing is selected, so the bar is
     * grey and disabled. "-1" means rows are selected but their total length is zero, so it shows
     * the delete text plus "(0B)". Any other string is already a label, the delete text with a
     * formatted size in parentheses, and is shown as is.
     */
    private void setBt(String size){
        if (size.equals("0")) {
            setDeleteView(getResources().getString(R.string.delete),false,R.color.color_C5C5C5,drawableDel,R.color.color_E5E5E5);
        }else if (size.equals("-1")){
            setDeleteView(getResources().getString(R.string.delete)+"(0B)",true,R.color.white,drawableDelSe,R.color.color_0ACCA9);
        }else {
            setDeleteView(size,true,R.color.white,drawableDelSe,R.color.color_0ACCA9);
        }
    }


    /**
     * isBo enables the clickable bar, color tints the text, sel is the left icon and co is the bar
     * background.
     */
    private void setDeleteView(String size,boolean isBo, int color,Drawable sel,int co){
        viewBinding.view.setEnabled(isBo);
        viewBinding.tvDelete.setText(size);
        viewBinding.tvDelete.setTextColor(getResources().getColor(color));
        viewBinding.tvDelete.setCompoundDrawables(sel,null,null,null);
        viewBinding.view.setBackgroundColor(getResources().getColor(co));

    }

    @Override
    public void showDialog() {
        if (!mDialog.isShowing()) mDialog.show();
    }

    @Override
    public void dimissDialog() {

        if (mDialog.isShowing()) mDialog.cancel();
    }

    /**
     * Returns the bar to its grey, disabled no-selection state.
     */
    @Override
    public void deleteSucceed() {

        setBt("0");
    }

    /**
     * Detaches the presenter and cancels any delete task the adapter still has running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (adapter != null) {
            adapter.destory();
        }
    }

    @Override
    public void setData(ArrayList<String> list) {
        addData(list);

    }

    /**
     * addData runs on whichever thread the observable emits on, since no scheduler is chosen here.
     */
    @Override
    public void setDataByObservable(Observable<ArrayList<String>> observable) {
        observable.subscribe(list -> addData(list));
    }

    /**
     * Replaces the whole list with fresh unchecked beans. The adapter's setData also drops its old
     * selection. The count label and the empty placeholder both follow list.size(), so an empty
     * list shows the placeholder.
     */
    private void addData(ArrayList<String> list){
        picBeans.clear();
        for (String s : list) {
            PicBean item = new PicBean();
            item.setChecked(false);
            item.setPath(s);
            picBeans.add(item);
        }
        String info = String.format(getResources().getString(R.string.docu_number), list.size());
        viewBinding.tvNumber.setText(info);
        adapter.setData(picBeans);
        if (list.size() > 0) {
            viewBinding.reEmpty.setVisibility(View.GONE);
        } else {
            viewBinding.reEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void selectAll() {

    }

    @Override
    public void clearSelect() {

    }
}
