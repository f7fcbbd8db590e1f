/*
 * Collects the target view, the alpha (outside 0 to 255 it throws IllegalArgumentException), the
 * corner and padding (negatives become 0), the shape and the components; createGuide copies the
 * list into a Guide and locks the builder, so any later setter throws IllegalStateException.
 */
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GuideBuilder of the GuideView library (com.binioter:guideview), which no registry
 * serves. Only the members the app calls. 配置目标View、遮罩透明度、高亮区域的圆角/内边距/形状和
 * 各个Component，然后用createGuide()得到Guide。
 */
public class GuideBuilder {

    View targetView;
    /**
     * 遮罩透明度，0~255，默认不透明
     */
    int alpha = 255;
    /**
     * 高亮区域圆角（px）
     */
    int corner = 0;
    /**
     * 高亮区域内边距（px）
     */
    int padding = 0;
    /**
     * 高亮区域形状，Component.ROUNDRECT或Component.CIRCLE
     */
    int graphStyle = Component.ROUNDRECT;

    private final List<Component> components = new ArrayList<>();
    private OnVisibilityChangedListener listener;
    private boolean built;

    public GuideBuilder setTargetView(View view) {
        checkBuilt();
        targetView = view;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        checkBuilt();
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("Illegal alpha value, should between [0-255]");
        }
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        checkBuilt();
        this.corner = Math.max(0, corner);
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        checkBuilt();
        this.padding = Math.max(0, padding);
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        checkBuilt();
        this.graphStyle = style;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        checkBuilt();
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        checkBuilt();
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        built = true;
        return new Guide(this, new ArrayList<>(components), listener);
    }

    private void checkBuilt() {
        if (built) {
            throw new IllegalStateException("Already created, rebuild a new one.");
        }
    }

    /**
     * 遮罩显示和消失的回调
     */
    public interface OnVisibilityChangedListener {

        void onShown();

        void onDismiss();
    }
}
