/*
 * Feeds an ExpandableListView with notifications grouped by app. Each group row shows an app's
 * name, icon and number of child notifications, and each child row shows one notification's title,
 * content and time. Data arrives through setDatas, which swaps in the list and triggers a redraw,
 * and every group and child accessor indexes into that same list. Both row types reuse recycled
 * views through holders kept in the view tag. Group icons are loaded from the posting app's own
 * resources by getSmallIcon, with a bundled default when that fails.
 */
package com.seltetix.clear.ui.home.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltetix.clear.R;
import com.seltetix.clear.bean.NotificationBean;

import java.util.List;

public class ExpandableListviewAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Shared by every accessor; it is null until setDatas is called, and while null both count
     * methods report zero.
     */
    private List<NotificationBean> beans;

    public ExpandableListviewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear on the next redraw.
     */
    public void setDatas(List<NotificationBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (beans == null) {
            return 0;
        }
        // A group whose child list is null counts as having no children instead of throwing.
        if (beans.get(groupPosition).getChildBeans() == null) {
            return 0;
        }
        return beans.get(groupPosition).getChildBeans().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return beans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return beans.get(groupPosition).getChildBeans().get(childPosition);
    }

    /**
     * Group ids are the group positions, and child ids are the child positions within their group.
     */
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
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once and cached in the tag; recycled rows read that holder back
        // instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notific_group, parent, false);

            groupViewHolder = new GroupViewHolder();
            groupViewHolder.app_name = convertView.findViewById(R.id.tv_app_name);
            groupViewHolder.appIcon = convertView.findViewById(R.id.iv_app_icon);
            groupViewHolder.notific_number = convertView.findViewById(R.id.tv_number);
            groupViewHolder.iv_right = convertView.findViewById(R.id.iv_right);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // The arrow is set on every bind because a recycled row may still show the other state.
        if (isExpanded) {
            groupViewHolder.iv_right.setImageResource(R.mipmap.icon_pack_up);
        } else {
            groupViewHolder.iv_right.setImageResource(R.mipmap.icon_drop_down);
        }

        groupViewHolder.app_name.setText(beans.get(groupPosition).getAppName());
        Bitmap bitmap = getSmallIcon(context, beans.get(groupPosition).getPackName(), beans.get(groupPosition).getIcon());
        // A null bitmap means the icon could not be loaded from the other package, so the local
        // default icon is shown.
        if (bitmap != null) {
            groupViewHolder.appIcon.setImageBitmap(bitmap);
        } else {
            groupViewHolder.appIcon.setImageResource(R.mipmap.notification_clean_icon_default);
        }

        // The count is the child list size plus a suffix, e.g. three children show "3条".
        int size=beans.get(groupPosition).getChildBeans().size();
        groupViewHolder.notific_number.setText(size + "条");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notificatin_child, parent, false);

            childViewHolder = new ChildViewHolder();
            childViewHolder.notific_title = convertView.findViewById(R.id.tv_title);
            childViewHolder.notific_content = convertView.findViewById(R.id.tv_content);
            childViewHolder.notific_time = convertView.findViewById(R.id.tv_time);
            childViewHolder.item_vew = convertView.findViewById(R.id.item_view);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        childViewHolder.notific_title.setText(beans.get(groupPosition).getChildBeans().get(childPosition).getTitle());
        childViewHolder.notific_content.setText(beans.get(groupPosition).getChildBeans().get(childPosition).getContent());
        childViewHolder.notific_time.setText(beans.get(groupPosition).getChildBeans().get(childPosition).getTime());

        // Only the first child of each group shows item_view. Visibility is set in both branches
        // because a recycled row may carry the other state.
        if (childPosition == 0) {
            childViewHolder.item_vew.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.item_vew.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Builds a context for another installed package and loads a drawable from its resources by
     * id. Any failure is caught and returns null: a missing package, an unknown id, or a drawable
     * that is not a BitmapDrawable and so fails the cast.
     */
    public static Bitmap getSmallIcon(Context context, String packageName, int larseIcon) {
        Bitmap bitmap = null;
        try {
            Context c = context.createPackageContext(packageName, 0);
            Drawable icon = c.getResources().getDrawable(larseIcon);
            if (icon != null) {
                bitmap = ((BitmapDrawable) icon).getBitmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Caches a group row's views so findViewById runs only when the row is first inflated.
     */
    static class GroupViewHolder {
        ImageView appIcon;
        TextView app_name;
        TextView notific_number;
        ImageView iv_right;
    }

    static class ChildViewHolder {
        View item_vew;
        TextView notific_title;
        TextView notific_content;
        TextView notific_time;
    }
}
