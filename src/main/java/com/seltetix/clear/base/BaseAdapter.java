package com.seltetix.clear.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with one row layout. Subclasses bind a row in convert. mData is the list
 * shown; setData keeps the given list itself (not a copy), so callers that change the list and
 * call notifyDataSetChanged see their changes. mContext and mResources are filled from the
 * parent view when the first row is created, unless the subclass set mContext earlier.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mData;
    protected Context mContext;
    protected Resources mResources;
    protected int mLayoutResId;
    private OnRecyclerViewItemClickListener itemClickListener;

    public BaseAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        if (mResources == null) {
            mResources = mContext.getResources();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // Set before convert, so a subclass that sets its own row click in convert replaces it.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getLayoutPosition());
                    }
                }
            });
        }
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    protected abstract void convert(VH holder, T item);

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void setItemClickListner(OnRecyclerViewItemClickListener listener) {
        // Rows bound from now on get the click; set it before the list lays out its rows.
        this.itemClickListener = listener;
    }

    /**
     * Row click callbacks. onItemClick gets the tapped row's position; the multi-choice callbacks
     * belong to a selection mode that these lists do not start.
     */
    public interface OnRecyclerViewItemClickListener {
        void onMultipeChoiceStart();

        void onItemClick(int position);

        void onMultipeChoice(List<String> choiceList);

        void onMultipeChoiceCancel();
    }
}
