/*
 * Immutable package-change event; getPackageName returns the raw data string with its "package:"
 * prefix, so a receiver needing the bare name must strip it.
 */
package com.qualalia.filemanager.event;

/**
 * 应用安装、卸载或替换。packageName是广播的data，形如"package:com.example"；
 * state为"add"、"remove"或"replace"。
 */
public class PackageEvent {

    private final String mPackageName;
    private final String mState;

    public PackageEvent(String packageName, String state) {
        mPackageName = packageName;
        mState = state;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getState() {
        return mState;
    }
}
