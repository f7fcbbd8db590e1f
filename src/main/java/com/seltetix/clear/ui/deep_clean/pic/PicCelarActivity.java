/*
 * Shows the device's image folders as a vertical list, with a folder-count header and an empty
 * state, and opens a folder's photo grid when a row is tapped. PicturePresenter does the loading:
 * every onResume asks it for data, setData hands a folder list to PictureAdapter, and showDialog
 * and dimissDialog show and hide a progress dialog. The header text and which views are visible
 * are decided when the dialog is dismissed, so they depend on the adapter already holding the
 * latest list.
 */
package com.seltetix.clear.ui.deep_clean.pic;

import android.app.ProgressDialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.qualalia.filemanager.bean.ImageFolder;
import com.qualalia.filemanager.ui.category.picture.PictureContact;
import com.qualalia.filemanager.ui.category.picture.PicturePresenter;
import com.seltetix.clear.R;
import com.seltetix.clear.databinding.ActivityPicBinding;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.StringUtils;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.widget.TitleView;

import java.util.ArrayList;

/**
 * 图库
 */
public class PicCelarActivity extends AdBaseFullVideoActivity<ActivityPicBinding> implements PictureContact.View {


    private PictureAdapter mAdapter;
    private PicturePresenter mPresenter;

    private MaterialDialog mDialog;
    private ProgressDialog progressDialog;

    @Override
    public ActivityPicBinding getViewbinding() {
        return ActivityPicBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {

        mDialog = new MaterialDialog.Builder(this).
                        content(R.string.loading)
                        .progress(true, 0).build();


        mAdapter = new PictureAdapter();
        ImmersionBar.with(this).
                fitsSystemWindows(true).
                statusBarColor(R.color.color_0ACCA9).init();

        viewBinding.title.setTitleText(getResources().getString(R.string.photo_clear));
        viewBinding.re.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.re.setHasFixedSize(true);
        viewBinding.re.setAdapter(mAdapter);
        // The presenter is created and attached here, before onResume calls getData on it.
        mPresenter = new PicturePresenter(this);
        mPresenter.attachView(this);

        // This progress dialog is the one that showDialog and dimissDialog show and hide.
        progressDialog= AppUtils.getPro("正在加载中",this);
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
        // The adapter reports (dir, name), but startAct takes (name, path), so the order is
        // swapped here. The folder directory becomes the grid screen's pic_path.
        mAdapter.setOnItemClickListener((dir, name) -> PictureDirActivity.startAct(PicCelarActivity.this, name, dir));
    }

    @Override
    public void startWork() {

    }

    @Override
    public void showDialog() {
        progressDialog.show();//显示进度条
    }

    @Override
    public void dimissDialog() {
        progressDialog.dismiss();
        //设置相册数量
        int number = mAdapter.getItemCount();
        String numm = String.format(getResources().getString(R.string.pic_number), number);
        if (!StringUtils.isEmpty(numm)) {
            viewBinding.tvPicNumber.setText(numm);
        }

        //设置数据
        if (number > 0) {

            viewBinding.reInfo.setVisibility(View.VISIBLE);
            viewBinding.re.setVisibility(View.VISIBLE);
            viewBinding.reEmpty.setVisibility(View.GONE);
        } else {
            viewBinding.reInfo.setVisibility(View.GONE);
            viewBinding.re.setVisibility(View.GONE);
            viewBinding.reEmpty.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void setData(ArrayList<ImageFolder> list) {
        mAdapter.setData(list);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because mPresenter is only assigned in initParameters.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes folder counts and sizes when the user returns from
        // the folder grid, for example after deleting photos there.
        mPresenter.getData();
    }
}
