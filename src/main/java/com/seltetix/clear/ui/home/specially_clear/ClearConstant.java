/*
 * Holds the storage locations and file-name fragments used to find app caches and media to clean.
 * Full paths are built once, when the class initializes, by joining a few shared roots with app
 * folder names from Constant and fixed subfolders. Some entries are complete directories, while
 * others are only a folder name or a file extension for matching files inside a directory. Every
 * field is a non-final static, so any code can reassign it at runtime.
 */
package com.seltetix.clear.ui.home.specially_clear;

import com.seltetix.clear.common.Constant;

/**
 * 文件保存路径
 */
public class ClearConstant {

    public static String ROOT_PATH = "/storage/emulated/0/";
    /*----------------------------通用路径--------------------------------*/
    private static String COMMON_PAHT = "/storage/emulated/0/Android/data/";
    public static String COMMON_PAHT2 = "/storage/emulated/0/Pictures/WeiXin";
    public static String COMMON_WECHAT = "/storage/emulated/0/tencent/MicroMsg/";
    /**
     * Static fields initialize in textual order, so COMMON_WECHAT must stay above this line; moved
     * below it, it would still be null here and the result would start with "null".
     */
    public static String COMMON_PAHT3 = COMMON_WECHAT + "WeiXin";

    /*----------------------------微信--------------------------------*/
    private static String CACHE = "/cache";
    /**
     * Gives the same path as DYCACHE1 further down, because both join COMMON_PAHT, Constant.DOYIN
     * and CACHE.
     */
    public static String WECHAT_CACHE = COMMON_PAHT + Constant.WECHAT + CACHE;
    public static String DOUYIN_CACHE = COMMON_PAHT + Constant.DOYIN + CACHE;

    public static String WECHAT_XIAOCHENGXU = COMMON_PAHT + Constant.WECHAT + "/MicroMsg/WEbNetFile";
    public static String WECHAT_XIAOCHENGXU2 = COMMON_WECHAT + "/Wxafiles";

    public static String WECHAT_GONGZHONG = COMMON_PAHT + Constant.WECHAT + "/MicroMsg/wxacache";
    /**
     * Points at the whole MicroMsg folder, a wider root than the cache and download entries beside
     * it.
     */
    public static String WECHAT_SERACH = COMMON_PAHT + Constant.WECHAT + "/MicroMsg";

    /**
     * A folder name to match, not a path; voice files under it are picked out by the WECHAT_AMR
     * extension.
     */
    public static String WECHAT_VOICE = "voice2";
    public static String WECHAT_AMR = ".amr";

    /**
     * Also a bare folder name used for matching, not a full path.
     */
    public static String WECHAT_EMOJI = "emoji";

    /**
     * Extensions start with a dot so that an endsWith check cannot match a name that only ends in
     * the same letters.
     */
    public static String WECHAT_VIDEO = ".mp4";

    public static String WECHAT_PIC = ".jpg";
    public static String WECHAT_PIC2 = ".png";

    public static String WECHAT_DOCU = COMMON_PAHT + Constant.WECHAT + "/MicroMsg/Download";
    public static String WECHAT_DOCU1 = COMMON_WECHAT + "Download";
    /*------------------------qq---------------------------------------*/
    private static String QQ = COMMON_PAHT + Constant.QQ;

    public static String QQ_CACHE = QQ + CACHE;
    public static String QQ_HEAD = QQ + "/Tencent/MobileQQ/head/_hd";
    public static String QQ_ZONE = QQ + "/qzone";
    public static String QQ_PIC1 = QQ + "/Tencent/MobileQQ/thumb";
    public static String QQ_PIC2 = QQ + "/files/ae/camera/capture";
    /**
     * Rooted at shared storage rather than the QQ app-data folder, unlike the other QQ entries.
     */
    public static String QQ_PIC3 = ROOT_PATH + "Tencent/QQ_Images";
    public static String QQ_VIDEO = QQ + "/Tencent/MobileQQ/shortvideo";

    public static String QQ_VOICE = QQ + "/Tencent/MobileQQ";
    /**
     * Extension of QQ voice files found by searching under QQ_VOICE.
     */
    public static String QQ_SERACH_VOICE = ".slk";
    public static String QQ_DOCU = QQ + "/Tencent/QQfile_recv";

    public static String QQ_COLLECT = QQ + "/Tencent/QQ_Collection/pic";

    /*------------------------抖音---------------------------------------*/
    private static String DY = COMMON_PAHT + Constant.DOYIN;

    public static String DYCACHE1 = DY + CACHE;
    public static String DYCACHE2 = DY + "/splashCache";
    public static String DYCACHE3 = DY + "/awemeSplashCache";

    /**
     * The folder root only, with no cache subfolder added.
     */
    public static String KUAISHOU = COMMON_PAHT + Constant.KUAISHOU;


    public static String VIDEO = "/storage/emulated/0/DCIM/Camera";


}
