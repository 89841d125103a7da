/*
 * Pager adapter backed by two parallel lists filled only through addFragment; the fragment and
 * title at the same index form one page. getItem returns the stored instance and does not create a
 * new fragment.
 */
package com.renletix.aixuebenstu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over fragments added in order with their titles; page i is the i-th added
 * fragment.
 */
public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(T fragment, String title) {
        // Both lists grow together, so index i refers to the same page in getItem and
        // getPageTitle.
        mFragmentList.add(fragment);
        mTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
