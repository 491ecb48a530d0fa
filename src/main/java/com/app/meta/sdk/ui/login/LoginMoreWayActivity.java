/*
 * Lets the user sign in by typing an account instead of using Google. A tap on confirm with
 * non-empty input runs LoginViewModel.startLogin with type "account" and an empty client id. A
 * successful result finishes the page with RESULT_OK and the extra "login_result" set to true,
 * which the opening screen reads. Leaving through the title bar's back button finishes without
 * setting a result.
 */
package com.app.meta.sdk.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.login.MetaLoginHelper;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.widget.LoadingController;
import com.app.meta.sdk.ui.widget.TitleView;

public class LoginMoreWayActivity extends BaseActivity {
    public ContentLoadingProgressBar loadingProgress;
    public TitleView titleView;
    public EditText accountInput;
    public TextView confirmButton;
    public LoadingController loadingController;
    public Context context;
    public LoginViewModel viewModel;
    public LoginViewModel.LoginCallback loginCallback;

    /**
     * Reports the click to the listener after the login request is made. The listener is looked up
     * fresh from MetaLoginHelper rather than held in a field.
     */
    private void loginByAccount(String account) {
        LogUtil.d("LoginMoreWayActivity", "Start login by account");
        this.viewModel.startLogin(this, "account", "", account, this.loginCallback);
        MetaLoginHelper.getInstance().getListener().onClickAccountLogin(this.context);
    }

    private void initView() {
        TitleView titleView = (TitleView) findViewById(ViewIds.titleView);
        this.titleView = titleView;
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginMoreWayActivity.this.finish();
            }
        });
        this.accountInput = (EditText) findViewById(ViewIds.input_account_et);
        TextView textView = (TextView) findViewById(ViewIds.confirm_tv);
        this.confirmButton = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected; whitespace such as "  " passes and is sent as
                // the account.
                if (TextUtils.isEmpty(LoginMoreWayActivity.this.accountInput.getText().toString())) {
                    return;
                }
                LoginMoreWayActivity loginMoreWayActivity = LoginMoreWayActivity.this;
                loginMoreWayActivity.loginByAccount(loginMoreWayActivity.accountInput.getText().toString());
            }
        });
        this.loadingProgress = (ContentLoadingProgressBar) findViewById(ViewIds.progress_start);
        // Loading swaps the confirm button for the progress bar, and it is managed only through
        // the callbacks below.
        this.loadingController = new LoadingController(this.confirmButton, this.loadingProgress);
    }

    /**
     * Runs after initView, which is safe because the confirm listener reads loginCallback only
     * when tapped.
     */
    private void initViewModel() {
        this.viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        this.loginCallback = new LoginViewModel.LoginCallback() {
            @Override
            public void onLoginFinished(boolean success) {
                // Only a failed finish hides the loading state; on success the page stays in
                // loading until onLoginResult2 finishes it.
                if (!success) {
                    LoginMoreWayActivity.this.loadingController.hideLoading();
                }
            }

            @Override
            public void onLoginResult2(MetaResult metaResult) {
                // A failed result leaves the page open, so the user can correct the account and
                // try again.
                if (metaResult.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("login_result", true);
                    LoginMoreWayActivity.this.setResult(-1, intent);
                    LoginMoreWayActivity.this.finish();
                }
            }

            @Override
            public void onLoginStart() {
                LoginMoreWayActivity.this.loadingController.showLoading();
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.meta_sdk_login_more_way_page);
        this.context = this;
        initView();
        initViewModel();
    }
}
