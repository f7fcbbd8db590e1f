package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for Component of the GuideView library (com.binioter:guideview), which no registry
 * serves. The constants keep the library's values; the app uses them by name (ANCHOR_BOTTOM,
 * ANCHOR_TOP and FIT_CENTER in its guide components, CIRCLE in HomeFrag).
 * 遮罩上相对目标区域显示的View。
 */
public interface Component {

    int FIT_START = MaskView.LayoutParams.PARENT_START;

    int FIT_CENTER = MaskView.LayoutParams.PARENT_CENTER;

    int FIT_END = MaskView.LayoutParams.PARENT_END;

    int ANCHOR_LEFT = MaskView.LayoutParams.ANCHOR_LEFT;

    int ANCHOR_TOP = MaskView.LayoutParams.ANCHOR_TOP;

    int ANCHOR_RIGHT = MaskView.LayoutParams.ANCHOR_RIGHT;

    int ANCHOR_BOTTOM = MaskView.LayoutParams.ANCHOR_BOTTOM;

    int ANCHOR_OVER = MaskView.LayoutParams.ANCHOR_OVER;

    /**
     * 圆角矩形（默认）
     */
    int ROUNDRECT = 0;

    /**
     * 圆形
     */
    int CIRCLE = 1;

    /**
     * 需要显示的View
     */
    View getView(LayoutInflater inflater);

    /**
     * 相对目标View的锚点：ANCHOR_LEFT、ANCHOR_TOP、ANCHOR_RIGHT、ANCHOR_BOTTOM、ANCHOR_OVER
     */
    int getAnchor();

    /**
     * 相对目标View的对齐：FIT_START、FIT_CENTER、FIT_END
     */
    int getFitPosition();

    /**
     * 锚点和对齐之后的X轴偏移，单位dp
     */
    int getXOffset();

    /**
     * 锚点和对齐之后的Y轴偏移，单位dp
     */
    int getYOffset();
}
