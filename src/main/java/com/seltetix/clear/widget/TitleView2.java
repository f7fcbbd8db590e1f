/*
 * Renders a title bar by inflating a second bound layout into this RelativeLayout once XML
 * inflation completes, then forwarding taps on its left and more icons to a TitleClickListener.
 * Every setter writes into the binding and returns this for chaining, so none of them can be
 * called before onFinishInflate has run. The left and bottom fields let setIvBottom rebuild the
 * left icon's padding from the latest left inset.
 */
package com.seltetix.clear.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seltetix.clear.R;
import com.seltetix.clear.databinding.LayTitle2Binding;
import com.seltetix.clear.uitl.DensityUtils;

public class TitleView2 extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private TitleClickListener clickListener;

    private int left;
    private int bottom;
    LayTitle2Binding binding;

    public interface TitleClickListener {
        void onLeftClick();

        void onRightClick();
    }


    public TitleView2(Context context) {
        super(context);

        this.mContext = context;
    }

    public TitleView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
    }

    public TitleView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        // The binding field stays null until here. Inflating with attachToParent false and then
        // calling addView makes the layout root the child of this view.
        binding = LayTitle2Binding.inflate(LayoutInflater.from(mContext),this,false);

        binding.titleLeftIv.setOnClickListener(this);
        binding.titleIvMore.setOnClickListener(this);

        addView(binding.getRoot());

    }


    @Override
    public void onClick(View v) {
        // Taps do nothing while no listener is set. Only the left and more icons get this handler,
        // so every id other than the left icon's is reported as a right click.
        if (clickListener != null) {
            if (v.getId() == R.id.title_left_iv) {
                clickListener.onLeftClick();
            } else {
                clickListener.onRightClick();
            }
        }
    }

    /**
     * Exposes the right icon so callers can work with it directly, beyond what the setters offer.
     */
    public ImageView getMoreView() {
        return binding.titleIvMore;
    }

    public TitleView2 setTitleText(String str) {
        binding.titleTv.setText(str);
        return this;
    }

    public TitleView2 setTitleTvColor(int color) {
        binding.titleTv.setTextColor(color);
        return this;
    }

    public TitleView2 setLeftIcon(int id) {
        binding.titleLeftIv.setImageResource(id);
        return this;
    }

    public TitleView2 setIvBottom(int bottom) {

        this.bottom = bottom;
        // The padding uses whatever left value is stored at call time. For example,
        // setIvPaddingLeft(8) and then setIvBottom(2) give padding (8,0,0,2), but calling
        // setIvBottom first gives padding (0,0,0,2).
        binding.titleLeftIv.setPadding(left, 0, 0, this.bottom);
        return this;
    }

    public TitleView2 setIvPaddingLeft(int left) {
        this.left = left;
        // The cast succeeds only while the icon sits directly inside a RelativeLayout in the
        // inflated layout. Any other parent type throws ClassCastException here.
        LayoutParams layoutParams = (LayoutParams) binding.titleLeftIv.getLayoutParams();
        // The margin is left in pixels, the same value the field keeps for setIvBottom.
        layoutParams.leftMargin = left;
        binding.titleLeftIv.setLayoutParams(layoutParams);
        return this;
    }

    public TitleView2 setRightIcon(int id) {
        binding.titleIvMore.setImageResource(id);
        return this;
    }


    /**
     * Takes one of the View visibility constants (VISIBLE, INVISIBLE or GONE) for the more icon.
     */
    public TitleView2 setVisiableRight(int visiable) {
        binding.titleIvMore.setVisibility(visiable);
        return this;
    }

    public TitleView2 setClickListener(TitleClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
