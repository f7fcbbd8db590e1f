/*
 * Binds each image folder to a list row showing its first image, its name, its image count and its
 * total size. Row taps are reported to one listener that the hosting screen registers.
 */
package com.seltetix.clear.ui.deep_clean.pic;

import android.widget.TextView;

import com.qualalia.filemanager.bean.ImageFolder;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseAdapter;
import com.seltetix.clear.base.BaseViewHolder;
import com.seltetix.clear.uitl.StringUtils;

import java.util.List;

public class PictureAdapter extends BaseAdapter<ImageFolder, BaseViewHolder> {

    private OnItemClickListener mListener;
    private String path_camera = "/storage/emulated/0/DCIM/Camera";

    public PictureAdapter() {
        super(R.layout.item_picture);
    }


    @Override
    protected void convert(BaseViewHolder helper, final ImageFolder item) {

        // Every "/" is stripped from the folder name, both here and in the click callback. A name
        // like "/Camera" is shown and passed on as "Camera".
        helper.loadLocal(R.id.item_iv, item.getFirstImagePath())
                .setText(R.id.item_tv_name, item.getName().replace("/", ""))
                .setText(R.id.item_tv_nummber, item.getCount() + "");
        getSize(item, (TextView) helper.getView(R.id.item_tv_size));

        // The listener is read at click time, so one registered after binding still receives taps.
        // With no listener set, taps do nothing.
        helper.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(item.getDir(), item.getName().replace("/", ""));
            }
        });
    }


    /**
     * The size text comes from the folder's byte count through FormatUtil. An empty formatted
     * result leaves the TextView unchanged.
     */
    private void getSize(ImageFolder imageFolder, TextView textView) {


        String size = FormatUtil.formatFileSize(imageFolder.getSize()).toString();
        if (!StringUtils.isEmpty(size)) {
            textView.setText(size);
        }

    }

    @Override
    public void setData(List<ImageFolder> data) {
        // The given list reference is kept as is, and every row is rebound.
        mData = data;
        notifyDataSetChanged();

    }

    public interface OnItemClickListener {
        void onItemClick(String dir, String name);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

}
