/*
 * Base fragment that inflates the layout a subclass names, binds ButterKnife to it, and then lets
 * the subclass load data and set up views. It also turns user-visible hint changes into visible
 * and hidden hooks, which default to doing nothing.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BFragment extends Fragment {

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        ButterKnife.bind(this, view);
        // initData runs before initViews, and both run after binding, so bound views already exist
        // in either.
        initData();
        initViews(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract void initViews(View root);

    public abstract void initData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only a resumed fragment gets the hooks, and a hint change made before resume is not
            // forwarded later.
            if (isResumed()) {
                onFragmentVisible();
            }
        } else {
            if (isResumed()) {
                onFragmentHidden();
            }
        }
    }

    public void onFragmentHidden() {
    }

    public void onFragmentVisible() {
    }

}
