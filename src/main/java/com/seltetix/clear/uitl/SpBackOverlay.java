/*
 * Lazily builds a second shared MspUtils under the "overlay" id, so its keys stay apart from the
 * store that Sp returns.
 */
package com.seltetix.clear.uitl;

import android.content.Context;

public class SpBackOverlay {
    private static MspUtils spUtils;

    private SpBackOverlay() {

    }

    public static MspUtils getSp(Context context) {
        if (spUtils == null) {
            synchronized (SpBackOverlay.class) {
                // Checked again inside the lock, so two threads that both pass the outer check
                // still build only one instance.
                if (spUtils == null)
                    spUtils = new MspUtils("overlay", context);
            }
        }

        return spUtils;
    }
}
