package com.app.meta.sdk.ui.privilege;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.e0;

import java.util.List;

public class PrivilegePagerAdapter extends e0 {

    public List<PrivilegeTab> tabs;

    public PrivilegePagerAdapter(FragmentManager fm) {
        super(fm, 1);
    }

    public void setTabs(List<PrivilegeTab> tabs) {
        this.tabs = tabs;
    }

    @Override
    public Fragment u(int i) {
        return PrivilegeFragment.newInstance(tabs.get(i).getDataList());
    }

    @Override
    public int e() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public CharSequence g(int position) {
        return tabs.get(position).getTitle();
    }
}
