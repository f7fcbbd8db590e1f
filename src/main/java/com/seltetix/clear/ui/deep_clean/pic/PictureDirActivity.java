/*
 * Shows one album's photos in a three-column grid. The user can select photos, see the total size
 * of the selection on a delete button, and delete the selection after confirming in a dialog.
 * startAct passes the album name and directory. PictureDirPresenter, built with that directory,
 * delivers the path list as an Observable, and each path becomes an unchecked PicBean. Selection
 * state lives in shared fields: size holds the bytes of the checked files, sb builds the button
 * label, and isChecked mirrors the select-all toggle. setAllCheck, setAllCk and getSize recompute
 * these through setSize and setText. Deletion runs in a DeleteTask, which onDestroy cancels.
 */
package com.seltetix.clear.ui.deep_clean.pic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.qualalia.filemanager.task.DeleteTask;
import com.qualalia.filemanager.ui.category.picture.dir.PictureDirContact;
import com.qualalia.filemanager.ui.category.picture.dir.PictureDirPresenter;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.PicBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActvityPicDirBinding;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.FileUtil;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.StringUtils;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 某个相册列表
 */
public class PictureDirActivity extends BaseActivity<ActvityPicDirBinding> implements PictureDirContact.View {

    private String name;
    private String pic_path;
    private PictureDirAdapter mAdapter;
    List<PicBean> picBeans;
    /**
     * Label buffer: setSize empties it and setText appends to it.
     */
    StringBuffer sb;
    private PictureDirPresenter mPresenter;
    Drawable drawableNor;
    Drawable drawableSel;
    Drawable drawableDel;
    Drawable drawableDelSe;
    /**
     * Select-all state. After any single toggle, setAllCk sets it to whether every item is
     * checked.
     */
    boolean isChecked = false;
    Dialog dialog;
    View viewDialog;

    DeleteTask task;

    /**
     * Total bytes of the checked files, rebuilt from zero on every recount.
     */
    long size;

