package com.pritedor.step.money.water.sweat.now.tracker.common;

import androidx.fragment.app.Fragment;

/**
 * Base of the home screen's tabs.
 */
public class BaseFragment extends Fragment {

    public final String TAG = getClass().getSimpleName();

    public final String fragmentTag = TAG;
}
