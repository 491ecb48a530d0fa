package com.app.meta.sdk.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.meta.sdk.ui.dialog.ProgressDialog;

/**
 * Base of the offer-wall SDK's pages: a log tag, the page's layout and a loading dialog.
 */
public class BaseFragment extends Fragment {

    public String TAG = getClass().getSimpleName();

    public ProgressDialog loadingDialog;

    /** The layout inflated by {@link #onCreateView}; 0 if the page builds its own view */
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showLoadingDialog(int tipRes) {
        showLoadingDialog(tipRes, false);
    }

    public void showLoadingDialog(int tipRes, boolean cancelable) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
        }
        loadingDialog.setTipText(tipRes);
        loadingDialog.show();
        loadingDialog.setCancelable(cancelable);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        super.onDestroyView();
    }
}
