/*
 * Screen that lists files supplied by a category presenter and lets the user select and delete
 * them. The presenter pushes path lists through setData or setDataByObservable; addData wraps each
 * path in an unchecked PicBean and hands them to the adapter. The adapter reports selection size
 * through its QuerySize callback, which setBt turns into the delete bar's text, colour, icon and
 * enabled state. Pressing the bar opens a confirmation dialog whose confirm path asks the adapter
 * to delete and logs an analytics event.
 */
package com.seltetix.clear.ui.deep_clean.other;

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
import com.seltetix.clear.ui.deep_clean.document.DoucAdapter;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OtherActivity extends AdBaseFullVideoActivity<ActivityVideoBinding> implements CategoryBottomContact.View {

    DoucAdapter adapter;

    /**
     * Delete icons for the disabled and enabled states; their bounds are set once in
     * initParameters.
     */
    Drawable drawableDel;
    Drawable drawableDelSe;
    private MaterialDialog mDialog;
    private CategoryBottomPresenter mPresenter;
    private List<PicBean> picBeans;

    /**
     * Confirmation dialog, created on the first press of the delete bar and reused afterwards.
     */
    Dialog dialog;
    /**
     * Dialog content inflated once in startWork, with an ad loaded into its frame.
     */
    View viewDialog;
    boolean isNoall = false;


    @Override
    public ActivityVideoBinding getViewbinding() {
        return ActivityVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0ACCA9)//设置通知栏颜色
                .init();

        picBeans = new ArrayList<>();
        drawableDel = getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe = getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        // setCompoundDrawables draws with the drawable's own bounds, so these must be set or the
        // icon takes no space.
        drawableDel.setBounds(0,0,drawableDel.getMinimumWidth(),drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0,0,drawableDelSe.getMinimumWidth(),drawableDelSe.getMinimumHeight());
        viewBinding.title.setTitleText(getResources().getString(R.string.other_clear));
        adapter = new DoucAdapter(this);
        // Indeterminate progress dialog shown and hidden by the presenter through showDialog and
        // dimissDialog.
        mDialog = new MaterialDialog.Builder(this)
                .content(R.string.loading)
                .progress(true, 0)
                .build();
    }

    @Override
    public void startWork() {

        viewBinding.re.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.re.setHasFixedSize(true);
        viewBinding.re.setAdapter(adapter);
        // The presenter is attached before any data can arrive; setIndex selects which category it
        // loads.
        mPresenter = new CategoryBottomPresenter(this);
        mPresenter.attachView(this);
        mPresenter.setIndex(5);

        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_delete, null);
        AdManager.gettTipsAdData(this, (FrameLayout) viewDialog.findViewById(R.id.frame));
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

        viewBinding.tvSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The adapter ignores this call while it is itself unchecking the box after a
                // single row is cleared.
                adapter.setCheckedAll(isChecked);
            }
        });

        adapter.setQuerySize(new DoucAdapter.QuerySize() {
            @Override
            public void query(String size) {
                setBt(size);
            }

            @Override
            public void isNoAll() {
                // Unchecks select-all after one row is cleared; the adapter guards against this
                // undoing every other selection.
                viewBinding.tvSelectAll.setChecked(false);
            }
        });

        viewBinding.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On the first press the dialog is only built by DialogUtils; later presses show
                // the stored instance.
                if (dialog == null) {
                    dialog = DialogUtils.getDialog(viewDialog, OtherActivity.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean isTrue) {
                            if (isTrue) {
                                // Deletes the adapter's selected paths, then closes the dialog;
                                // both branches log which choice was made.
                                adapter.deleteAudio(OtherActivity.this);
                                dialog.dismiss();

                                MobclickUtils.onEvent(OtherActivity.this, Constant.EVENT_DEEP_OTHER_BT);
                            } else {
                                dialog.dismiss();

                                MobclickUtils.onEvent(OtherActivity.this, Constant.EVENT_DEEP_OTHER_BT_CANCLE);
                            }

                        }
                    });
                } else {
                    dialog.show();
                }

            }
        });

        // Starts disabled until the adapter reports a non-empty selection.
        viewBinding.view.setEnabled(false);


    }

    private void setBt(String size) {
        // "0" means nothing selected and disables the bar; "-1" means selected items of zero total
        // size, shown as the label plus "(0B)"; any other value is already the full label from the
        // adapter.
        if (size.equals("0")) {

            setDeleteView(getResources().getString(R.string.delete), false, R.color.color_C5C5C5, drawableDel, R.color.color_E5E5E5);

        } else if (size.equals("-1")) {

            setDeleteView(getResources().getString(R.string.delete) + "(0B)", true, R.color.white, drawableDelSe, R.color.color_0ACCA9);

        } else {

            setDeleteView(size, true, R.color.white, drawableDelSe, R.color.color_0ACCA9);

        }
    }


    /**
     * Parameters in order: label, whether the bar is enabled, text colour resource, left icon,
     * background colour resource.
     */
    private void setDeleteView(String delete, boolean click, int colorID, Drawable drawableDel1, int colorID1) {
        viewBinding.view.setEnabled(click);
        viewBinding.tvDelete.setText(delete);
        viewBinding.tvDelete.setTextColor(getResources().getColor(colorID));
        viewBinding.tvDelete.setCompoundDrawables(drawableDel1, null, null, null);
        viewBinding.view.setBackgroundColor(getResources().getColor(colorID1));
    }

    @Override
    public void showDialog() {
        if (!mDialog.isShowing()) mDialog.show();
    }

    @Override
    public void dimissDialog() {
        if (mDialog.isShowing()) mDialog.cancel();
    }

    @Override
    public void deleteSucceed() {
        // Resets the bar to its disabled, nothing-selected state once the presenter reports
        // success.
        setBt("0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) mPresenter.detachView();

        if(adapter != null){
            // Releases the adapter after the presenter is detached, so no further data reaches it.
            adapter.destory();
        }

    }

    @Override
    public void setData(ArrayList<String> audiopaths) {
        addData(audiopaths);
    }

    @Override
    public void setDataByObservable(Observable<ArrayList<String>> data) {
        // Each emitted list replaces the current one through addData.
        data.subscribe(audiopaths -> {
            addData(audiopaths);
        });
    }

    @Override
    public void clearSelect() {

    }

    @Override
    public void selectAll() {

    }


    /**
     * Each call replaces the whole list, with every item unchecked, so earlier selections are
     * dropped.
     */
    private void addData(ArrayList<String> audiopaths) {
        picBeans.clear();
        for (String e : audiopaths) {
            PicBean picBean = new PicBean();
            picBean.setChecked(false);
            picBean.setPath(e);
            picBeans.add(picBean);
        }

        // The count shown is the number of paths received; an empty list shows the empty-state
        // view instead.
        String format = String.format(getResources().getString(R.string.docu_number), audiopaths.size());
        viewBinding.tvNumber.setText(format);
        adapter.setData(picBeans);
        if (audiopaths.size() > 0) {
            viewBinding.reEmpty.setVisibility(View.GONE);
        } else {
            viewBinding.reEmpty.setVisibility(View.VISIBLE);
        }

    }

}
