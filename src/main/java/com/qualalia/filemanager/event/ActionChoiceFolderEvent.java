/*
 * Immutable event carrying the archive path and the default extraction directory, both fixed in
 * the constructor.
 */
package com.qualalia.filemanager.event;

/**
 * 点击压缩包：要打开的压缩包和默认的解压目录。
 */
public class ActionChoiceFolderEvent {

    private final String mPath;
    private final String mTargetDir;

    public ActionChoiceFolderEvent(String path, String targetDir) {
        mPath = path;
        mTargetDir = targetDir;
    }

    public String getPath() {
        return mPath;
    }

    public String getTargetDir() {
        return mTargetDir;
    }
}
