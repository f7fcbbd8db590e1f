package com.seltetix.clear.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of pages. behavior is passed on to FragmentPagerAdapter: 0
 * (BEHAVIOR_SET_USER_VISIBLE_HINT) tells each page through setUserVisibleHint when it is shown.
 */
public class ViewPageFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public ViewPageFragmentAdapter(FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
