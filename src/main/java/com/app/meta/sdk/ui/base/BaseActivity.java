package com.app.meta.sdk.ui.base;

import androidx.appcompat.app.AppCompatActivity;

import com.app.meta.sdk.ui.dialog.ProgressDialog;

/**
 * Base of the offer-wall SDK's screens: a log tag and a loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    public String TAG = getClass().getSimpleName();

    public ProgressDialog loadingDialog;

    public void showLoadingDialog(int tipRes) {
        showLoadingDialog(tipRes, false);
    }

    public void showLoadingDialog(int tipRes, boolean cancelable) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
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
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
