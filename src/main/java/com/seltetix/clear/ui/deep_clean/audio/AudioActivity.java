/*
 * Lists audio files supplied by MusicPresenter, lets the user tick single items or all of them,
 * and deletes the ticked files after a confirmation dialog. initParameters creates the adapter,
 * icons and loading dialog, which startWork and setClick then use, so it has to run before them.
 * The presenter calls back into setData, setDataByObservable, showDialog and dimissDialog. The
 * adapter reports each selection change through QuerySize, and setBt turns that report into the
 * label, colours and enabled state of the delete button.
 */
package com.seltetix.clear.ui.deep_clean.audio;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.qualalia.filemanager.bean.Music;
import com.qualalia.filemanager.ui.category.music.MusicContact;
import com.qualalia.filemanager.ui.category.music.MusicPresenter;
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
import rx.Subscription;

public class AudioActivity extends AdBaseFullVideoActivity<ActivityVideoBinding> implements MusicContact.View {

    /**
     * Holds the list rows and the set of ticked paths; the activity only forwards select-all,
     * delete and teardown to it.
     */
    AudioAdapter adapter;
    Dialog dialog;
    /**
     * Grey and coloured delete icons, given bounds once so setCompoundDrawables can draw them
     * without measuring again.
     */
    Drawable drawableDel;
    Drawable drawableDelSe;
    private MusicPresenter mPresenter;
    private  List<PicBean>picBeans;
    private MaterialDialog mDialog;
    /**
     * Kept so onDestroy can unsubscribe from a list load that is still running.
     */
    private Subscription musicsSubscription;
    /**
     * Inflated once in startWork with an ad inside, so the delete dialog reuses the same view each
     * time it opens.
     */
    View viewDialog;
    boolean isNoall=false;

    @Override
    public ActivityVideoBinding getViewbinding() {
        return ActivityVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0ACCA9)
                .init();
        picBeans= new ArrayList<>();
        drawableDel=getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe=getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        drawableDel.setBounds(0, 0, drawableDel.getMinimumWidth(), drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0, 0, drawableDelSe.getMinimumWidth(), drawableDelSe.getMinimumHeight());
        viewBinding. title.setTitleText(getResources().getString(R.string.audio_clear));
        adapter=new AudioAdapter(this);
        // Indeterminate loading dialog that the presenter shows and hides through showDialog and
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
        // The presenter gets this activity as its view, so its results come back through the
        // MusicContact.View callbacks below.
        mPresenter = new MusicPresenter(this);
        mPresenter.attachView(this);
        mPresenter.getData();

        /**删除确认弹窗中的广告*/
        viewDialog = LayoutInflater.from(AudioActivity.this).inflate(R.layout.lay_delete, null);
        FrameLayout frame=viewDialog.findViewById(R.id.frame);
        AdManager.gettTipsAdData(this,frame);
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

        // When the select-all box is unticked because a single row was unticked, the adapter's
        // trigger flag makes setCheckedAll ignore this call, so the other rows stay ticked.
        viewBinding.tvSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               adapter.setCheckedAll(b);
            }
        });
        // Every selection change in the adapter comes back here, either as a size code for the
        // delete button or as a request to untick select-all.
        adapter.setQuerySize(new AudioAdapter.QuerySize() {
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
            public void onClick(View view) {
                    // The first click only builds the dialog through DialogUtils; later clicks
                    // reuse and show the same dialog.
                    if (dialog == null) {
                        dialog = DialogUtils.getDialog(viewDialog, AudioActivity.this, new DialogUtils.DialogClickListener() {
                            @Override
                            public void click(boolean b) {
                                if (b) {
                                    // Deletion runs on a background task inside the adapter;
                                    // dismissing the dialog does not wait for it.
                                    adapter.deleteAudio(AudioActivity.this);
                                    dialog.dismiss();
                                    MobclickUtils.onEvent(AudioActivity.this, Constant.EVENT_DEEP_AUDIO_BT);
                                } else {
                                    dialog.dismiss();
                                    MobclickUtils.onEvent(AudioActivity.this, Constant.EVENT_DEEP_AUDIO_BT_CANCLE);
                                }
                            }
                        });
                    } else {

                        dialog.show();
                    }


            }
        });
        // The button stays disabled until the adapter reports a selection through setBt.
        viewBinding.view.setEnabled(false);
    }
    /**
     * Maps the adapter's report to a button state. "0" means nothing is ticked, so the button is
     * grey and disabled. "-1" means items are ticked but their total size is zero, so the label
     * reads delete with "(0B)". Any other value is already the full label text, for example delete
     * plus a formatted size in brackets.
     */
    private void setBt(String size){
        if(size.equals("0")){
            setDeleteView(getResources().getString(R.string.delete),false,R.color.color_C5C5C5,drawableDel,R.color.color_E5E5E5);
        }else if(size.equals("-1")){
            setDeleteView(getResources().getString(R.string.delete)+"(0B)",true,R.color.white,drawableDelSe,R.color.color_0ACCA9);

        } else{
            setDeleteView(size,true,R.color.white,drawableDelSe,R.color.color_0ACCA9);
        }
    }
    /**
     * Applies the label text, the enabled flag, the text colour resource, the left icon and the
     * background colour resource in one place, so the three states in setBt stay consistent.
     */
    private void setDeleteView(String value,boolean isClick,int color,Drawable dr,int co){
        viewBinding.tvDelete.setText(value);
        viewBinding.view.setEnabled(isClick);
        viewBinding.tvDelete.setTextColor(getResources().getColor(color));
        viewBinding.tvDelete.setCompoundDrawables(dr,null,null,null);
        viewBinding.view.setBackgroundColor(getResources().getColor(co));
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
    public void deleteSucceed() {
        // Puts the button back into its disabled, nothing-selected state after the presenter
        // reports a deletion.
        setBt("0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null) {
            mPresenter.detachView();
        }
        if (musicsSubscription != null) {
            musicsSubscription.unsubscribe();
        }
        if (adapter!=null){
            adapter.destory();
        }
    }

    @Override
    public void setData(ArrayList<Music> musics) {
        adapter.setData(musics);
        setSize(musics);
    }

    /**
     * Formats the count into R.string.video_number and shows the empty placeholder only when the
     * list has no items.
     */
    private void setSize(ArrayList<Music> musics) {
        String string = String.format(getResources().getString(R.string.video_number), musics.size());
        viewBinding.tvNumber.setText(string);
        if (musics.size() > 0) {
            viewBinding.reEmpty.setVisibility(View.GONE);
        } else {
            viewBinding.reEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDataByObservable(Observable<ArrayList<Music>> musicsObservable) {
        // Each emitted list replaces the adapter data. An error only hides the loading dialog and
        // leaves the list as it was.
        musicsSubscription = musicsObservable.subscribe(musics -> {
            adapter.setData(musics);
            setSize(musics);
        }, throwable -> dimissDialog());
    }

    @Override
    public void selectAll() {

    }

    @Override
    public void clearSelect() {

    }
}