    @Override
    public ActvityPicDirBinding getViewbinding() {
        return ActvityPicDirBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        picBeans = new ArrayList<>();
        sb = new StringBuffer();

        drawableSel = this.getResources().getDrawable(R.mipmap.navbar_box_sel);
        drawableNor = this.getResources().getDrawable(R.mipmap.navbar_box_deep);
        drawableDel = this.getResources().getDrawable(R.mipmap.deepclean_icon_del_nor);
        drawableDelSe = this.getResources().getDrawable(R.mipmap.deepclean_icon_del_sel);
        // Bounds are set by hand because setText applies these two icons with
        // setCompoundDrawables, which draws with existing bounds. The select icons go through
        // setCompoundDrawablesWithIntrinsicBounds and need no bounds.
        drawableDel.setBounds(0, 0, drawableDel.getMinimumWidth(), drawableDel.getMinimumHeight());
        drawableDelSe.setBounds(0, 0, drawableDelSe.getMinimumWidth(), drawableDelSe.getMinimumHeight());


        ImmersionBar.with(this).
                fitsSystemWindows(true).
                statusBarColor(R.color.color_0ACCA9).init();
        Intent intent = getIntent();
        if (intent != null) {

            name = intent.getStringExtra("name");
            pic_path = intent.getStringExtra("pic_path");
        }
        if (!StringUtils.isEmpty(name)) {
            viewBinding.title.setTitleText(name);
        }
        // The presenter receives the album directory here, so pic_path must already have been read
        // from the intent.
        mPresenter = new PictureDirPresenter(this, pic_path);
        mPresenter.attachView(this);

        mAdapter = new PictureDirAdapter(this);
        viewBinding.re.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.re.setHasFixedSize(true);
        viewBinding.re.setAdapter(mAdapter);

        // The dialog layout is inflated once, with an ad loaded into its frame. Every opening of
        // the delete dialog reuses this view.
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_delete, null);
        AdManager.gettTipsAdData(this, (FrameLayout) viewDialog.findViewById(R.id.frame));


    }

    @Override
    public void startWork() {
        // Loads only when a directory was passed; otherwise the grid stays empty.
        if (!StringUtils.isEmpty(pic_path)) {
            mPresenter.getData();
        }
    }

    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        viewBinding.tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the select-all flag, then updates its icon and applies the new state to
                // every item.
                if (isChecked) {
                    isChecked = false;
                } else {
                    isChecked = true;
                }
                setBack(isChecked);
                setAllCheck(isChecked);
            }
        });

        mAdapter.setOnItemClickListener(new PictureDirAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                startPicDetails(position);
            }

            @Override
            public void OnItemCheck(boolean isck) {
                setAllCk(isck);
            }
        });

        viewBinding.rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The first tap builds the dialog through DialogUtils; later taps reuse it and
                // call show.
                if (dialog == null) {

                    dialog = DialogUtils.getDialog(viewDialog, PictureDirActivity.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean isok) {
                            // Confirm starts deletion and cancel only closes the dialog. Each
                            // choice records its own analytics event.
                            if (isok) {
                                deletePic();

                                dialog.dismiss();
                                MobclickUtils.onEvent(PictureDirActivity.this, Constant.EVENT_DEEP_PIC_BT);
                            } else {

                                dialog.dismiss();
                                MobclickUtils.onEvent(PictureDirActivity.this, Constant.EVENT_DEEP_PIC_BT_CANCLE);
                            }
                        }
                    });
                } else {
                    dialog.show();
                }


            }
        });
        // The button stays disabled until setText sees a non-zero selected size.
        viewBinding.rela.setEnabled(false);

    }

    private void startPicDetails(int pos) {
        Intent intent = new Intent(PictureDirActivity.this, PictureDetailActivity.class);
        intent.putExtra(PictureDetailActivity.EXTRA_IMAGE_POSITION, pos);
        // Passes every path in adapter order along with the tapped index, so the pager opens on
        // that photo. An empty list starts nothing.
        List<PicBean> mList = mAdapter.getData();
        if(mList != null && mList.size()>0){
            ArrayList<String> stringArrayList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                stringArrayList.add(mList.get(i).getPath());
            }
            intent.putStringArrayListExtra(PictureDetailActivity.EXTRA_IMAGE_URLS, stringArrayList);
            startActivity(intent);
        }
    }


    public static void startAct(Context context, String name, String path) {
        Intent intent = new Intent(context, PictureDirActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("pic_path", path);
        context.startActivity(intent);
    }

    @Override
    public void setTotalCount(int count) {

    }


    @Override
    public void setDataUsingObservable(Observable<List<String>> observable) {
        // Each emitted path list replaces the grid contents; errors are only printed.
        observable.subscribe(strings -> {
            setAdapterData(strings);
        }, Throwable::printStackTrace);
    }


    private void setBack(boolean isck) {

        if (isck) {
            viewBinding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSel, null);
        } else {

            viewBinding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableNor, null);
        }
    }


    /**
     * The adapter's entries are cleared and the grid refreshed first. Then each path becomes an
     * unchecked PicBean appended to picBeans, which is handed to the adapter. Finally getSize
     * recounts the selection and refreshes the delete button.
     */
    private void setAdapterData(List<String> mData) {

        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < mData.size(); i++) {
            PicBean picBean = new PicBean();
            picBean.setChecked(false);
            picBean.setPath(mData.get(i));
            picBeans.add(picBean);
        }

        mAdapter.setData(picBeans);
        getSize();

    }



    /**
     * Sets every item to isck. Sizes are summed only when checking, so clearing all leaves size at
     * 0 and disables the button. Rows are rebound afterwards so the checkboxes match.
     */
    private void setAllCheck(boolean isck) {

        size = 0;
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            List<PicBean> picBeans = mAdapter.getData();
            for (PicBean picBean : picBeans) {
                picBean.setChecked(isck);

                if (isck) {
                    setSize(picBean);
                }
            }
        }

        setText();
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Recounts the checked items' total size without changing any selection, then refreshes the
     * button.
     */
    public void getSize() {

        size = 0;

        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            List<PicBean> picBeans = mAdapter.getData();
            for (PicBean picBean : picBeans) {
                if (picBean.isChecked()) {
                    setSize(picBean);
                }

            }
        }

        setText();
    }


    /**
     * Collects the checked paths into an array and runs DeleteTask on the thread-pool executor.
     * Nothing runs when no item is checked. The task is stored in task so that onDestroy can
     * cancel it.
     */
    private void deletePic() {
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            List<PicBean> picBeans = mAdapter.getData();
            List<String> paths =new ArrayList<>();
            for (PicBean picBean : picBeans) {
                if (picBean.isChecked()) {
                    paths.add(picBean.getPath());
                }

            }

            if(paths.size() > 0){

                String[] filepaths= new String[paths.size()];
                for (int i = 0; i < paths.size(); i++) {
                    filepaths[i] =paths.get(i);
                }


                task = new DeleteTask(PictureDirActivity.this);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,filepaths);
            }
        }
    }






    private void setSize(PicBean picBean) {

        // The file length is added for each checked file. Clearing sb here means that setText,
        // which only appends when size > 0, starts from an empty buffer after any pass that
        // counted a file.
        size += FileUtil.getFileLength(picBean.getPath());
        if (sb.length() > 0) {
            sb.delete(0, sb.length());
        }

    }


    private void setText() {
        // Example: two checked files of 1,000,000 and 500,000 bytes give size 1,500,000. The label
        // becomes the delete text followed by the formatted size in parentheses, and the button is
        // coloured and enabled.
        if (size > 0) {

            sb.append(getResources().getString(R.string.delete)+"(" + FormatUtil.formatFileSize(size).toString() + ")");
            viewBinding.tvDelete.setText(sb.toString());
            viewBinding.tvDelete.setCompoundDrawables(drawableDelSe, null, null, null);
            viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.white));
            viewBinding.rela.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
            viewBinding.rela.setEnabled(true);

        } else {

            viewBinding.tvDelete.setText(getResources().getString(R.string.delete));
            viewBinding.tvDelete.setCompoundDrawables(drawableDel, null, null, null);
            viewBinding.tvDelete.setTextColor(getResources().getColor(R.color.color_C5C5C5));
            viewBinding.rela.setBackgroundColor(getResources().getColor(R.color.color_E5E5E5));
            viewBinding.rela.setEnabled(false);

        }


    }

    /**
     * Runs after a single checkbox change. It recounts the checked sizes and sets the select-all
     * flag and icon to whether every item is checked. With an empty list, all stays true.
     */
    private void setAllCk(boolean isck) {
        boolean all = true;

        size = 0;

        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            List<PicBean> picBeans = mAdapter.getData();

            for (PicBean picBean : picBeans) {

                if (!picBean.isChecked()) {
                    all = false;
                } else {
                    setSize(picBean);
                }
            }
        }

        setText();

        isChecked = all;
        setBack(all);


    }


    @Override
    public void showDialog() {

    }

    @Override
    public void dimissDialog() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter, drops the dialog, and cancels any running delete with
        // interruption allowed.
        mPresenter.detachView();
        dialog=null;
        if(null != task){
            task.cancel(true);
        }
    }
}
