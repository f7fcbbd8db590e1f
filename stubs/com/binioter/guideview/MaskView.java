package com.binioter.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the GuideView library's mask (com.binioter:guideview), which no registry serves.
 * Draws the dim layer with the target's area left clear and lays the component views out around
 * that area.
 */
class MaskView extends ViewGroup {

    private final View targetView;
    private final RectF targetRect = new RectF();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int corner;
    private int padding;
    private int style = Component.ROUNDRECT;

    MaskView(Context context, View targetView) {
        super(context);
        this.targetView = targetView;
        setWillNotDraw(false);
        setClickable(true);
        fillPaint.setColor(Color.BLACK);
    }

    void setFullingAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
    }

    void setHighTargetCorner(int corner) {
        this.corner = corner;
    }

    void setHighTargetPadding(int padding) {
        this.padding = padding;
    }

    void setHighTargetGraphStyle(int style) {
        this.style = style;
    }

    /**
     * 目标View在本View坐标系中的区域，加上内边距
     */
    private void updateTargetRect() {
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        targetRect.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        targetRect.inset(-padding, -padding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        int childW = MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST);
        int childH = MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childW, childH);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        updateTargetRect();
        float density = getResources().getDisplayMetrics().density;
        RectF rect = new RectF();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            switch (lp.targetAnchor) {
                case LayoutParams.ANCHOR_LEFT:
                    rect.right = targetRect.left;
                    rect.left = rect.right - cw;
                    fitVertical(rect, ch, lp.targetParentPosition);
                    break;
                case LayoutParams.ANCHOR_TOP:
                    rect.bottom = targetRect.top;
                    rect.top = rect.bottom - ch;
                    fitHorizontal(rect, cw, lp.targetParentPosition);
                    break;
                case LayoutParams.ANCHOR_RIGHT:
                    rect.left = targetRect.right;
                    rect.right = rect.left + cw;
                    fitVertical(rect, ch, lp.targetParentPosition);
                    break;
                case LayoutParams.ANCHOR_OVER:
                    rect.left = targetRect.centerX() - cw / 2f;
                    rect.right = rect.left + cw;
                    rect.top = targetRect.centerY() - ch / 2f;
                    rect.bottom = rect.top + ch;
                    break;
                case LayoutParams.ANCHOR_BOTTOM:
                default:
                    rect.top = targetRect.bottom;
                    rect.bottom = rect.top + ch;
                    fitHorizontal(rect, cw, lp.targetParentPosition);
                    break;
            }
            // 额外的xy偏移（dp）
            rect.offset((int) (density * lp.offsetX + 0.5f), (int) (density * lp.offsetY + 0.5f));
            child.layout((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        }
    }

    private void fitHorizontal(RectF rect, int cw, int fit) {
        switch (fit) {
            case LayoutParams.PARENT_START:
                rect.left = targetRect.left;
                break;
            case LayoutParams.PARENT_END:
                rect.left = targetRect.right - cw;
                break;
            case LayoutParams.PARENT_CENTER:
            default:
                rect.left = targetRect.centerX() - cw / 2f;
                break;
        }
        rect.right = rect.left + cw;
    }

    private void fitVertical(RectF rect, int ch, int fit) {
        switch (fit) {
            case LayoutParams.PARENT_START:
                rect.top = targetRect.top;
                break;
            case LayoutParams.PARENT_END:
                rect.top = targetRect.bottom - ch;
                break;
            case LayoutParams.PARENT_CENTER:
            default:
                rect.top = targetRect.centerY() - ch / 2f;
                break;
        }
        rect.bottom = rect.top + ch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 整屏遮罩，目标区域挖空
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (style == Component.CIRCLE) {
            path.addCircle(targetRect.centerX(), targetRect.centerY(), targetRect.width() / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(targetRect, corner, corner, Path.Direction.CW);
        }
        canvas.drawPath(path, fillPaint);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    static class LayoutParams extends ViewGroup.LayoutParams {

        static final int ANCHOR_LEFT = 0x01;
        static final int ANCHOR_TOP = 0x02;
        static final int ANCHOR_RIGHT = 0x03;
        static final int ANCHOR_BOTTOM = 0x04;
        static final int ANCHOR_OVER = 0x05;

        static final int PARENT_START = 0x10;
        static final int PARENT_CENTER = 0x20;
        static final int PARENT_END = 0x30;

        int targetAnchor = ANCHOR_BOTTOM;
        int targetParentPosition = PARENT_CENTER;
        int offsetX = 0;
        int offsetY = 0;

        LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
