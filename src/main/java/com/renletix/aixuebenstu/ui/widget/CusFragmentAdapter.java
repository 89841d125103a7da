/*
 * Pager adapter over two parallel lists. addFragment appends a page and its title at the same
 * index, and getItem, getCount and getPageTitle read them by position. Pages added after the
 * adapter is set on a ViewPager appear only once notifyDataSetChanged is called.
 */
package com.renletix.aixuebenstu.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，按添加顺序保存页面和标题
 */
public class CusFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    public CusFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /** Each fragment added is a page of its own: an adapter built again shows its new fragments, not those kept from before. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles stay aligned with pages because addFragment is the one place where both lists
        // grow.
        return titleList.get(position);
    }
}
