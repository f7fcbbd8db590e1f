/*
 * Builds a title bar by inflating a bound layout into this RelativeLayout when XML inflation
 * finishes, then routes taps on its left and right icons to one TitleClickListener. The chainable
 * setters all write through the binding, so they only work after onFinishInflate has run. The left
 * inset is kept in a field that setIvPaddingLeft and setIvBottom share, so the order of those two
 * calls changes the result.
 */
package com.seltetix.clear.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seltetix.clear.R;
import com.seltetix.clear.databinding.LayTitleBinding;

public class TitleView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private TitleClickListener clickListener;
    private int left;
    private int bottom;
    LayTitleBinding binding;


    public interface TitleClickListener {
        void onLeftClick();

        void onRightClick();
    }


    public TitleView(Context context) {
        super(context);

        this.mContext = context;
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        // Inflating without attaching lets the addView below add the root as a child. The binding
        // is null until this point.
        binding = LayTitleBinding.inflate(LayoutInflater.from(mContext),this,false);

        binding.titleLeftIv.setOnClickListener(this);
        binding.titleIvMore.setOnClickListener(this);

        addView(binding.getRoot());

    }


    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored. Only the two icons are registered, so any view
        // other than the left icon counts as the right one.
        if (clickListener != null) {
            if (v.getId() == R.id.title_left_iv) {
                clickListener.onLeftClick();
            } else {
                clickListener.onRightClick();
            }
        }
    }

    public ImageView getMoreView() {
        return binding.titleIvMore;
    }

    public TitleView setTitleText(String str) {
        binding.titleTv.setText(str);
        return this;
    }

    public TitleView setTitleTvColor(int color) {
        binding.titleTv.setTextColor(color);
        return this;
    }

    public TitleView setLeftIcon(int id) {
        binding.titleLeftIv.setImageResource(id);
        return this;
    }

    public TitleView setIvBottom(int bottom) {

        this.bottom = bottom;
        // Left padding reuses the stored margin value. After setIvPaddingLeft(10) and then
        // setIvBottom(4), the icon has margin 10 and padding (10,0,0,4). In the reverse order the
        // left padding stays 0.
        binding.titleLeftIv.setPadding(left, 0, 0, this.bottom);
        return this;
    }

    public TitleView setIvPaddingLeft(int left) {
        this.left = left;
        // The cast needs the icon's layout params to be RelativeLayout params, which holds only if
        // its parent in the inflated layout is a RelativeLayout.
        LayoutParams layoutParams = (LayoutParams) binding.titleLeftIv.getLayoutParams();
        layoutParams.leftMargin = left;
        binding.titleLeftIv.setLayoutParams(layoutParams);
        return this;
    }

    public TitleView setRightIcon(int id) {
        binding.titleIvMore.setImageResource(id);
        return this;
    }


    /**
     * Expects a View visibility constant such as View.GONE.
     */
    public TitleView setVisiableRight(int visiable) {
        binding.titleIvMore.setVisibility(visiable);
        return this;
    }

    public TitleView setClickListener(TitleClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
