/*
 * Declares, as the nested View interface, the callbacks through which scan and clean results reach
 * the junk screen: group data, the item each scan is currently on, totals as bytes or as
 * ready-made text, per-row totals, clean success or failure, and which app sections to show.
 */
package com.qualalia.filemanager.ui.category.storage;

import com.qualalia.filemanager.base.BaseView;
import com.qualalia.filemanager.bean.JunkGroup;
import com.qualalia.filemanager.bean.JunkInfo;
import com.qualalia.filemanager.bean.entity.MultiItemEntity;
import com.qualalia.filemanager.util.FormatUtil;

import java.util.List;

/**
 * 垃圾扫描和清理
 */
public class StorageContact {

    public interface View extends BaseView {
        /**
         * 五个分组（JunkType）
         */
        void setAdapterData(List<MultiItemEntity> data);

        void groupClick(boolean isExpanded, int position);

        /**
         * 开始扫描
         */
        void showDialog();

        /**
         * 扫描完成的结果
         */
        void setData(JunkGroup junkGroup);

        /**
         * The size arrives as a FileSize, so the number text and its unit come already split and
         * need no further formatting.
         */
        void setTotalJunk(FormatUtil.FileSize fileSize);

        void dimissDialog(int index);

        /**
         * 缓存扫描的当前项
         */
        void setCurrenSysCacheScanJunk(JunkInfo junkInfo);

        /**
         * 文件扫描（OverScanTask）的当前项
         */
        void setCurrenOverScanJunk(JunkInfo junkInfo);

        /**
         * The number text and its unit come as two separate strings.
         */
        void setTotalShow(String totalSize, String unit);

        /**
         * 垃圾总量（字节）
         */
        void setTotalSize(long size);

        /**
         * position picks the entry in the adapter data whose size text is replaced; totalSize is
         * already formatted text.
         */
        void setItemTotalJunk(int position, String totalSize);

        void cleanFinish();

        void cleanFailure();

        void showOrHideWe(boolean isShowWe);

        void showOrHideQq(boolean isShowQq);

        void showOrHideDy(boolean isShowDy);
    }
}
