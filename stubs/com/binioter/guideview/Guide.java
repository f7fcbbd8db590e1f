package com.binioter.guideview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for Guide of the GuideView library (com.binioter:guideview), which no registry serves.
 * show(Activity) adds a mask over the activity's decor view: the screen is dimmed except the target
 * view's area, and each Component's view is placed against the target by its anchor, fit position
 * and offsets. A tap on the mask outside the components dismisses it, as the library does by
 * default. dismiss() removes the mask and calls onDismiss().
 */
public class Guide {

    private final GuideBuilder config;
    private final List<Component> components;
    private GuideBuilder.OnVisibilityChangedListener listener;
    private MaskView maskView;

    Guide(GuideBuilder config, List<Component> components, GuideBuilder.OnVisibilityChangedListener listener) {
        this.config = config;
        this.components = components;
        this.listener = listener;
    }

    /**
     * 在Activity上显示遮罩
     */
    public void show(Activity activity) {
        if (activity == null || config.targetView == null || maskView != null) {
            return;
        }
        ViewGroup overlay = (ViewGroup) activity.getWindow().getDecorView();
        MaskView mask = new MaskView(activity, config.targetView);
        mask.setFullingAlpha(config.alpha);
        mask.setHighTargetCorner(config.corner);
        mask.setHighTargetPadding(config.padding);
        mask.setHighTargetGraphStyle(config.graphStyle);
        mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });
        for (Component c : components) {
            View view = c.getView(activity.getLayoutInflater());
            MaskView.LayoutParams lp = new MaskView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.targetAnchor = c.getAnchor();
            lp.targetParentPosition = c.getFitPosition();
            lp.offsetX = c.getXOffset();
            lp.offsetY = c.getYOffset();
            mask.addView(view, lp);
        }
        maskView = mask;
        overlay.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShown();
        }
    }

    /**
     * 隐藏遮罩并回调onDismiss
     */
    public void dismiss() {
        if (maskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        maskView.removeAllViews();
        maskView = null;
        GuideBuilder.OnVisibilityChangedListener l = listener;
        listener = null;
        if (l != null) {
            l.onDismiss();
        }
    }
}
