/*
 * Lists files delivered by a presenter as checkable rows and deletes the checked ones after a
 * confirmation dialog. The CategoryBottomPresenter created in startWork supplies paths through
 * setData or setDataByObservable, and addData wraps them as unchecked PicBeans for VideoAdapter.
 * The adapter reports each selection change back through its QuerySize callback, and setBt turns
 * that report into the label, colours, icon and enabled state of the delete bar. startWork and
 * setClick rely on the adapter and drawables made in initParameters, and onDestroy detaches the
 * presenter and cancels any running delete.
 */
package com.seltetix.clear.ui.deep_clean.video;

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

public class VideoActivity extends AdBaseFullVideoActivity<ActivityVideoBinding> implements CategoryBottomContact.View {

    /**
     * Indeterminate loading dialog that the presenter shows and hides through showDialog and
     * dimissDialog.
     */
    private MaterialDialog mDialog;

    @Override
    public ActivityVideoBinding getViewbinding() {
        return ActivityVideoBinding.inflate(getLayoutInflater());
    }

    private CategoryBottomPresenter mPresenter;

    VideoAdapter adapter;
    /**
     * Backing list shared with the adapter, which holds this same list as its data; addData clears
     * and refills it in place.
     */
    private List<PicBean> picBeans;

    /**
     * Delete-bar icons for the disabled and enabled states; their bounds are set once because
     * setCompoundDrawables draws only drawables that already have bounds.
     */
    Drawable drawableDel, drawableDelSe;

    /**
     * Confirmation dialog, built on the first click of the delete bar and reused afterwards;
     * viewDialog is its content view.
     */
    Dialog dialog;
    View viewDialog;

    @Override
    protected void initParameters() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0ACCA9)
                .init();

        picBeans = new ArrayList<>();

        drawableDel = getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe = getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        drawableDel.setBounds(0, 0, drawableDel.getMinimumWidth(), drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0, 0, drawableDelSe.getMinimumWidth(), drawableDelSe.getMinimumHeight());

        viewBinding.title.setTitleText(getResources().getString(R.string.video_clear));
        adapter = new VideoAdapter(this);
        mDialog = new MaterialDialog.Builder(this).content(R.string.loading).progress(true, 0).build();
    }

    @Override
    public void startWork() {
        viewBinding.re.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.re.setHasFixedSize(true);
        viewBinding.re.setAdapter(adapter);

        mPresenter = new CategoryBottomPresenter(this);
        mPresenter.attachView(this);
        mPresenter.setIndex(2);

        // Inflating the dialog layout here lets the tips ad load into its frame before the dialog
        // is first shown.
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
        // Select-all applies to every row. When a row is unchecked, the adapter calls isNoAll,
        // which unchecks this box and fires this listener with false; the adapter ignores that
        // call because its trigger flag is false at that moment, so the other rows keep their
        // state.
        viewBinding.tvSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                adapter.setCheckedAll(b);
            }
        });

        adapter.setQuerySize(new VideoAdapter.QuerySize() {
            @Override
            public void isNoAll() {
                viewBinding.tvSelectAll.setChecked(false);
            }

            @Override
            public void query(String s) {
                setBt(s);
            }
        });

        viewBinding.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The first click builds the dialog through DialogUtils; later clicks only call
                // show() on the stored dialog.
                if (dialog == null)
                    dialog = DialogUtils.getDialog(viewDialog, VideoActivity.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean is) {
                            // Confirming starts the background delete of the selected paths; both
                            // answers dismiss the dialog and log a separate analytics event.
                            if (is) {
                                adapter.deleteVideos(VideoActivity.this);
                                dialog.dismiss();
                                MobclickUtils.onEvent(VideoActivity.this, Constant.EVENT_DEEP_VIDEO_BT);

                            } else {
                                dialog.dismiss();
                                MobclickUtils.onEvent(VideoActivity.this, Constant.EVENT_DEEP_VIDEO_BT_CANCLE);
                            }
                        }
                    });
                else
                    dialog.show();

            }
        });
        // Stays disabled until the adapter reports a non-empty selection through setBt.
        viewBinding.view.setEnabled(false);

    }


    /**
     * Maps the adapter's report: "0" means nothing is selected and greys out the bar; "-1" means
     * files are selected but total zero bytes, shown as the delete text with (0B); any other value
     * is already the full label, such as the delete text with the formatted size in brackets.
     */
    private void setBt(String size) {
        if (size.equals("0")) {
            setDeleteView(getResources().getString(R.string.delete), false, R.color.color_C5C5C5, drawableDel, R.color.color_E5E5E5);
        } else if (size.equals("-1")) {
            setDeleteView(getResources().getString(R.string.delete) + "(0B)", true, R.color.white, drawableDelSe, R.color.color_0ACCA9);
        } else {
            setDeleteView(size, true, R.color.white, drawableDelSe, R.color.color_0ACCA9);
        }
    }

    /**
     * Applies one state to the delete bar: enabled flag, label, text colour resource, left icon
     * and background colour resource.
     */
    private void setDeleteView(String size, boolean enable, int id, Drawable drawable, int color) {
        viewBinding.view.setEnabled(enable);
        viewBinding.tvDelete.setText(size);
        viewBinding.tvDelete.setTextColor(getResources().getColor(id));
        viewBinding.tvDelete.setCompoundDrawables(drawable, null, null, null);
        viewBinding.view.setBackgroundColor(getResources().getColor(color));
    }


    @Override
    public void showDialog() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void dimissDialog() {
        if (mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    @Override
    public void setData(ArrayList<String> arrayList) {
        addData(arrayList);

    }

    @Override
    public void selectAll() {

    }

    @Override
    public void clearSelect() {

    }

    /**
     * Rebuilds the items from the paths with every item unchecked, updates the count text, and
     * shows the empty view only when no paths arrived. Because picBeans is reused, the adapter
     * receives its new items through the same list object.
     */
    private void addData(ArrayList<String> s) {
        picBeans.clear();
        for (String str : s) {
            PicBean bean = new PicBean();
            bean.setChecked(false);
            bean.setPath(str);
            picBeans.add(bean);
        }
        String size = String.format(getResources().getString(R.string.video_number), s.size());
        viewBinding.tvNumber.setText(size);
        adapter.setData(picBeans);
        if (s.size() > 0)
            viewBinding.reEmpty.setVisibility(View.GONE);
        else
            viewBinding.reEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the delete bar to its disabled, nothing-selected look.
     */
    @Override
    public void deleteSucceed() {
        setBt("0");
    }


    @Override
    public void setDataByObservable(Observable<ArrayList<String>> s) {
        // Each list the observable emits replaces the shown items through addData.
        s.subscribe(stringList -> addData(stringList));
    }

    /**
     * Detaches the presenter only if startWork created it, then cancels a running delete task
     * through the adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.detachView();
        }
        adapter.destory();

    }

}
