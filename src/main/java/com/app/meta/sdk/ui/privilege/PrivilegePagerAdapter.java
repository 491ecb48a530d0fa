/*
 * A ViewPager adapter that turns each PrivilegeTab into one PrivilegeFragment built from that
 * tab's data list, and uses the tab title as the page title.
 */
package com.app.meta.sdk.ui.privilege;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PrivilegePagerAdapter extends FragmentPagerAdapter {

    public List<PrivilegeTab> tabs;

    public PrivilegePagerAdapter(FragmentManager fm) {
        // Flag 1 is FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page's fragment reaches the resumed state.
        super(fm, 1);
    }

    public void setTabs(List<PrivilegeTab> tabs) {
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so each
        // call builds a new fragment.
        return PrivilegeFragment.newInstance(tabs.get(i).getDataList());
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
