/*
 * Backs BaseAdapter rows: binding code calls the setters every time a row is bound, and the cache
 * makes those repeated binds cheap because findViewById runs only on the first lookup of each id.
 */
package com.seltetix.clear.base;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Row holder for BaseAdapter. Child views are looked up once per id and cached. The setters
 * return the holder so that calls can be chained.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // An id that is not in the row gives null, which the next call treats as a miss and
            // searches for again.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * 加载本地图片（文件路径）
     */
    public BaseViewHolder loadLocal(int viewId, String path) {
        ImageView view = getView(viewId);
        // A null path clears the image, so a recycled row does not keep the previous row's
        // picture.
        if (path == null) {
            view.setImageDrawable(null);
        } else {
            // Glide loads and decodes the file asynchronously and sets the image when it is ready.
            Glide.with(itemView.getContext()).load(new File(path)).into(view);
        }
        return this;
    }
}
