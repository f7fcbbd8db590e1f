/*
 * Supplies a pager with one PictureDetailFragment per path, in list order; the list is kept by
 * reference, and a null list gives zero pages.
 */
package com.seltetix.clear.ui.deep_clean.pic.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PictureDetailAdapter extends FragmentStatePagerAdapter {

    private List<String> mList;

    public PictureDetailAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return PictureDetailFragment.newInstance(mList.get(position));
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
