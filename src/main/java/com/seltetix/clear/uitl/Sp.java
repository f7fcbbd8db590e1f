/*
 * Lazily builds one MspUtils over the "clear" store with double-checked locking, so every caller
 * shares one editor and the migration runs once.
 */
package com.seltetix.clear.uitl;

import android.content.Context;

public class Sp {
    private static MspUtils spUtils;

    private Sp() {

    }

    public static MspUtils getSp(Context context) {
        if (spUtils == null) {
            synchronized (Sp.class) {
                // Only the first caller's context is used; a null one there leaves the shared
                // instance without a store.
                if (spUtils == null)
                    spUtils = new MspUtils("clear", context);
            }
        }

        return spUtils;
    }
}
