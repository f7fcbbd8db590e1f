/*
 * Reads total and free external storage from StorageUtil and total and available RAM from
 * ActivityManager. It pushes each one to the attached view as a percentage and a used/total
 * string.
 */
package com.qualalia.filemanager.ui.category;

import android.app.ActivityManager;
import android.content.Context;

import com.qualalia.filemanager.util.FormatUtil;
import com.qualalia.filemanager.util.StorageUtil;

public class FileCategoryPresenter implements FileCategoryContact.Presenter {

    private Context mContext;
    private FileCategoryContact.View mView;

    public FileCategoryPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(FileCategoryContact.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * 外部存储和内存的已用比例，文字为"已用/总量"，如"12.5 GB/64 GB"
     */
    @Override
    public void updateStorageInfo() {
        // Calls made before attachView or after detachView do nothing.
        if (mView == null) {
            return;
        }
        StorageUtil.SDCardInfo info = StorageUtil.getSDCardInfo(mContext);
        // Used space is total minus free.
        long used = info.mTotal - info.mFree;
        mView.setStorageProgress(getPercent(used, info.mTotal));
        mView.setStorageText(getText(used, info.mTotal));

        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // RAM counts as used whenever it is not reported as available.
        long usedMemory = memoryInfo.totalMem - memoryInfo.availMem;
        mView.setMemoryProgress(getPercent(usedMemory, memoryInfo.totalMem));
        mView.setMemoryText(getText(usedMemory, memoryInfo.totalMem));
    }

    private float getPercent(long used, long total) {
        // A zero total gives 0 instead of a division by zero. For example, 16 GB used of 64 GB
        // gives 25.0.
        return total > 0 ? used * 100f / total : 0;
    }

    private String getText(long used, long total) {
        // Each side is formatted on its own, so the two sizes may show different units.
        return FormatUtil.formatFileSize(used).toFullString() + "/" + FormatUtil.formatFileSize(total).toFullString();
    }
}
