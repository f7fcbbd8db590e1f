/*
 * Carries the floating-ball switch state as two flags, whether the ball shows at all and whether
 * it shows only on the home screen; both stay false until set.
 */
package com.seltetix.clear.bean.event;

/**
 * 悬浮球开关：overlayOpen 是否显示悬浮球，justShowInDesk 是否只在桌面显示
 */
public class OnOrOffOverlay {

    private boolean overlayOpen;
    private boolean justShowInDesk;

    public boolean isOverlayOpen() {
        return overlayOpen;
    }

    public void setOverlayOpen(boolean overlayOpen) {
        this.overlayOpen = overlayOpen;
    }

    public boolean isJustShowInDesk() {
        return justShowInDesk;
    }

    public void setJustShowInDesk(boolean justShowInDesk) {
        this.justShowInDesk = justShowInDesk;
    }
}
