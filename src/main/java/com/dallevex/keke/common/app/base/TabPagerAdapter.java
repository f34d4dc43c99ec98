/*
 * Pager adapter that serves a fixed list of fragments with optional tab titles; the page count
 * comes from the fragment list alone.
 */
package com.dallevex.keke.common.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    protected List<Fragment> fragments;
    protected List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // A null list is replaced with an empty one, which gives a count of 0; titles may stay
        // null.
        this.fragments = null == fragments ? new ArrayList<Fragment>() : fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {

        return isFragmentListEmpty() ? null : fragments.get(position);

    }

    private boolean isFragmentListEmpty() {
        return fragments == null || fragments.size() == 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A null or short title list gives an empty title: three fragments with two titles leave
        // the third tab blank.
        if (null == titles || titles.size() <= 0 || position < 0 || position >= titles.size()) {
            return "";
        } else {
            return titles.get(position);
        }
    }

    @Override
    public int getCount() {
        return isFragmentListEmpty() ? 0 : fragments.size();
    }
}
