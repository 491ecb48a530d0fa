/*
 * Base activity that logs its lifecycle callbacks under the runtime subclass's simple name and
 * keeps at most one lazily created loading dialog. showLoadingDialog reuses that dialog, updating
 * its message and cancelability. hideLoadingDialog dismisses the dialog and drops it, so the next
 * show builds a fresh one.
 */
package com.callevex.base.sdk.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.callevex.base.sdk.dialog.ProgressDialog;
import com.callevex.base.sdk.util.Logger;

public class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    public ProgressDialog loadingDialog;

    ///////////////// LoadingDialog //////////////////////////////////

    public void showLoadingDialog(int messageId) {
        showLoadingDialog(messageId, false);
    }

    public void showLoadingDialog(int messageId, boolean isCancelable) {
        // Returns early while the activity is finishing, so no dialog is created or shown for a
        // window that is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(messageId);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Applied after show and on every call, so a dialog that is already showing also takes the
        // latest flag; the one-argument overload passes false.
        loadingDialog.setCancelable(isCancelable);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Dropped only when it was showing; a dialog that exists but is hidden is kept and
            // reused.
            loadingDialog = null;
        }
    }

    //////////////////////// activity life cycle //////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, "onDestroy");
        // Only the reference is cleared here; no dismiss is called on the dialog.
        loadingDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(TAG, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log(TAG, "onStop");
    }
}
