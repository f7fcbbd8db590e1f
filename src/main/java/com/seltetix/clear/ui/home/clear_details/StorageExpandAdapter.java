/*
 * Backs the junk-details expandable list; every entry of mData must be a JunkType group whose
 * sub-items are JunkInfo rows. lastGroupCheck keeps group and child checks consistent.
 * setGroupChecked pushes a group's state down to its children, and onChildCheckChanged pulls the
 * children's state up to the group. notifyDataSetChanged finds groups whose check was changed from
 * outside and syncs them before redrawing. After each such redraw the checked children are summed
 * and posted, and every group change is also written to ClearDeatilsActivity.saveInfo under the
 * group's title.
 */
package com.seltetix.clear.ui.home.clear_details;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.qualalia.filemanager.bean.JunkGroup;
import com.qualalia.filemanager.bean.JunkInfo;
import com.qualalia.filemanager.bean.JunkType;
import com.qualalia.filemanager.bean.entity.MultiItemEntity;
import com.qualalia.filemanager.event.JunkTypeClickEvent;
import com.qualalia.filemanager.util.FormatUtil;
import com.qualalia.filemanager.util.RxBus.RxBus;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.event.AdapterTotalJunkSizeEvent;
import com.seltetix.clear.databinding.ItemJunkChildBinding;
import com.seltetix.clear.databinding.ItemJunkTypeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 清理详情的可展开列表：分组是 JunkType，子项是扫描到的 JunkInfo。
 * 点分组标题通过 RxBus 发 JunkTypeClickEvent（由页面展开或收起）；勾选变化后通过 RxBus 发
 * AdapterTotalJunkSizeEvent（勾选子项的大小合计）。分组的勾选代表整组，勾上或取消会带上组里所有子项，
 * 并记进 ClearDeatilsActivity.saveInfo，下次进入时恢复。
 */
