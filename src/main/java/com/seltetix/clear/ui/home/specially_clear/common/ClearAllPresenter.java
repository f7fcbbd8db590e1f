/*
 * Scans fixed storage locations for three categories chosen by the WECHAT, QQ and DSP flags,
 * totals their byte sizes and publishes the results in one shared SpeciallyCleanBean. It also
 * deletes directories the user selects. ScannerFile picks a branch, resets the shared running
 * total and submits one summary task plus several per-item tasks to a thread pool. Each task fills
 * its fields in the bean, adds its bytes to size under the static lock and posts the bean as a
 * sticky EventBus event, while the summary task also animates a counting total on the view's UI
 * thread. attachView must run before ScannerFile because it creates the pool and the bean;
 * detachView stops the count-up, the pool and any pending Handler callbacks.
 */
package com.seltetix.clear.ui.home.specially_clear.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.blankj.utilcode.utils.FileUtils;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.SpeciallyCleanBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.ui.home.clear_details.ClearingActivity;
import com.seltetix.clear.ui.home.specially_clear.ClearConstant;
import com.seltetix.clear.ui.home.specially_clear.ClearContact;
import com.seltetix.clear.uitl.FileUtil;
import com.seltetix.clear.uitl.LogUtils;
import com.seltetix.clear.uitl.MimeTypes;
import com.seltetix.clear.uitl.Sp;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class ClearAllPresenter implements  ClearContact.ClearPresenter<ClearContact.ClearView> {
    /**
     * Static, so every presenter instance shares this one monitor; addSize and swapSize hold it so
     * that read-modify-write updates of size from different pool threads do not interleave.
     */
    private static Object lock=new Object();
    ClearContact.ClearView view;
    /**
     * Running byte total for the current scan. Each branch of ScannerFile resets it to 0 before
     * submitting its tasks, every task adds to it, and setDataToUi counts up to it.
     */
    volatile long size=0;
    /**
     * Values passed to ScannerFile and stored through setDataType. ScannerFile sends any flag
     * other than WECHAT or QQ to the DSP branch.
     */
    public static int WECHAT = 0, QQ = 1, DSP = 2;
    private ExecutorService service;
    /**
     * One MiB (1,048,576 bytes), the unit used to build the random extra size in the constructor.
     */
    private int randomM = 1024 * 1024;
    private SpeciallyCleanBean speciallyCleanBean;
    private Handler handler;
    int flag = 0;
    /**
     * Extra bytes added to a cache figure when the last clean is older than clearFourTime. It
     * starts as a random value per instance and is replaced by the value stored under the branch's
     * key when one exists.
     */
    long cacheSize = 0;
    private String we_key = "wechat_random";
    private String qq_key = "qq_random";
    private String dsp_key = "dsp_random";
    /**
     * Four hours in milliseconds: 1000 * 60 * 60 * 4 = 14,400,000.
     */
    private long clearFourTime = 1000 * 60 * 60 * 4;
    /**
     * Folders whose direct children are matched by file suffix in the WECHAT picture and video
     * tasks; both are built once in the constructor.
     */
    File fileCommon;
    File fileCommon2;
    /**
     * Static text shown for any item with no bytes. Every constructor overwrites it from
     * resources, so the most recently constructed presenter's context decides it.
     */
    public static String nofound;
    private Random random;
    private Context context;

    public void setSpeciallyCleanBean(SpeciallyCleanBean speciallyCleanBean) {
        this.speciallyCleanBean = speciallyCleanBean;
    }
    public ClearAllPresenter(Context context) {
        this.context = context;
        nofound = context.getResources().getString(R.string.nofound);
        random = new Random();
        // nextInt(200 MiB) + 100 MiB gives a value from 104,857,600 up to 314,572,799 bytes. The
        // bound 200 * 1,048,576 = 209,715,200 still fits in an int.
        cacheSize = random.nextInt(randomM * 200) + randomM * 100;
        // The no-argument Handler binds to the constructing thread's Looper, so that thread must
        // have one; the delayed rescans posted by the delete methods run there.
        handler = new Handler();
        fileCommon = new File(ClearConstant.COMMON_PAHT2);
        fileCommon2 = new File(ClearConstant.COMMON_PAHT3);
    }
    @Override
    public void attachView(ClearContact.ClearView newView) {
        this.view = newView;
        // A pool left shut down by detachView cannot accept tasks, so reattaching makes a new one.
        // Seven threads are enough for the six tasks of the QQ branch to run at the same time.
        if (service == null || service.isShutdown()) {
            service = Executors.newFixedThreadPool(7);
        }
        // Each attach starts from an empty bean, which drops any sizes and emoji or voice lists
        // from an earlier scan or from setSpeciallyCleanBean.
        speciallyCleanBean = new SpeciallyCleanBean();
    }

    @Override
    public void detachView() {
        view = null;
        // Ends any count-up loop in setDataToUi, which checks isStop on every step.
        isStop = true;
        // shutdownNow interrupts running tasks. A task sleeping in setDataToUi catches the
        // InterruptedException and falls through to the finish callback, which then finds a null
        // view and skips it.
        service.shutdownNow();
        // Removing every callback and message cancels a pending 1.5-second rescan posted by a
        // delete method.
        handler.removeCallbacksAndMessages(null);
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public void ScannerFile(int flag) {
        // Cleared here so that a scan started after an earlier detach can animate again.
        isStop = false;
        this.flag = flag;
        // If attachView has not run, no pool exists and the scan is skipped without any callback.
        if (service == null) {
            return;
        }
        if (flag == WECHAT) {
            getRandomSizeWe();
            scannerWe();
        } else if (flag == QQ) {
            getRandomSizeQq();
            scannerQq();
        } else {
            getRandomSizeDsp();
            scannerDsp();
        }
    }

    /**
     * Keeps the extra random size stable across scans. The first scan for this key stores the
     * current cacheSize, and later scans load it back; a stored -1 means no value. After a delete
     * removes the key, the next scan stores the value cacheSize already holds, so within one
     * presenter the figure stays the same.
     */
    private void getRandomSizeDsp() {
        long dspsize = Sp.getSp(context).getLong(dsp_key);
        if (dspsize != -1) {
            cacheSize = dspsize;
        } else {
            Sp.getSp(context).putLong(dsp_key, cacheSize);
        }
    }

    /**
     * Same load-or-store pattern as getRandomSizeDsp, using qq_key.
     */
    private void getRandomSizeQq() {
        long qqsize = Sp.getSp(context).getLong(qq_key);
        if (qqsize != -1) {
            cacheSize = qqsize;
        } else {
            Sp.getSp(context).putLong(qq_key, cacheSize);
        }
    }

    /**
     * Same load-or-store pattern as getRandomSizeDsp, using we_key.
     */
    private void getRandomSizeWe() {
        long wesize = Sp.getSp(context).getLong(we_key);
        if (wesize != -1) {
            cacheSize = wesize;
        } else {
            Sp.getSp(context).putLong(we_key, cacheSize);
        }
    }

    private void scannerDsp() {
        // The total restarts at 0. The two tasks then run in parallel and each adds only its own
        // part.
        size = 0;
        scannerFxDsp();
        scannerDspVideo(false);
    }

    /**
     * isGetAgain selects rescan mode in getDspVideo: the old item size is swapped out of the
     * bean's total instead of adding the new size to size.
     */
    public void scannerDspVideo(boolean isGetAgain) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                getDspVideo(isGetAgain);
            }
        });
    }

    public void scannerFxDsp() {
        service.execute(new Runnable() {
            @Override
            public void run() {
                getDspData();
            }
        });
    }

    /**
     * Summary task of the DSP branch. It sums the DYCACHE1 and KUAISHOU folders as the garbage
     * item and the DYCACHE2 and DYCACHE3 folders as the small-soft item. It then adds both to the
     * running total and starts the count-up.
     */
    private void getDspData() {
        long nowTime = System.currentTimeMillis();
        long lastTime = Sp.getSp(context).getLong(Constant.DOYIN);
        File ddcache = new File(ClearConstant.DYCACHE1);
        long cchesize = 0;
        long sizeCount = 0;
        if (ddcache.exists()) {
            cchesize += FileUtil.getDirLength(ddcache);
        }
        File kuaiShou = new File(ClearConstant.KUAISHOU);
        if (kuaiShou.exists()) {
            cchesize += FileUtil.getDirLength(kuaiShou);
        }
        // The random cacheSize is added even when neither folder exists, as long as more than four
        // hours have passed since the time stored under Constant.DOYIN. For example, folders
        // totalling 5 MiB, a stored time 5 hours ago and cacheSize 150 MiB give 155 MiB.
        if (nowTime - lastTime > clearFourTime) {
            cchesize += cacheSize;
        }
        // On 0 only the text is set; the numeric garbage size keeps whatever value the bean held
        // before.
        if (cchesize > 0) {
            speciallyCleanBean.setGarbageSize(stringSize(cchesize));
            speciallyCleanBean.setlGarbageSize(cchesize);
        } else {
            speciallyCleanBean.setGarbageSize(nofound);
        }
        sizeCount += cchesize;
        File dydata = new File(ClearConstant.DYCACHE2);
        File dhre = new File(ClearConstant.DYCACHE3);
        long drhredata = 0;
        if (dydata.exists()) {
            drhredata += FileUtil.getDirLength(dydata);
        }
        if (dhre.exists()) {
            drhredata += FileUtil.getDirLength(dhre);
        }
        if (drhredata == 0) {
            speciallyCleanBean.setSmallSoftSize(nofound);
        } else {
            sizeCount += drhredata;
            speciallyCleanBean.setSmallSoftSize(stringSize(drhredata));
            speciallyCleanBean.setlSmallSoftSize(drhredata);
        }
        // Only this summary count is added here. The video bytes are added by their own task,
        // which runs at the same time.
        addSize(sizeCount);
        FormatUtil.FileSize fxSize = FormatUtil.formatFileSize(sizeCount);
        speciallyCleanBean.setFxAllSize(fxSize.mSize);
        speciallyCleanBean.setFxAllSizeNumber(sizeCount);
        speciallyCleanBean.setFxUnit(fxSize.mUnit.toString());
        // setAllSize runs before setDataToUi so the posted bean carries the total known at this
        // moment; item tasks still running may raise it afterwards.
        setAllSize();
        setDataToUi(DSP);
    }

    /**
     * Shows the scanning text first, then sums the files that listFilesInDirWithFilter returns for
     * ClearConstant.VIDEO with the WECHAT_VIDEO filter. The previous numeric size is read before
     * the new sum is stored so that a rescan can replace it in the total.
     */
    private void getDspVideo(boolean isFromFx) {
        speciallyCleanBean.setVideoSize(context.getResources().getString(R.string.voice_scanner));
        long oldVideoSize=0;
        oldVideoSize=speciallyCleanBean.getVideoLSize();
        List<File> videoFiles = FileUtil.listFilesInDirWithFilter(ClearConstant.VIDEO, ClearConstant.WECHAT_VIDEO);
        long videosize = 0;
        if (videoFiles != null && videoFiles.size() > 0) {
            for (int i = 0; i < videoFiles.size(); i++) {
                File videoFile = videoFiles.get(i);
                if (videoFile.exists()) {
                    videosize += FileUtil.getFileLength(videoFile);
                }
            }
        }
        // On 0 only the text changes; the numeric video size keeps its previous value.
        if (videosize == 0) {
            speciallyCleanBean.setVideoSize(nofound);
        } else {
            speciallyCleanBean.setVideoSize(stringSize(videosize));
            speciallyCleanBean.setVideoLSize(videosize);
        }
        // Rescan path: the total is rebuilt from the bean's stored total with swapSize, and the
        // count-up runs again. First-scan path: the bytes are added and the bean is posted without
        // a count-up.
        if (isFromFx) {
            swapSize(oldVideoSize, videosize);
            speciallyCleanBean.setSetAll(false);
            setAllSize();
            setDataToUi(DSP);
        } else {
            addSize(videosize);
            speciallyCleanBean.setSetAll(true);
            setPostData(DSP);
        }
    }

    /**
     * Six tasks run together in the seven-thread pool. Their completion order is not fixed, so
     * each one changes size only through addSize or swapSize.
     */
    private void scannerQq() {
        size = 0;
        scannerQqFx();
        scannerQqPic(false);
        scannerQqVideo(false);
        scnnaerQqVoice(false);
        scannerQqDocu(false);
        scannerQqCollect(false);
    }

    public void scannerQqCollect(boolean isGetAgain) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                getQqCollectSize(isGetAgain);
            }
        });
    }

    public void scannerQqDocu(boolean isGetAgain) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                getQqDocuSize(isGetAgain);
            }
        });
    }

    public void scannerQqVideo(boolean isGetAgain) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                getQqVideoSize(isGetAgain);
            }
        });
    }

    public void scannerQqPic(boolean isGetAgain) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                getQqPicSize(isGetAgain);
            }
        });
    }

    public void scannerQqFx() {
        service.execute(new Runnable() {
            @Override
            public void run() {
                getQqFxData();
            }
        });
    }

    public void scnnaerQqVoice(boolean isGetAgain) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                getQqVoice(isGetAgain);
            }
        });
    }

    /**
     * Five tasks: the summary plus four item scans, all adding into the size that was just reset.
     */
    private void scannerWe() {
        size = 0;
        scannerWechatFx();
        scannerWechatPic(false);
        scannerWechatVideo(false);
        scannerWechatDocu(false);
        scannerWechatVoice(false);
    }

    public void scannerWechatVoice(boolean isGetAgain) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                getWeChatVoice(isGetAgain);
            }
        });
    }

    private void scannerWechatFx() {
        service.execute(new Runnable() {
            @Override
            public void run() {
                getWechatFxSize();
            }
        });
    }

    public void scannerWechatPic(boolean isGetAgain) {
        // These checks only guard the fields. A folder may still be missing on disk, and getSize
        // then counts 0 for it.
        if (fileCommon == null || fileCommon2 == null) {
            return;
        }
        service.execute(new Runnable() {
            @Override
            public void run() {
                getWechatPicSize(fileCommon, fileCommon2, isGetAgain);
            }
        });
    }

    public void scannerWechatVideo(boolean isGetAgain) {
        if (fileCommon == null || fileCommon2 == null) {
            return;
        }
        service.execute(new Runnable() {
            @Override
            public void run() {
                getWechatVideoSize(fileCommon, fileCommon2, isGetAgain);
            }
        });
    }

    public void scannerWechatDocu(boolean isGetAgain) {
        service.execute(new Runnable() {
            @Override
            public void run() {
                getWechatDocuSize(isGetAgain);
            }
        });
    }

    /**
     * Summary task of the QQ branch. Garbage is the QQ_CACHE folder, plus the random cacheSize
     * when more than four hours have passed since the time under Constant.QQ; QQ_HEAD and QQ_ZONE
     * supply two more items. For example, a 20 MiB cache, 6 hours since the last clean and
     * cacheSize 120 MiB give a garbage figure of 140 MiB.
     */
    private void getQqFxData() {
        File qqCache = new File(ClearConstant.QQ_CACHE);
        speciallyCleanBean.setGarbagePath(ClearConstant.QQ_CACHE);
        // This local shadows the field, so the random field value is read as this.cacheSize.
        long cacheSize = 0;
        long sizeCount = 0;
        long nowTime = System.currentTimeMillis();
        long lastTime = Sp.getSp(context).getLong(Constant.QQ);
        if (qqCache.exists()) {
            if (nowTime - lastTime > clearFourTime) {
                cacheSize = this.cacheSize + FileUtil.getDirLength(qqCache);
            } else {
                cacheSize = FileUtil.getDirLength(qqCache);
            }
            sizeCount += cacheSize;
            speciallyCleanBean.setGarbageSize(stringSize(cacheSize));
            speciallyCleanBean.setlGarbageSize(cacheSize);
        } else {
            // Without the folder, the garbage figure is the random size alone, or nofound when the
            // last clean was within four hours.
            if (nowTime - lastTime > clearFourTime) {
                cacheSize += this.cacheSize;
                sizeCount += cacheSize;
                speciallyCleanBean.setGarbageSize(stringSize(cacheSize));
                speciallyCleanBean.setlGarbageSize(cacheSize);
            } else {
                speciallyCleanBean.setGarbageSize(nofound);
            }
        }
        File qq_hred = new File(ClearConstant.QQ_HEAD);
        speciallyCleanBean.setSmallSoftPath(ClearConstant.QQ_HEAD);
        if (qq_hred.exists()) {
            // getDirLength is called separately for the total, the text and the number. If the
            // folder changes between these calls, the three values can differ.
            sizeCount += FileUtil.getDirLength(qq_hred);
            speciallyCleanBean.setSmallSoftSize(stringSize(FileUtil.getDirLength(qq_hred)));
            speciallyCleanBean.setlSmallSoftSize(FileUtil.getDirLength(qq_hred));
        } else {
            speciallyCleanBean.setSmallSoftSize(nofound);
        }
        File qq_zhone = new File(ClearConstant.QQ_ZONE);
        speciallyCleanBean.setCommonPath(ClearConstant.QQ_ZONE);
        if (qq_zhone.exists()) {
            sizeCount += FileUtil.getDirLength(qq_zhone);
            speciallyCleanBean.setCommonSize(stringSize(FileUtil.getDirLength(qq_zhone)));
            speciallyCleanBean.setlCommonSize(FileUtil.getDirLength(qq_zhone));
        } else {
            speciallyCleanBean.setCommonSize(nofound);
        }
        addSize(sizeCount);
        FormatUtil.FileSize qqFileSize = FormatUtil.formatFileSize(sizeCount);
        speciallyCleanBean.setFxAllSize(qqFileSize.mSize);
        speciallyCleanBean.setFxAllSizeNumber(sizeCount);
        speciallyCleanBean.setFxUnit(qqFileSize.mUnit.toString());
        setAllSize();
        setDataToUi(QQ);
    }

    /**
     * Reads the previous numeric size first so that, in rescan mode, swapSize can take it out of
     * the bean's total before the new value goes in.
     */
    private void getQqCollectSize(boolean isGetAgain) {
        speciallyCleanBean.setCollectionSize(context.getResources().getString(R.string.voice_scanner));
        long oldcollect=0;
        oldcollect=speciallyCleanBean.getCollectionLSize();
        File qqCollect = new File(ClearConstant.QQ_COLLECT);
        long qqCoSize = 0;
        speciallyCleanBean.setCollectionPath(ClearConstant.QQ_COLLECT);
        if (qqCollect.exists()) {
            qqCoSize = FileUtil.getDirLength(qqCollect);
        }
        // On zero the text changes to nofound and the numeric size field is set to 0.
        if (qqCoSize > 0) {
            speciallyCleanBean.setCollectionSize(stringSize(qqCoSize));
            speciallyCleanBean.setCollectionLSize(qqCoSize);
        } else {
            speciallyCleanBean.setCollectionSize(nofound);
            speciallyCleanBean.setCollectionLSize(0);
        }
        // First scans add to size and post without a count-up; rescans recompute the total and
        // animate it again through setDataToUi.
        if (isGetAgain) {
            speciallyCleanBean.setSetAll(false);
            swapSize(oldcollect, qqCoSize);
            setAllSize();
            setDataToUi(QQ);
        } else {
            addSize(qqCoSize);
            speciallyCleanBean.setSetAll(true);
            setPostData(QQ);
        }
    }

    /**
     * Lists QQ_DOCU through FileUtils.listFilesInDir and keeps only regular files before summing
     * their lengths; a null or empty listing leaves the sum at 0.
     */
    private void getQqDocuSize(boolean isGetAgain) {
        speciallyCleanBean.setDoucSize(context.getResources().getString(R.string.voice_scanner));
        long oldDoucSize=0;
        oldDoucSize=speciallyCleanBean.getDoucLSize();
        List<File> fileListAll = FileUtils.listFilesInDir(ClearConstant.QQ_DOCU);
        List<File> docuFileList = new ArrayList<>();
        if (fileListAll != null && fileListAll.size() != 0) {
            for (int i = 0; i < fileListAll.size(); i++) {
                File file = fileListAll.get(i);
                if (file.isFile()) {
                    docuFileList.add(file);
                }
            }
        }
        long qqDoucSize = 0;
        speciallyCleanBean.setDoucPath(ClearConstant.QQ_DOCU);
        if (docuFileList.size() > 0) {
            for (File f : docuFileList) {
                if ((f.isFile() | !MimeTypes.isPicture(f)) | !MimeTypes.isVideo(f)) {
                    qqDoucSize += FileUtil.getFileLength(f);
                }
            }
        }
        if (qqDoucSize > 0) {
            speciallyCleanBean.setDoucSize(stringSize(qqDoucSize));
            speciallyCleanBean.setDoucLSize(qqDoucSize);
        } else {
            // On 0 only the text is set; the numeric document size keeps its earlier value.
            speciallyCleanBean.setDoucSize(nofound);
        }
        if (isGetAgain) {
            speciallyCleanBean.setSetAll(false);
            swapSize(oldDoucSize, qqDoucSize);
            setAllSize();
            setDataToUi(QQ);
        } else {
            addSize(qqDoucSize);
            speciallyCleanBean.setSetAll(true);
            setPostData(QQ);
        }
    }

    /**
     * Sums files under QQ_VIDEO accepted by the WECHAT_VIDEO filter, then follows the same
     * first-scan or rescan path as the other item tasks.
     */
    private void getQqVideoSize(boolean isGetAgain) {
        speciallyCleanBean.setVideoSize(context.getResources().getString(R.string.voice_scanner));
        long oldVideoSize=0;
        oldVideoSize=speciallyCleanBean.getVideoLSize();
        List<File> videoQqList = FileUtil.listFilesInDirWithFilter(ClearConstant.QQ_VIDEO, ClearConstant.WECHAT_VIDEO);
        long qqVideoSize = 0;
        speciallyCleanBean.setVideoPath(ClearConstant.QQ_VIDEO);
        if (videoQqList != null && videoQqList.size() > 0) {
            for (int i = 0; i < videoQqList.size(); i++) {
                qqVideoSize += FileUtil.getFileLength(videoQqList.get(i));
            }
        }
        if (qqVideoSize > 0) {
            speciallyCleanBean.setVideoSize(stringSize(qqVideoSize));
            speciallyCleanBean.setVideoLSize(qqVideoSize);
        } else {
            speciallyCleanBean.setVideoSize(nofound);
        }
        if (isGetAgain) {
            swapSize(oldVideoSize, qqVideoSize);
            speciallyCleanBean.setSetAll(false);
            setAllSize();
            setDataToUi(QQ);
        } else {
            addSize(qqVideoSize);
            speciallyCleanBean.setSetAll(true);
            setPostData(QQ);
        }
    }

    /**
     * Adds up the three picture folders and skips any that do not exist; for example 10 MiB, an
     * absent folder and 4 MiB give 14 MiB.
     */
    private void getQqPicSize(boolean isGetAgain) {
        speciallyCleanBean.setPicSize(context.getResources().getString(R.string.voice_scanner));
        long oldPicSize=0;
        oldPicSize=speciallyCleanBean.getPicLSize();
        File qqPicfile1 = new File(ClearConstant.QQ_PIC1);
        File qqPicfile2 = new File(ClearConstant.QQ_PIC2);
        File qqPicfile3 = new File(ClearConstant.QQ_PIC3);
        long qqPicSize = 0;
        if (qqPicfile1.exists()) {
            qqPicSize += FileUtil.getDirLength(qqPicfile1);
        }
        if (qqPicfile2.exists()) {
            qqPicSize += FileUtil.getDirLength(qqPicfile2);
        }
        if (qqPicfile3.exists()) {
            qqPicSize += FileUtil.getDirLength(qqPicfile3);
        }
        if (qqPicSize == 0) {
            speciallyCleanBean.setPicSize(nofound);
        } else {
            speciallyCleanBean.setPicSize(stringSize(qqPicSize));
            speciallyCleanBean.setPicLSize(qqPicSize);
        }
        if (isGetAgain) {
            swapSize(oldPicSize, qqPicSize);
            speciallyCleanBean.setSetAll(false);
            setAllSize();
            setDataToUi(QQ);
        } else {
            speciallyCleanBean.setSetAll(true);
            addSize(qqPicSize);
            setPostData(QQ);
        }
    }

    /**
     * Summary task of the WECHAT branch. The garbage, small-soft (two XIAOCHENGXU folders), common
     * (GONGZHONG) and emoji items all add into sizeCount, which enters size once through addSize
     * before the count-up starts.
     */
    private void getWechatFxSize() {
        File wechatCache = new File(ClearConstant.WECHAT_CACHE);
        speciallyCleanBean.setGarbagePath(ClearConstant.WECHAT_CACHE);
        long cacheSize = 0;
        long sizeCount = 0;
        long nowTime = System.currentTimeMillis();
        long lastTime = Sp.getSp(context).getLong(Constant.WECHAT);
        if (wechatCache.exists()) {
            if (nowTime - lastTime > clearFourTime) {
                cacheSize = this.cacheSize + FileUtil.getDirLength(wechatCache);
            } else {
                cacheSize = FileUtil.getDirLength(wechatCache);
            }
            sizeCount += cacheSize;
            speciallyCleanBean.setGarbageSize(stringSize(cacheSize));
            speciallyCleanBean.setlGarbageSize(cacheSize);
        } else {
            // With no cache folder, the garbage figure is the random size alone past four hours,
            // otherwise nofound.
            if (nowTime - lastTime > clearFourTime) {
                cacheSize += this.cacheSize;
                sizeCount += cacheSize;
                speciallyCleanBean.setGarbageSize(stringSize(cacheSize));
                speciallyCleanBean.setlGarbageSize(cacheSize);
            } else {
                speciallyCleanBean.setGarbageSize(nofound);
            }
        }
        File xiaochengxu = new File(ClearConstant.WECHAT_XIAOCHENGXU);
        File xiaochengxu2 = new File(ClearConstant.WECHAT_XIAOCHENGXU2);
        long microSize = 0;
        // Each existing folder's length is added to both the overall count and the small-soft
        // item; for example folders of 8 and 2 MiB give a 10 MiB item.
        if (xiaochengxu.exists()) {
            sizeCount += FileUtil.getDirLength(xiaochengxu);
            microSize += FileUtil.getDirLength(xiaochengxu);
        }
        if (xiaochengxu2.exists()) {
            sizeCount += FileUtil.getDirLength(xiaochengxu2);
            microSize += FileUtil.getDirLength(xiaochengxu2);
        }
        if (microSize > 0) {
            speciallyCleanBean.setSmallSoftSize(stringSize(microSize));
            speciallyCleanBean.setlSmallSoftSize(microSize);
        } else {
            speciallyCleanBean.setSmallSoftSize(nofound);
        }
        File gongzhong = new File(ClearConstant.WECHAT_GONGZHONG);
        long offAcc = 0;
        speciallyCleanBean.setCommonPath(ClearConstant.WECHAT_GONGZHONG);
        if (gongzhong.exists()) {
            offAcc = FileUtil.getDirLength(gongzhong);
            sizeCount += offAcc;
            // The folder can exist but hold nothing; then the text becomes nofound and the numeric
            // common size is left unchanged.
            if (offAcc > 0) {
                speciallyCleanBean.setCommonSize(stringSize(FileUtil.getDirLength(gongzhong)));
                speciallyCleanBean.setlCommonSize((FileUtil.getDirLength(gongzhong)));
            } else {
                speciallyCleanBean.setCommonSize(nofound);
            }
        } else {
            speciallyCleanBean.setCommonSize(nofound);
        }

        // The matching entries are stored in the bean so that deleteWechat can later remove
        // exactly the entries found by this scan.
        List<File> files = FileUtil.listFilesInDirWithFilter(ClearConstant.WECHAT_SERACH, ClearConstant.WECHAT_EMOJI);
        long emojiSize = 0;
        if (files != null && files.size() > 0) {
            speciallyCleanBean.setEmojis(files);
            for (int i = 0; i < files.size(); i++) {
                // Each entry is measured with getDirLength, so the result does not depend on
                // whether the entry is a file or a folder.
                emojiSize += FileUtil.getDirLength(files.get(i));
            }
            sizeCount += emojiSize;
        }
        if (emojiSize > 0) {
            speciallyCleanBean.setEmojiSize(stringSize(emojiSize));
            speciallyCleanBean.setEmojiLSize(emojiSize);
        } else {
            speciallyCleanBean.setEmojiSize(nofound);
        }
        addSize(sizeCount);

        FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(sizeCount);
        speciallyCleanBean.setFxAllSize(fileSize.mSize);
        speciallyCleanBean.setFxAllSizeNumber(sizeCount);
        speciallyCleanBean.setFxUnit(fileSize.mUnit.toString());
        // Unlike the QQ and DSP summary tasks, this one marks the bean with setSetAll(true) before
        // the count-up posts it.
        speciallyCleanBean.setSetAll(true);
        LogUtils.e("allSize1", fileSize.toFullString());
        setAllSize();
        setDataToUi(WECHAT);
    }

    /**
     * Combines files accepted by the WECHAT_AMR filter from WECHAT_SERACH and COMMON_WECHAT. A
     * null list from either source counts as 0 and is left out of the merged list.
     */
    private void getWeChatVoice(boolean isGetAgain) {
        speciallyCleanBean.setAudioSize(context.getResources().getString(R.string.voice_scanner));
        long oldAudioSize =0;
        oldAudioSize=speciallyCleanBean.getAudiolSize();
        List<File> fileVoices = FileUtil.listFilesInDirWithFilter(ClearConstant.WECHAT_SERACH, ClearConstant.WECHAT_AMR);
        List<File> weChatVoices = FileUtil.listFilesInDirWithFilter(ClearConstant.COMMON_WECHAT, ClearConstant.WECHAT_AMR);
        long voiceSize = 0;
        voiceSize += getWechatVoice(fileVoices);
        voiceSize += getWechatVoice(weChatVoices);
        if (voiceSize == 0) {
            speciallyCleanBean.setAudioSize(nofound);
            speciallyCleanBean.setAudiolSize(0);
        } else {
            speciallyCleanBean.setAudioSize(stringSize(voiceSize));
            speciallyCleanBean.setAudiolSize(voiceSize);
        }
        // The merged list replaces the bean's voice list, so the bean always holds this scan's
        // files, even when the list is empty.
        List<File> mVoiceLists = new ArrayList<>();
        if (fileVoices != null) {
            mVoiceLists.addAll(fileVoices);
        }
        if (weChatVoices != null) {
            mVoiceLists.addAll(weChatVoices);
        }
        speciallyCleanBean.setVoiceList(mVoiceLists);
        if (isGetAgain) {
            swapSize(oldAudioSize, voiceSize);
            speciallyCleanBean.setSetAll(false);
            setAllSize();
            setDataToUi(WECHAT);
        } else {
            addSize(voiceSize);
            speciallyCleanBean.setSetAll(true);
            setPostData(WECHAT);
        }
    }

    /**
     * Adds three sources: the direct children of each common folder whose names end with
     * WECHAT_PIC, and the files under WECHAT_SERACH accepted by the same filter. For example, 3
     * MiB, 0 and 7 MiB make 10 MiB.
     */
    private void getWechatPicSize(File commonFile, File commonFile2, boolean isGetAgain) {
        speciallyCleanBean.setPicSize(context.getResources().getString(R.string.voice_scanner));
        long oldPicSize=0;
        oldPicSize=speciallyCleanBean.getPicLSize();
        long picSize = 0;
        picSize += getSize(commonFile, ClearConstant.WECHAT_PIC);
        picSize += getSize(commonFile2, ClearConstant.WECHAT_PIC);

        List<File> fileVoices = FileUtil.listFilesInDirWithFilter(ClearConstant.WECHAT_SERACH, ClearConstant.WECHAT_PIC);
        if (fileVoices != null && fileVoices.size() > 0) {
            for (int i = 0; i < fileVoices.size(); i++) {
                picSize += FileUtil.getFileLength(fileVoices.get(i));
            }
        }
        if (picSize == 0) {
            speciallyCleanBean.setPicSize(nofound);
        } else {
            speciallyCleanBean.setPicSize(stringSize(picSize));
            speciallyCleanBean.setPicLSize(picSize);
        }
        if (isGetAgain) {
            swapSize(oldPicSize, picSize);
            speciallyCleanBean.setSetAll(false);
            setAllSize();
            setDataToUi(WECHAT);
        } else {
            speciallyCleanBean.setSetAll(true);
            addSize(picSize);
            setPostData(WECHAT);
        }
    }

    /**
     * Same three-source sum as the picture task, using the WECHAT_VIDEO suffix and filter.
     */
    private void getWechatVideoSize(File commonFile, File commonFile2, boolean isGetAgain) {
        speciallyCleanBean.setVideoSize(context.getResources().getString(R.string.voice_scanner));
        long oldVideoSize=0;
        oldVideoSize=speciallyCleanBean.getVideoLSize();
        long movieSize = 0;
        movieSize += getSize(commonFile, ClearConstant.WECHAT_VIDEO);
        movieSize += getSize(commonFile2, ClearConstant.WECHAT_VIDEO);
        List<File> videoFiles = FileUtil.listFilesInDirWithFilter(ClearConstant.WECHAT_SERACH, ClearConstant.WECHAT_VIDEO);
        if (videoFiles != null && videoFiles.size() > 0) {
            for (int i = 0; i < videoFiles.size(); i++) {
                movieSize += FileUtil.getFileLength(videoFiles.get(i));
            }
        }
        if (movieSize == 0) {
            speciallyCleanBean.setVideoSize(nofound);
        } else {
            speciallyCleanBean.setVideoSize(stringSize(movieSize));
            speciallyCleanBean.setVideoLSize(movieSize);
        }
        if (isGetAgain) {
            swapSize(oldVideoSize, movieSize);
            speciallyCleanBean.setSetAll(false);
            setAllSize();
            setDataToUi(WECHAT);
        } else {
            addSize(movieSize);
            speciallyCleanBean.setSetAll(true);
            setPostData(WECHAT);
        }
    }

    /**
     * Sums the files listed in the two document folders; a missing or empty folder contributes 0.
     */
    private void getWechatDocuSize(boolean isGetAgain) {
        speciallyCleanBean.setDoucSize(context.getResources().getString(R.string.voice_scanner));
        List<File> fileListAll = FileUtils.listFilesInDir(ClearConstant.WECHAT_DOCU);
        List<File> fileListAll2 = FileUtils.listFilesInDir(ClearConstant.WECHAT_DOCU1);
        long oldDoucSize=0;
        oldDoucSize=speciallyCleanBean.getDoucLSize();
        long doducSize = 0;
        doducSize += getWechatDocu(fileListAll);
        doducSize += getWechatDocu(fileListAll2);
        if (doducSize > 0) {
            speciallyCleanBean.setDoucSize(stringSize(doducSize));
            speciallyCleanBean.setDoucLSize(doducSize);
        } else {
            speciallyCleanBean.setDoucSize(nofound);
        }
        if (isGetAgain) {
            speciallyCleanBean.setSetAll(false);
            swapSize(oldDoucSize, doducSize);
            setAllSize();
            setDataToUi(WECHAT);
        } else {
            addSize(doducSize);
            speciallyCleanBean.setSetAll(true);
            setPostData(WECHAT);
        }
    }
    /**
     * size is volatile, so every thread sees the latest value, but += is still a separate read and
     * write; the static lock keeps two tasks from losing an addition.
     */
    private  void addSize(long oldSize){
        synchronized (lock) {
            size += oldSize;
        }
    }

    /**
     * Swaps one item's old size for its new one in the bean's total, under the same lock, so two
     * item rescans cannot lose each other's change.
     */
    private void swapSize(long oldSize, long newSize) {
        synchronized (lock) {
            // The new total starts from the bean's last published total, not from size. For
            // example, a total of 500 MiB with a picture item going from 100 to 40 MiB gives 440
            // MiB.
            size = speciallyCleanBean.getAllSizeNumber() - oldSize + newSize;
            setAllSize();
        }
    }

    /**
     * Sums the lengths of the given files; a null or empty list gives 0.
     */
    private long getWechatDocu(List<File> docuLists) {
        long docuSizes = 0;
        if (docuLists != null && docuLists.size() > 0) {
            for (File doucFile : docuLists) {
                if ((!MimeTypes.isPicture(doucFile)) | (!MimeTypes.isVideo(doucFile))) {
                    docuSizes += FileUtil.getFileLength(doucFile);
                }
            }
        }
        return docuSizes;
    }

    /**
     * Copies size into the bean as a display number with unit and as a raw byte count. It is
     * synchronized on the presenter instance, not on the static lock.
     */
    private synchronized void setAllSize() {
        FormatUtil.FileSize fileFillInfo = FormatUtil.formatFileSize(size);
        speciallyCleanBean.setAllSize(fileFillInfo.mSize);
        speciallyCleanBean.setAllSizeNumber(size);
        speciallyCleanBean.setUnit(fileFillInfo.mUnit.toString());
    }

    /**
     * Item tasks end here: the bean is stamped with the branch type and posted without starting
     * the count-up. If the bean was never set, nothing is posted.
     */
    private void setPostData(int type) {
        if (speciallyCleanBean == null) {
            return;
        }
        setAllSize();
        speciallyCleanBean.setDataType(type);
        speciallyCleanBean.setSetDataToView(true);
        postData();
    }

    /**
     * Sums file lengths from a possibly null list; null or empty gives 0.
     */
    private long getWechatVoice(List<File> voiceFiles) {
        long voiceSize = 0;
        if (voiceFiles != null && voiceFiles.size() > 0) {
            for (File voiceFile : voiceFiles) {
                voiceSize += FileUtil.getFileLength(voiceFile);
            }
        }
        return voiceSize;
    }

    /**
     * Sums files under QQ_VOICE accepted by the QQ_SERACH_VOICE filter. The list is stored in the
     * bean only when it is non-empty, so an empty result leaves an earlier list in place.
     */
    private void getQqVoice(boolean isGetAgain) {
        speciallyCleanBean.setAudioSize(context.getResources().getString(R.string.voice_scanner));
        long oldAudioSize=0;
        oldAudioSize=speciallyCleanBean.getAudiolSize();
        List<File> videoQqList = FileUtil.listFilesInDirWithFilter(ClearConstant.QQ_VOICE, ClearConstant.QQ_SERACH_VOICE);
        long qqVideoSize = 0;
        speciallyCleanBean.setVideoPath(ClearConstant.QQ_VOICE);
        if (videoQqList != null && videoQqList.size() > 0) {
            speciallyCleanBean.setVoiceList(videoQqList);
            for (int i = 0; i < videoQqList.size(); i++) {
                qqVideoSize += FileUtil.getFileLength(videoQqList.get(i));
            }
        }
        if (qqVideoSize > 0) {
            speciallyCleanBean.setAudioSize(stringSize(qqVideoSize));
            speciallyCleanBean.setAudiolSize(qqVideoSize);
        } else {
            speciallyCleanBean.setAudioSize(nofound);
        }
        if (isGetAgain) {
            swapSize(oldAudioSize, qqVideoSize);
            speciallyCleanBean.setSetAll(false);
            setAllSize();
            setDataToUi(QQ);
        } else {
            addSize(qqVideoSize);
            speciallyCleanBean.setSetAll(true);
            setPostData(QQ);
        }
    }

    /**
     * Formats a byte count as one display string through FormatUtil, used for every per-item text
     * in the bean.
     */
    private String stringSize(long size) {
        FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(size);
        return fileSize.toFullString();
    }

    /**
     * Counts only the direct children of the folder whose names end with type, filtered by
     * MyFilter. File.list returns null for a missing folder, and the sum is then 0.
     */
    private long getSize(File commonFolder, String type) {
        long mSize = 0;
        File commFolder = commonFolder;
        String[] commFiles = commFolder.list(new MyFilter(type));
        if (commFiles != null && commFiles.length > 0) {
            for (String file : commFiles) {
                // The path is rebuilt from the folder path and the child name, because File.list
                // returns names only.
                mSize += FileUtil.getFileLength(commFolder.getPath() + "/" + file);
            }
        }
        return mSize;
    }

    private void plusSize(long oldSize) {
        addSize(oldSize);
    }

    /**
     * Posts the bean, then counts up from 0 to size on the calling pool thread. It sleeps 10 ms
     * per step and sends each value to the UI thread. size is re-read on every step, so the target
     * follows tasks that finish while it runs.
     */
    private void setDataToUi(int type) {
        long interger;
        // Totals between 1,048,576,000 and 3,145,728,000 bytes step by 2 MiB, and all others by 1
        // MiB. For example, 2 GiB (2,147,483,648 bytes) steps by 2,097,152 bytes, which takes 1024
        // steps of 10 ms, about 10 s.
        if (size > 1024 * 1024 * 1000 && size < 1024L * 1024 * 1000 * 3) {
            interger = 1024 * 1024 * 2;
        } else {
            interger = 1024 * 1024;
        }
        // larger totals count up in bigger steps
        if (size > 3000 * interger) {
            // For example, 7 GiB is more than 3000 MiB, so the step becomes 5 MiB and the count
            // takes about 1434 steps.
            interger *= 5;
        }
        if (speciallyCleanBean != null) {
            speciallyCleanBean.setDataType(type);
            speciallyCleanBean.setSetDataToView(true);
            postData();
        }
        long every = 0;
        try {
            // A size of 0 skips the loop and finishes at 0. The last step is clamped so that the
            // view never sees more than size.
            while (!isStop && every < size) {
                every += interger;
                if (every > size) {
                    every = size;
                }
                Thread.sleep(10);
                delayedPostData(every);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // view is read once into a local so that a detach between the check and the call cannot
        // cause a null dereference.
        ClearContact.ClearView currentView = view;
        if (currentView != null)
            currentView.scannerFinish(every);
    }

    private void delayedPostData(final long dSize) {
        // The attached view must be an Activity, because the update has to run through its UI
        // thread.
        ClearContact.ClearView currentView = view;
        if (currentView == null) {
            return;
        }
        ((Activity) currentView).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(dSize);
                // view is read again on the UI thread because detachView may have run after the
                // update was posted.
                if (fileSize == null || view == null) {
                    return;
                }
                view.getAllSize(fileSize);
            }
        });

    }

    private void postData() {
        // A sticky post stays stored, so a subscriber that registers later still receives the
        // latest bean.
        EventBus.getDefault().postSticky(speciallyCleanBean);
    }

    /**
     * Read by the count-up loop in setDataToUi; ScannerFile clears it and detachView sets it.
     */
    public boolean isStop = false;

    /**
     * Deletes the selected DSP folders. deletSize comes from the caller and decides the outcome: a
     * positive value opens the clearing screen with type 3 and schedules a rescan, and anything
     * else calls view.noFund().
     */
    public void delteDsp(boolean isCacheClear, boolean isHredClear, boolean isVideoClear, Activity activity, long deletSize) {
        if (isCacheClear) {
            File cacheDir = new File(ClearConstant.DYCACHE1);
            if (cacheDir.exists()) {
                FileUtil.deleteDir(cacheDir);
            }
            File kuaishou = new File(ClearConstant.KUAISHOU);
            if (kuaishou.exists()) {
                FileUtil.deleteDir(kuaishou);
            }

            // Storing the current time makes scans leave out the random extra size for the next
            // four hours. Removing dsp_key lets the next scan store the value again.
            long nowTime = System.currentTimeMillis();
            Sp.getSp(context).putLong(Constant.DOYIN, nowTime);
            Sp.getSp(context).remove(dsp_key);
        }
        if (isHredClear) {
            File ddata = new File(ClearConstant.DYCACHE2);
            File dredata = new File(ClearConstant.DYCACHE3);
            FileUtil.deleteDir(ddata);
            FileUtil.deleteDir(dredata);
        }
        // Clears the summary byte count in the bean before the rescan fills it again.
        speciallyCleanBean.setFxAllSizeNumber(0L);
        if (deletSize > 0) {
            FormatUtil.FileSize deletedSize = FormatUtil.formatFileSize(deletSize);
            ClearingActivity.startAct(activity, deletedSize.mSize, deletedSize.mUnit.toString(), 3,deletSize);
            LogUtils.e("delateSize", deletedSize.toFullString());
            speciallyCleanBean.setlGarbageSize(0);
            // After 1.5 s, scannerDsp runs on the Handler's thread; it only submits tasks, so that
            // thread is not blocked.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scannerDsp();
                }
            }, 1500);
        } else {
            // A view must still be attached here, because view is used without a null check.
            view.noFund();
        }
    }

    /**
     * Same sequence as delteDsp for the QQ folders: delete, record the clean time, remove qq_key,
     * then open the clearing screen with type 2 or call noFund.
     */
    public void delteQq(boolean isCacheClear, boolean isHredClear, boolean isZoneClear, Activity activity, long deletSize) {
        if (isCacheClear) {
            File cacheDir = new File(ClearConstant.QQ_CACHE);
            if (cacheDir.exists()) {
                FileUtil.deleteDir(cacheDir);
            }

            long nowTime = System.currentTimeMillis();
            Sp.getSp(context).putLong(Constant.QQ, nowTime);
            Sp.getSp(context).remove(qq_key);
        }
        if (isZoneClear) {
            File qzone = new File(ClearConstant.QQ_ZONE);
            FileUtil.deleteDir(qzone);
        }
        if (isHredClear) {
            File qHredm = new File(ClearConstant.QQ_HEAD);
            FileUtil.deleteDir(qHredm);
        }
        speciallyCleanBean.setFxAllSizeNumber(0L);
        if (deletSize > 0) {
            FormatUtil.FileSize deletedSize = FormatUtil.formatFileSize(deletSize);
            ClearingActivity.startAct(activity, deletedSize.mSize, deletedSize.mUnit.toString(), 2,deletSize);
            LogUtils.e("delateSize", deletedSize.toFullString());
            speciallyCleanBean.setlGarbageSize(0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scannerQq();
                }
            }, 1500);
        } else {
            view.noFund();
        }
    }

    /**
     * Same sequence for the WECHAT folders and emojis, with type 1 for the clearing screen. It
     * records the time under Constant.WECHAT only when the garbage folder is cleared.
     */
    public void deleteWechat(boolean isGarbageClear, boolean isMicpClear, boolean isOffAccount, boolean isEmojiClear, Activity activity, long deletSize) {
        if (isGarbageClear) {
            File cacheDir = new File(ClearConstant.WECHAT_CACHE);
            if (cacheDir.exists()) {
                FileUtil.deleteDir(cacheDir);
            }
            long nowTime = System.currentTimeMillis();
            Sp.getSp(context).putLong(Constant.WECHAT, nowTime);
            Sp.getSp(context).remove(we_key);
        }
        if (isOffAccount) {
            File gongzhong = new File(ClearConstant.WECHAT_GONGZHONG);
            FileUtil.deleteDir(gongzhong);
        }
        if (isMicpClear) {
            File wsmallapp1 = new File(ClearConstant.WECHAT_XIAOCHENGXU);
            File wsmallapp2 = new File(ClearConstant.WECHAT_XIAOCHENGXU2);
            FileUtil.deleteDir(wsmallapp1);
            FileUtil.deleteDir(wsmallapp2);
        }
        if (isEmojiClear) {
            // Deletes the emoji entries recorded by the last summary scan, not a fresh listing; if
            // no scan has filled the list, nothing is removed.
            List<File> emojis = speciallyCleanBean.getEmojis();
            if (emojis != null && emojis.size() > 0) {
                for (int i = 0; i < emojis.size(); i++) {
                    FileUtil.deleteDir(emojis.get(i));
                }
            }
        }
        speciallyCleanBean.setFxAllSizeNumber(0L);
        if (deletSize > 0) {
            FormatUtil.FileSize deletedSize = FormatUtil.formatFileSize(deletSize);
            ClearingActivity.startAct(activity, deletedSize.mSize, deletedSize.mUnit.toString(), 1,deletSize);
            speciallyCleanBean.setlGarbageSize(0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scannerWe();
                }
            }, 1500);
        } else {
            view.noFund();
        }
    }

    /**
     * Accepts a name when it ends with the given suffix, case-sensitively; getSize passes it to
     * File.list so that only direct children are matched.
     */
    public static class MyFilter implements FilenameFilter {
        private String type;

        public MyFilter(String type) {
            this.type = type;
        }

        public boolean accept(File dir, String name) {
            return name.endsWith(type);
        }
    }
}
