/*
 * Shows installed apps as rows with icon, name, size and install date, and tracks which rows the
 * user has ticked for uninstalling. Each checkbox change stores its state per package name,
 * updates the list of selected packages, and recomputes a summary of count and summed size that
 * goes to the ChooseListener. uninstallApps asks AppUtils to uninstall every selected package.
 * removeItem is later called with a "package:"-prefixed name, drops that row and its selection,
 * and re-sends the summary; the state map, the selection list and the summary bean are shared by
 * all rows.
 */
package com.seltetix.clear.ui.deep_clean.app_uninstall;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.qualalia.filemanager.bean.AppInfo;
import com.qualalia.filemanager.util.FormatUtil;
import com.qualalia.filemanager.util.ToastUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseAdapter;
import com.seltetix.clear.base.BaseViewHolder;
import com.seltetix.clear.bean.UninstallBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应用管理  卸载
 */

public class AppManagerAdapter extends BaseAdapter<AppInfo, BaseViewHolder> {

    private Context mContext;
    /**
     * Package names currently ticked, in tick order and held once each; this list drives both the
     * summary and the batch uninstall.
     */
    private List<String> packages;
    private List<UninstallBean> apps;
    /**
     * One bean is reused for every summary, so the listener receives the same instance each time
     * and any held reference sees later updates.
     */
    UninstallBean uninstallBean;
    private  ChooseListener chooseListener;
    /**
     * Tick state keyed by package name, so a recycled row can restore the state of the app it now
     * shows; apps never touched have no entry.
     */
    private HashMap<String,Boolean> map =new HashMap<>();

    public void setChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public AppManagerAdapter(Context context, List<AppInfo> list) {
        super(R.layout.item_app_manager, list);
        mContext = context;
         packages = new ArrayList<>();
        apps =new ArrayList<>();
        uninstallBean =new UninstallBean();
    }

    /**
     * Empties the backing list in place and sends no change notification.
     */
    public void clearDatas() {
        if (mData != null) {
            mData.clear();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppInfo item) {
        // The size is formatted by FormatUtil, and the install time in milliseconds becomes a
        // year.month.day date string.
        helper.setImageDrawable(R.id.iv_app_icon, item.getDrawable())
                .setText(R.id.tv_app_name, item.getName())
                .setText(R.id.tv_app_size, FormatUtil.formatFileSize(item.getSize()).toString())
                .setText(R.id.tv_app_install_time, TimeUtils.millis2String(item.getInstallTime(), "yyyy.MM.dd"));
        CheckBox checkBox = helper.getView(R.id.iv_uninstall);
        // A fresh listener is attached on every bind, so a recycled checkbox always reports for
        // the item it currently shows. Because it is attached before setChecked below, restoring a
        // state that differs from the box's previous one also runs this listener, which writes the
        // same value back.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                map.put(item.getPackageName(),isChecked);
                if(isChecked){
                    // The contains check keeps each package in the list only once, even if the
                    // listener fires with true again.
                    if(!packages.contains(item.getPackageName())){
                        packages.add(item.getPackageName());
                        addAppsInfo();
                    }
                }else {
                     packages.remove(item.getPackageName());
                     addAppsInfo();
                }
            }
        });

        // Untouched apps default to unchecked, so a tick left on a recycled view does not carry
        // over.
        if(map.get(item.getPackageName())!=null){
            checkBox.setChecked(map.get(item.getPackageName()));
        }else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Adds up the size of every row whose package name is in the selection. For example, ticking a
     * 10 MB app and a 5 MB app gives a count of "2" and the formatted size of 15 MB. With nothing
     * selected, only the chosen flag changes; the count and size keep their last values.
     */
    private void addAppsInfo() {
        if(packages.size()>0){
            long packagesize =0;
            // Every row is compared with every selected name, and rows or selections with empty
            // names are skipped.
            for (int j = 0;j<mData.size(); j++){
                String packagename = mData.get(j).getPackageName();
                for (int i= 0;i<packages.size();i++){
                    if(!StringUtils.isEmpty(packagename) && !StringUtils.isEmpty( packages.get(i))){
                        if(packagename.equals(packages.get(i))){
                            packagesize=packagesize+mData.get(j).getSize();
                        }
                    }
                }
            }
            uninstallBean.setNummber(packages.size()+"");
            uninstallBean.setSize(FormatUtil.formatFileSize(packagesize).toString());
            uninstallBean.setChoosed(true);
        }else {
            uninstallBean.setChoosed(false);
        }
        if(chooseListener!=null){
            chooseListener.choose(uninstallBean);
        }
    }

    /**
     * 批量卸载应用
     */
    public void uninstallApps() {
        // The try covers the whole loop, so an exception on one package stops the rest and shows a
        // single failure toast.
        try {
            if (packages.size()>0){
                for (String pack:packages) {
                    AppUtils.uninstallApp(mContext, pack);
                }
            }
        } catch (Exception e) {
            ToastUtil.showToast(mContext, "卸载失败");
            e.printStackTrace();
        }
    }

    /**
     * 移除app item
     *
     * @param packageName 包名
     */
    public void removeItem(final String packageName) {
        // Rows hold bare package names, so each one is prefixed with "package:" before it is
        // compared with the incoming name.
        for (int i = 0; i < mData.size(); i++) {
            if (("package:" + mData.get(i).getPackageName()).equals(packageName)) {
                mData.remove(i);
                notifyItemRemoved(i);
            }
        }
        if(packages.size()>0){
            // Walks backwards, so removing by index does not shift entries that have not been
            // visited yet.
            for (int i = packages.size()-1; i >= 0; i--) {
                if (packageName.equals("package:" + packages.get(i))) {
                    packages.remove(i);
                }
            }
            // The summary is re-sent only when something was selected before this removal.
            addAppsInfo();
        }

    }

    /**
     * Receives the selection summary after every tick, untick or removal that changes it.
     */
    public interface ChooseListener{
         void choose(UninstallBean bean);
    }

}
