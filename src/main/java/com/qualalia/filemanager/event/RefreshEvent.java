package com.qualalia.filemanager.event;

/**
 * 存储上的文件有变化（删除完成、媒体扫描完成），各分类列表和大小需要刷新。
 */
public class RefreshEvent {
}
