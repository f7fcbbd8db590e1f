/*
 * Binds each PicBean to a grid cell with a thumbnail and a checkbox. Cell taps and checkbox
 * changes are reported to one listener, which PictureDirActivity registers.
 */
package com.seltetix.clear.ui.deep_clean.pic;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseAdapter;
import com.seltetix.clear.base.BaseViewHolder;
import com.seltetix.clear.bean.PicBean;

import java.util.List;

/**
 * 照片item
 */
public class PictureDirAdapter extends BaseAdapter<PicBean, BaseViewHolder> {


    private OnItemClickListener mListener;

    public PictureDirAdapter(Context context) {
        super(R.layout.item_pic_dir);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PicBean data) {

        baseViewHolder.loadLocal(R.id.item_iv_pic, data.getPath());
        // The layout position is read at tap time, so it indexes the same list the activity passes
        // to the detail screen.
        baseViewHolder.itemView.setOnClickListener(v -> {
            if (mListener != null)
                mListener.OnItemClick(baseViewHolder.getLayoutPosition());
        });

        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.item_ck);
        // The listener is attached before setChecked, so rebinding a recycled checkbox whose state
        // differs fires it. That writes the bean's own value back and makes the activity recount.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setChecked(isChecked);

                if (mListener != null) {
                    mListener.OnItemCheck(isChecked);
                }
            }
        });
        checkBox.setChecked(data.isChecked());

    }


    /**
     * Returns the adapter's live list, so callers that change its items change what is displayed.
     */
    public List<PicBean> getData() {
        return mData;
    }

    public interface OnItemClickListener {
        void OnItemClick(int pos);

        void OnItemCheck(boolean isck);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

}