public class StorageExpandAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<MultiItemEntity> mData;
    /**
     * 上一次同步时各组的勾选状态，用来发现外面（全选按钮）直接改了分组的勾选
     */
    private List<Boolean> lastGroupCheck = new ArrayList<>();

    public StorageExpandAdapter(Context context, List<MultiItemEntity> data) {
        this.mContext = context;
        // A null list becomes an empty one, so every later loop sees zero groups. Each entry is
        // cast to JunkType here, so an entry of any other type fails at construction.
        this.mData = data == null ? new ArrayList<>() : data;
        for (int i = 0; i < mData.size(); i++) {
            lastGroupCheck.add(getJunkType(i).isCheck());
        }
    }

    public List<MultiItemEntity> getData() {
        return mData;
    }

    /**
     * 把扫描结果的第 i 组放进第 i 个分组，子项的勾选跟随分组的勾选。
     */
    public void setData(JunkGroup junkGroup) {
        if (junkGroup == null) {
            return;
        }
        // Stops at whichever is shorter, the adapter's groups or JunkGroup.GROUP_COUNT; scan
        // groups past that are ignored. Children are appended to what a group already holds, and
        // nothing here clears them first.
        for (int i = 0; i < mData.size() && i < JunkGroup.GROUP_COUNT; i++) {
            JunkType junkType = getJunkType(i);
            long size = 0;
            for (JunkInfo info : junkGroup.getJunkList(i)) {
                // New children take the group's current check, so an unchecked group brings its
                // files in unchecked.
                info.setCheck(junkType.isCheck());
                junkType.addSubItem(info);
                size += info.getSize();
            }
            // The label counts every child added in this call, checked or not. For example, files
            // of 1 MB and 512 KB give 1572864 bytes, which FormatUtil formats.
            junkType.setTotalSize(FormatUtil.formatFileSize(size).toString());
        }
        // Goes through the override below, so groups are synced and the checked total is posted.
        notifyDataSetChanged();
    }

    /**
     * 分组右边显示的大小，如 "1.5MB"
     */
    public void setItemTotalSize(int position, String totalSize) {
        // Out-of-range positions are ignored. This calls super directly, so no group sync runs and
        // no total is posted for a label change.
        if (position >= 0 && position < mData.size()) {
            getJunkType(position).setTotalSize(totalSize);
            super.notifyDataSetChanged();
        }
    }

    /**
     * 刷新前先把被直接改过勾选的分组同步到它的子项，刷新后重新发一次勾选合计。
     */
    @Override
    public void notifyDataSetChanged() {
        for (int i = 0; i < mData.size(); i++) {
            JunkType junkType = getJunkType(i);
            boolean last = i < lastGroupCheck.size() && lastGroupCheck.get(i);
            // Example: code outside the adapter sets group 2 to checked while lastGroupCheck holds
            // false for it. The mismatch makes setGroupChecked tick all of group 2's children and
            // record true, so the next pass sees no change.
            if (i >= lastGroupCheck.size() || junkType.isCheck() != last) {
                setGroupChecked(i, junkType.isCheck());
            }
        }
        super.notifyDataSetChanged();
        // Posted after every call, even when nothing changed, so listeners get a fresh total on
        // each redraw request.
        postTotalSize();
    }

    private void setGroupChecked(int groupPosition, boolean isCheck) {
        JunkType junkType = getJunkType(groupPosition);
        junkType.setCheck(isCheck);
        if (junkType.getSubItems() != null) {
            for (JunkInfo info : junkType.getSubItems()) {
                info.setCheck(isCheck);
            }
        }
        // Pads with false so that set() below has a slot at groupPosition.
        while (lastGroupCheck.size() <= groupPosition) {
            lastGroupCheck.add(false);
        }
        lastGroupCheck.set(groupPosition, isCheck);
        // Keyed by group title, so two groups with the same title share one saved state.
        ClearDeatilsActivity.saveInfo.put(junkType.getTitle(), isCheck);
    }

    /**
     * 子项勾选变化后：全部子项都勾上时分组才算勾上。
     */
    private void onChildCheckChanged(int groupPosition) {
        JunkType junkType = getJunkType(groupPosition);
        // A group with no children, or a null list of them, counts as all checked.
        boolean all = true;
        if (junkType.getSubItems() != null) {
            for (JunkInfo info : junkType.getSubItems()) {
                if (!info.isCheck()) {
                    all = false;
                    break;
                }
            }
        }
        junkType.setCheck(all);
        // Recorded before notifying, so the sync loop does not take this as an outside change and
        // push it back down to the children.
        lastGroupCheck.set(groupPosition, all);
        ClearDeatilsActivity.saveInfo.put(junkType.getTitle(), all);
        notifyDataSetChanged();
    }

    private void postTotalSize() {
        // Only children are summed, so the group labels set by setData play no part in the total.
        long size = 0;
        for (int i = 0; i < mData.size(); i++) {
            List<JunkInfo> infos = getJunkType(i).getSubItems();
            if (infos != null) {
                for (JunkInfo info : infos) {
                    if (info.isCheck()) {
                        size += info.getSize();
                    }
                }
            }
        }
        FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(size);
        // The event carries the raw byte count alongside the formatted number and unit.
        RxBus.getDefault().post(new AdapterTotalJunkSizeEvent(size, fileSize.mSize, fileSize.mUnit.toString()));
    }

    private JunkType getJunkType(int groupPosition) {
        return (JunkType) mData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<JunkInfo> infos = getJunkType(groupPosition).getSubItems();
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChildrenCount reports 0 for a null list, so the list does not ask for a child of such
        // a group.
        return getJunkType(groupPosition).getSubItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, matching getGroupId and getChildId.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ItemJunkTypeBinding binding;
        // Rows are reused: the binding is kept as the view's tag, so a recycled view skips
        // inflation.
        if (convertView == null) {
            binding = ItemJunkTypeBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemJunkTypeBinding) convertView.getTag();
        }
        final JunkType junkType = getJunkType(groupPosition);
        binding.tvTitle.setText(junkType.getTitle());
        binding.tvTotalSize.setText(junkType.getTotalSize());
        // An expanded group shows the drop-down arrow in place of its type icon.
        binding.ivIcon.setImageResource(isExpanded ? R.mipmap.icon_drop_down : junkType.getIconResourceId());
        binding.cbJunk.setChecked(junkType.isCheck());
        // Listeners are set again on every bind because a reused row may now show a different
        // group.
        binding.cbJunk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the group and all its children. The sync loop in notifyDataSetChanged then
                // sees no mismatch, because setGroupChecked has already updated lastGroupCheck,
                // and it posts the new total.
                setGroupChecked(groupPosition, !junkType.isCheck());
                notifyDataSetChanged();
            }
        });
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page decides whether to expand or collapse; isExpanded is the state at the
                // time this row was bound.
                RxBus.getDefault().post(new JunkTypeClickEvent(isExpanded, groupPosition));
            }
        });
        return binding.getRoot();
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemJunkChildBinding binding;
        if (convertView == null) {
            binding = ItemJunkChildBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemJunkChildBinding) convertView.getTag();
        }
        final JunkInfo info = (JunkInfo) getChild(groupPosition, childPosition);
        binding.tvTitle.setText(info.getName());
        binding.tvTotalSize.setText(FormatUtil.formatFileSize(info.getSize()).toString());
        binding.ivIcon.setImageDrawable(getIcon(info));
        binding.cbJunk.setChecked(info.isCheck());
        // Tapping the check box or anywhere on the row toggles the same item, then recomputes the
        // group check.
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setCheck(!info.isCheck());
                onChildCheckChanged(groupPosition);
            }
        };
        binding.cbJunk.setOnClickListener(toggle);
        binding.getRoot().setOnClickListener(toggle);
        return binding.getRoot();
    }

    /**
     * 有包名的用应用图标，安装包用包里的图标，其它用通用文件图标
     */
    private Drawable getIcon(JunkInfo info) {
        PackageManager pm = mContext.getPackageManager();
        try {
            // An unknown package throws NameNotFoundException, which is caught below, so the .apk
            // path is not tried and the generic icon is used.
            if (info.getPackageName() != null) {
                return pm.getApplicationIcon(info.getPackageName());
            }
            String path = info.getPath();
            if (path != null && path.toLowerCase().endsWith(".apk")) {
                PackageInfo packageInfo = pm.getPackageArchiveInfo(path, 0);
                if (packageInfo != null && packageInfo.applicationInfo != null) {
                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    // loadIcon reads resources from the source paths, so both are pointed at the
                    // archive file.
                    appInfo.sourceDir = path;
                    appInfo.publicSourceDir = path;
                    return appInfo.loadIcon(pm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when there is no package name, the file is not a readable .apk, or a lookup
        // threw.
        return mContext.getResources().getDrawable(R.mipmap.deepclean_othersclean_icon_others);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
