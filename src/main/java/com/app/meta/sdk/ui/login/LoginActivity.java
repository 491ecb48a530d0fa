/*
 * Drives the login screen: the Gmail and guest buttons, the link to the account page, and an
 * automatic path taken from install-referrer data. Every path sets loginType and then passes
 * through the same gates. First the privacy checkbox must be ticked, then a Google advertising ID
 * must be available or ad tracking must not be limited. Only then does LoginViewModel.startLogin
 * run with the chosen type. If tracking is limited, a dialog can send the user to the system
 * settings, and onResume repeats the check when they come back. Each user action and dialog event
 * is also reported to the MetaLoginListener taken from MetaLoginHelper.
 */
package com.app.meta.sdk.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.login.MetaLoginConfig;
import com.app.meta.sdk.api.login.MetaLoginHelper;
import com.app.meta.sdk.api.login.MetaLoginListener;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.util.IntentUtil;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.ToastUtil;
import com.app.meta.sdk.core.util.gaid.GaidUtil;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.dialog.ActivityDialog;
import com.app.meta.sdk.ui.dialog.ImageDialog;
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener;
import com.app.meta.sdk.ui.discover.GaidLimitDialog;
import com.app.meta.sdk.ui.widget.LoadingController;
import com.callevex.base.sdk.installreferrer.InstallReferrerHelper;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {
    /**
     * Opens LoginMoreWayActivity and receives its result; it is registered in onCreate, because
     * activity-result launchers must be registered before the activity starts.
     */
    public ActivityResultLauncher<Intent> loginLauncher;
    public MetaLoginConfig loginConfig;
    public MetaLoginListener loginListener;
    public ConstraintLayout typeArea;
    public ConstraintLayout gmailLoginArea;
    public TextView gmailLoginTip;
    public ConstraintLayout guestLoginArea;
    public TextView guestLoginTips;
    public ContentLoadingProgressBar loadingProgress;
    public TextView moreWayView;
    public LoadingController loadingController;
    public Context context;
    public LoginViewModel viewModel;
    public LoginViewModel.LoginCallback loginCallback;
    public CheckBox privacyCheckBox;
    public TextView privacyTextView;
    public ImageDialog gaidLimitDialog;
    /**
     * Sent to startLogin; button clicks set it to "gmail" or "guest", and handleReferrerLogin sets
     * it to "w2a".
     */
    public String loginType = "gmail";
    /**
     * Set only after the dialog sends the user to the advertising ID settings, so onResume knows
     * to check tracking again when they return.
     */
    public boolean needsGaidRecheck;

    /**
     * An advertising ID that is present skips the tracking check and starts login at once. With an
     * empty ID, the asynchronous limit-ad-tracking check decides between showing the dialog and
     * starting login.
     */
    private void checkGaidThenLogin() {
        String gaid = GaidUtil.getGaid(this);
        LogUtil.d("LoginActivity", "gaid: " + gaid);
        if (TextUtils.isEmpty(gaid)) {
            GaidUtil.isLimitAdTrackingEnabled(this, new GaidUtil.OnGaidLimitEnableListener() {
                @Override
                public void onFinish(boolean limitEnabled) {
                    LogUtil.d("LoginActivity", "isLimitAdTrackingEnabled: " + limitEnabled);
                    if (limitEnabled) {
                        LoginActivity.this.showGaidLimitDialog();
                        LoginActivity.this.loginListener.onShowGAIDLimitDialog(LoginActivity.this.context);
                    } else {
                        LoginActivity.this.startGoogleLogin();
                    }
                }
            });
        } else {
            startGoogleLogin();
        }
    }

    /**
     * Gate shared by every login path: with the box unticked, login never starts, and the user
     * only sees a toast while the listener is told about the refusal.
     */
    private void checkPrivacyThenLogin() {
        if (this.privacyCheckBox.isChecked()) {
            checkGaidThenLogin();
        } else {
            ToastUtil.show(this, StringRes.meta_sdk_privacy_agree_tip);
            this.loginListener.disagreePrivacy(this.context);
        }
    }

    /**
     * Auto-login runs only when the referrer parameter source is exactly "w2a" and both gmail and
     * token are non-empty. Missing keys come back null from the map and count as empty. The pair
     * is cached in CacheManager before the privacy gate runs.
     */
    public final void handleReferrerLogin(Context context) {
        HashMap<String, String> referrerParams = InstallReferrerHelper.getInstance().getReferrerParams(this);
        String source = referrerParams.get("source");
        if (!TextUtils.isEmpty(source) && source.equals("w2a")) {
            String webGmail = referrerParams.get("gmail");
            String webToken = referrerParams.get("token");
            LogUtil.d("LoginActivity", "Web gmail: " + webGmail + ", token present: " + !TextUtils.isEmpty(webToken));
            if (!TextUtils.isEmpty(webGmail) && !TextUtils.isEmpty(webToken)) {
                CacheManager cacheManager = CacheManager.INSTANCE;
                cacheManager.setWebGmail(context, webGmail);
                cacheManager.setWebToken(context, webToken);
                this.loginType = "w2a";
                checkPrivacyThenLogin();
                this.loginListener.autoLoginByWeb2App(context);
            }
        }
    }

    /**
     * Reads loginConfig and viewModel, so onCreate must call it after the config is loaded and
     * initViewModel has run.
     */
    private void initView() {
        TextView textView = (TextView) findViewById(ViewIds.login_more_way_tv);
        this.moreWayView = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while a login shows its loading state, so the account page cannot
                // be opened during a login.
                if (!LoginActivity.this.loadingController.isLoading()) {
                    Intent intent = new Intent(LoginActivity.this.context, LoginMoreWayActivity.class);
                    LoginActivity.this.loginLauncher.launch(intent);
                    LoginActivity.this.loginListener.enterMoreWay(LoginActivity.this.context);
                }
            }
        });
        this.gmailLoginArea = (ConstraintLayout) findViewById(ViewIds.gmail_login_area);
        this.gmailLoginTip = (TextView) findViewById(ViewIds.gmail_login_tip);
        this.gmailLoginArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.loginType = "gmail";
                LoginActivity.this.checkPrivacyThenLogin();
                LoginActivity.this.loginListener.onClickGoogleLogin(LoginActivity.this.context);
            }
        });
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(ViewIds.guest_login_area);
        this.guestLoginArea = constraintLayout;
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.loginType = "guest";
                LoginActivity.this.checkPrivacyThenLogin();
                LoginActivity.this.loginListener.onClickGuestLogin(LoginActivity.this.context);
            }
        });
        this.guestLoginTips = (TextView) findViewById(ViewIds.guest_login_tips_tv);
        this.typeArea = (ConstraintLayout) findViewById(ViewIds.login_type_area);
        this.loadingProgress = (ContentLoadingProgressBar) findViewById(ViewIds.login_loading_progress);
        this.loadingController = new LoadingController(this.typeArea, this.loadingProgress);
        // With guests supported, both buttons show descriptive text. Otherwise the guest button is
        // GONE (8), and the Gmail tip shows LoginViewModel.maskAccount applied to the configured
        // user Gmail.
        if (this.loginConfig.isSupportGuest()) {
            this.guestLoginTips.setText(this.context.getString(StringRes.meta_sdk_guest_login_tips_desc));
            this.gmailLoginTip.setText(this.context.getString(StringRes.meta_sdk_gmail_login_desc));
            this.guestLoginArea.setVisibility(0);
        } else {
            this.guestLoginTips.setText(this.context.getString(StringRes.meta_sdk_gmail_login_tips_desc));
            this.gmailLoginTip.setText(LoginViewModel.maskAccount(this.loginConfig.getUserGmail()));
            this.guestLoginArea.setVisibility(8);
        }
        this.privacyCheckBox = (CheckBox) findViewById(ViewIds.checkbox_privacy);
        TextView textView2 = (TextView) findViewById(ViewIds.textView_see_privacy);
        this.privacyTextView = textView2;
        // LinkMovementMethod makes the links in the privacy agreement text clickable.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        this.privacyTextView.setText(this.viewModel.buildPrivacyAgreementText(this, this.loginConfig));
    }

    /**
     * The view model comes from ViewModelProvider, so it is shared with this activity's lifecycle
     * owner rather than created per call. The callback shows loading when a login starts and hides
     * it only on a failed finish. On success the loading state stays up, and the result itself is
     * only logged here.
     */
    private void initViewModel() {
        this.viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        this.loginCallback = new LoginViewModel.LoginCallback() {
            @Override
            public void onLoginFinished(boolean success) {
                if (!success) {
                    LoginActivity.this.loadingController.hideLoading();
                }
            }

            @Override
            public void onLoginResult2(MetaResult metaResult) {
                LogUtil.d("LoginActivity", "login onFinish: " + metaResult);
            }

            @Override
            public void onLoginStart() {
                LoginActivity.this.loadingController.showLoading();
            }
        };
    }

    /**
     * The null check keeps a second dialog from opening while one is showing; the field returns to
     * null whenever the dialog is dismissed here.
     */
    private void showGaidLimitDialog() {
        if (this.gaidLimitDialog != null) {
            return;
        }
        this.gaidLimitDialog = new GaidLimitDialog(this).setListener(new SimpleDialogListener() {
            @Override
            public void onCloseClick() {
                LoginActivity.this.loginListener.onCloseGAIDLimitDialog(LoginActivity.this.context);
                ActivityDialog activityDialog = LoginActivity.this.gaidLimitDialog;
                if (activityDialog != null) {
                    activityDialog.dismiss();
                    LoginActivity.this.gaidLimitDialog = null;
                }
            }

            @Override
            public void onRightClick() {
                LoginActivity.this.loginListener.onClickGAIDLimitDialog(LoginActivity.this.context);
                // When the settings screen opens, the flag is set and the dialog closes, so login
                // waits for onResume to recheck. When it cannot open, login starts right away and
                // the dialog is not dismissed on that path.
                if (IntentUtil.gotoGoogleGAID(LoginActivity.this)) {
                    LoginActivity.this.needsGaidRecheck = true;
                    ActivityDialog activityDialog = LoginActivity.this.gaidLimitDialog;
                    if (activityDialog != null) {
                        activityDialog.dismiss();
                        LoginActivity.this.gaidLimitDialog = null;
                        return;
                    }
                    return;
                }
                LoginActivity.this.startGoogleLogin();
            }
        });
        this.gaidLimitDialog.show();
    }

    /**
     * Serves every login type, not only Gmail. It always passes the Google server client id and an
     * empty account, and only loginType differs between paths.
     */
    private void startGoogleLogin() {
        this.viewModel.startLogin(this, this.loginType, this.loginConfig.getGoogleServerClientId(), "", this.loginCallback);
    }

    /**
     * Empty on purpose of the code as written: the back press is consumed, and super is not
     * called, so back does not leave this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.meta_sdk_activity_login);
        this.context = this;
        // A missing "login_config" extra ends the activity before any listener call or view setup.
        MetaLoginConfig metaLoginConfig = (MetaLoginConfig) getIntent().getSerializableExtra("login_config");
        this.loginConfig = metaLoginConfig;
        if (metaLoginConfig == null) {
            finish();
            return;
        }
        MetaLoginListener listener = MetaLoginHelper.getInstance().getListener();
        this.loginListener = listener;
        listener.enterLoginPage(this);
        this.loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {
                // -1 is Activity.RESULT_OK. On OK the loading state is shown, and success is
                // reported only when the returned intent carries "login_result" true. That is the
                // extra LoginMoreWayActivity sets. The result has type "account" and carries the
                // current PlayWell user.
                if (activityResult.getResultCode() == -1) {
                    LoginActivity.this.loadingController.showLoading();
                    Intent data = activityResult.getData();
                    if (data != null && data.getBooleanExtra("login_result", false)) {
                        LoginActivity.this.loginListener.onLoginResult(LoginActivity.this, new LoginResult(true).setType("account"), PlayWellUserManager.getInstance().getPlayWellUser(LoginActivity.this.context));
                    }
                }
            }
        });
        // The order matters: initView needs the view model, and handleReferrerLogin reads the
        // privacy checkbox that initView looks up.
        initViewModel();
        initView();
        handleReferrerLogin(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login restarts only if tracking is no longer limited; if it is still limited, nothing
        // happens and the dialog is not shown again. The start is posted through runOnUiThread so
        // it happens on the main thread whichever thread delivers the answer.
        if (this.needsGaidRecheck) {
            GaidUtil.isLimitAdTrackingEnabled(this, new GaidUtil.OnGaidLimitEnableListener() {
                @Override
                public void onFinish(boolean limitEnabled) {
                    LogUtil.d("LoginActivity", "isLimitAdTrackingEnabled: " + limitEnabled);
                    if (!limitEnabled) {
                        LoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoginActivity.this.startGoogleLogin();
                            }
                        });
                    }
                }
            });
        }
        // Cleared right after the check is started, so each return from the settings screen
        // triggers at most one recheck.
        this.needsGaidRecheck = false;
    }
}
