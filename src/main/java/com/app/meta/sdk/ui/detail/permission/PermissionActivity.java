/*
 * Guides the user through granting usage access, and optionally notification and overlay
 * (alert-window) permissions, then marks the advertiser detail screen for auto-start and finishes.
 * onCreate works out which permissions are required from the MetaSDK init config and the OS
 * version, reads the extras, binds the views and calls refreshPermissionState. onResume calls
 * refreshPermissionState again on every return after the first. That method updates the check
 * marks and finishes once everything is granted; when the screen was opened from settings it
 * either waits or calls checkPermissions. checkPermissions requests the first missing permission
 * in the fixed order usage, notification, alert window, passing MetaPermissionManager an intent
 * that reopens this activity with from_setting and permission_type.
 */
package com.app.meta.sdk.ui.detail.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.meta.sdk.ColorRes;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.event.MetaEventManager;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.permission.MetaPermissionManager;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.meta.permission.util.PermissionUtil;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity;
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener;

public class PermissionActivity extends BaseActivity {
    /**
     * Type codes stored in permissionType, put in the permission_type extra and passed to logger
     * callbacks; -1 means no request has been made yet.
     */
    private static final int PERMISSION_USAGE = 0;
    private static final int PERMISSION_ALERT_WINDOW = 1;
    private static final int PERMISSION_NOTIFICATION = 2;

    public ImageView usageCheck;
    public View alertWindowLayout;
    public View notificationLayout;
    public ImageView alertWindowCheck;
    public ImageView notificationCheck;
    public boolean alertWindowRequired;
    public boolean notificationRequired;
    public TextView policyView;
    public TextView goToSettingsView;

    public int permissionType = -1;

    public MetaAdvertiser advertiser;
    /**
     * Skips the first onResume refresh, because onCreate has just done one.
     */
    public boolean firstResume = true;
    // 是否从系统设置返回
    public boolean fromSetting;
    /**
     * Non-null while the guide dialog is showing, which keeps a second dialog from being stacked
     * on it.
     */
    public AlertWindowDialog alertWindowDialog;

    /**
     * Registered only on API 33 and above; when it is null, notification requests go through
     * requestNotificationPermission2 instead.
     */
    public ActivityResultLauncher<String> permissionLauncher;

    public static void start(Activity activity, MetaAdvertiser advertiser, boolean fromSetting) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra("adv", advertiser);
        intent.putExtra("from_setting", fromSetting);
        activity.startActivity(intent);
    }

    /**
     * Finds each link label inside the policy text with indexOf and covers it with a ClickableSpan
     * whose clicks go to the MetaLogger listener. The TextView needs LinkMovementMethod, which
     * initView sets, for these clicks to register.
     */
    public SpannableStringBuilder buildPolicyText(final Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String policy = context.getString(StringRes.meta_sdk_permission_policy);
        builder.append(policy);
        String privacyPolicy = context.getString(StringRes.meta_sdk_permission_privacy_policy);
        int start = policy.indexOf(privacyPolicy);
        int end = start + privacyPolicy.length();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MetaLogger.getInstance().getListener().onPermissionPrivacyPolicyClick(PermissionActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super.updateDrawState is not called, so the link gets only this color and no
                // underline.
                ds.setColor(context.getColor(ColorRes.meta_sdk_text_permission_policy_link));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String termsOfUse = context.getString(StringRes.meta_sdk_permission_terms_of_use);
        start = policy.indexOf(termsOfUse);
        end = start + termsOfUse.length();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MetaLogger.getInstance().getListener().onPermissionTermsOfUseClick(PermissionActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getColor(ColorRes.meta_sdk_text_permission_policy_link));
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Called by the launcher. If the permission is granted, fromSetting is set so the refresh
     * continues with the next missing permission; if it is denied, the request falls back to the
     * settings route.
     */
    private void onNotificationPermissionResult(Boolean result) {
        if (result) {
            LogUtil.d(TAG, "Notification RequestPermission: granted");
            MetaLogger.getInstance().getListener().onPermissionRequestEnd(this, PERMISSION_NOTIFICATION, true);
            // Example: permissionType is still -1 here, so if overlay access is missing, refresh
            // falls through to checkPermissions(true).
            fromSetting = true;
            refreshPermissionState();
        } else {
            LogUtil.d(TAG, "Notification RequestPermission: denied");
            requestNotificationPermission2();
        }
    }

    /**
     * Requests at most one permission per call and returns right after it. fromDirectClick is
     * false only for the go-to-settings button; true (from refresh) suppresses the guide dialog.
     */
    private void checkPermissions(boolean fromDirectClick) {
        if (!MetaPermissionManager.getInstance().hasUsagePermission(this)) {
            LogUtil.d(TAG, "don't has UsagePermission");
            MetaEventManager.sendEvent(this, "usae_open_system_setting");
            // Recorded before the request so that the refresh after returning knows which
            // permission was asked for.
            permissionType = PERMISSION_USAGE;
            MetaPermissionManager.getInstance().requestUsagePermission(this, createPermissionIntent(this, permissionType));
            return;
        }
        if (notificationRequired) {
            LogUtil.d(TAG, "Need Request NotificationPermission");
            if (!MetaPermissionManager.getInstance().hasNotificationPermission(this)) {
                LogUtil.d(TAG, "don't has NotificationPermission");
                // This path leaves permissionType unchanged; the result arrives in
                // onNotificationPermissionResult, not through a new instance.
                if (permissionLauncher != null) {
                    MetaLogger.getInstance().getListener().onPermissionRequestStart(this, PERMISSION_NOTIFICATION);
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    requestNotificationPermission2();
                }
                return;
            }
        }
        if (alertWindowRequired && !MetaPermissionManager.getInstance().hasAlertWindowPermission(this)) {
            LogUtil.d(TAG, "don't has AlertPermission");
            if (MetaSDK.getInstance().getInitConfig().isShowAlertWindowDialog()) {
                LogUtil.d(TAG, "InitConfig: showAlertWindowDialog");
                // When called from refreshPermissionState with the dialog config on, this branch
                // shows nothing and requests nothing.
                if (!fromDirectClick) {
                    showAlertWindowDialog();
                }
            } else {
                LogUtil.d(TAG, "InitConfig: don't showAlertWindowDialog");
                requestAlertWindowPermission2();
            }
        }
    }

    private void requestNotificationPermission2() {
        permissionType = PERMISSION_NOTIFICATION;
        MetaPermissionManager.getInstance().requestNotificationPermission(this, createPermissionIntent(this, permissionType));
    }

    private void requestAlertWindowPermission2() {
        // CacheManager is told about the request before the settings request is made.
        CacheManager.INSTANCE.onAlertWindowPermissionRequest(this);
        permissionType = PERMISSION_ALERT_WINDOW;
        MetaPermissionManager.getInstance().requestAlertWindowPermission(this, createPermissionIntent(this, permissionType));
    }

    /**
     * The close button is hidden, so the action button is the only way forward. Clicking it
     * dismisses the dialog, clears the field so the dialog can appear again, and then requests the
     * permission.
     */
    private void showAlertWindowDialog() {
        if (alertWindowDialog != null) {
            return;
        }
        alertWindowDialog = new AlertWindowDialog(this)
                .setShowClose(false)
                .setListener(new SimpleDialogListener() {
                    @Override
                    public void onRightClick() {
                        MetaLogger.getInstance().getListener().onPermissionGuideDialogClick(PermissionActivity.this, PERMISSION_ALERT_WINDOW);
                        alertWindowDialog.dismiss();
                        alertWindowDialog = null;
                        requestAlertWindowPermission2();
                    }
                });
        alertWindowDialog.show();
        MetaLogger.getInstance().getListener().onPermissionGuideDialogShow(this, PERMISSION_ALERT_WINDOW);
    }

    /**
     * Permissions that are not required count as granted, so only the required ones decide whether
     * the screen finishes.
     */
    private void refreshPermissionState() {
        boolean hasUsagePermission = MetaPermissionManager.getInstance().hasUsagePermission(this);
        if (hasUsagePermission) {
            usageCheck.setVisibility(View.VISIBLE);
        } else {
            usageCheck.setVisibility(View.GONE);
        }

        // Example: if notification is not required, this stays true and the all-granted test
        // depends only on usage and alert window.
        boolean hasNotificationPermisson = true;
        if (notificationRequired) {
            hasNotificationPermisson = MetaPermissionManager.getInstance().hasNotificationPermission(this);
            if (hasNotificationPermisson) {
                notificationCheck.setVisibility(View.VISIBLE);
            } else {
                notificationCheck.setVisibility(View.GONE);
            }
        }

        boolean hasAlertWindowPermission = true;
        if (alertWindowRequired) {
            hasAlertWindowPermission = MetaPermissionManager.getInstance().hasAlertWindowPermission(this);
            if (hasAlertWindowPermission) {
                alertWindowCheck.setVisibility(View.VISIBLE);
            } else {
                alertWindowCheck.setVisibility(View.GONE);
            }
        }

        if (hasUsagePermission && hasNotificationPermisson && hasAlertWindowPermission) {
            LogUtil.d(TAG, "has All Permission");
            finishWithAutoStart();
        } else if (fromSetting) {
            LogUtil.d(TAG, "from Setting");

            // The permission just requested is still missing, so the screen stays open for the
            // user to try again.
            if (permissionType == PERMISSION_NOTIFICATION && !hasNotificationPermisson) {
                LogUtil.d(TAG, "PERMISSION_NOTIFICATION, keep");
            } else if (permissionType == PERMISSION_USAGE && !hasUsagePermission) {
                LogUtil.d(TAG, "PERMISSION_USAGE, keep");
            } else if (permissionType == PERMISSION_ALERT_WINDOW && !hasAlertWindowPermission) {
                // Coming back from the overlay request finishes with auto-start even when the
                // permission is still missing.
                finishWithAutoStart();
            } else {
                // The requested permission is now granted, or none was recorded, so the chain
                // moves on to the next missing one.
                LogUtil.d(TAG, "callOnClick");
                checkPermissions(true);
            }
        } else {
            // Only the check marks change; the user must tap go-to-settings to continue.
            LogUtil.d(TAG, "don't from Setting");
        }
    }

    private void initView() {
        notificationLayout = findViewById(ViewIds.layout_notification);
        notificationCheck = findViewById(ViewIds.imageView_check_notification);
        // The notification row is GONE, but the alert row below is only INVISIBLE, so it still
        // takes space in the layout.
        if (!notificationRequired) {
            notificationLayout.setVisibility(View.GONE);
        }

        usageCheck = findViewById(ViewIds.imageView_check_usage);

        alertWindowLayout = findViewById(ViewIds.layout_alert_window);
        alertWindowCheck = findViewById(ViewIds.imageView_check_alert_window);
        if (!alertWindowRequired) {
            alertWindowLayout.setVisibility(View.INVISIBLE);
        }

        policyView = findViewById(ViewIds.textView_policy);
        policyView.setMovementMethod(LinkMovementMethod.getInstance());
        policyView.setText(buildPolicyText(this));
        goToSettingsView = findViewById(ViewIds.textView_go_to_settings);
        goToSettingsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions(false);
            }
        });
    }

    /**
     * Its extras match what onCreate reads, so the reopened instance gets the advertiser,
     * from_setting true and the requested type.
     */
    public final Intent createPermissionIntent(Activity activity, int type) {
        Intent intent = new Intent(activity.getApplicationContext(), PermissionActivity.class);
        intent.putExtra("adv", advertiser);
        intent.putExtra("from_setting", true);
        intent.putExtra("permission_type", type);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.meta_sdk_activity_permission);

        // Called before any permission check in onCreate.
        PermissionUtil.init();

        MetaSDK.InitConfig initConfig = MetaSDK.getInstance().getInitConfig();
        if (initConfig.isRequestNotificationPermission()) {
            // On API 33 and above the notification permission is always required and needs the
            // runtime launcher, which must be registered here during onCreate. Below that it is
            // required only when currently missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationRequired = true;
                permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> PermissionActivity.this.onNotificationPermissionResult(result));
            } else {
                notificationRequired = !MetaPermissionManager.getInstance().hasNotificationPermission(this);
            }
        }
        // Overlay access is required only when the config asks for it and MetaPermissionManager
        // reports the feature as available.
        alertWindowRequired = initConfig.isRequestAlertWindowPermission() && MetaPermissionManager.isAlertPermissionFeatureAvailable(this);

        advertiser = (MetaAdvertiser) getIntent().getSerializableExtra("adv");
        fromSetting = getIntent().getBooleanExtra("from_setting", false);
        // Restores the type of request that led to this instance, for the fromSetting branch of
        // refreshPermissionState.
        permissionType = getIntent().getIntExtra("permission_type", -1);

        initView();

        // Runs last because it needs the views bound and the required flags and extras set.
        refreshPermissionState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 处理首次onResume
        if (firstResume) {
            firstResume = false;
        } else {
            refreshPermissionState();
        }
    }

    /**
     * Sets the auto-start flag on AdvertiserDetailActivity through a static call, then closes this
     * screen.
     */
    private void finishWithAutoStart() {
        LogUtil.d(TAG, "exitAndStartAdvertiser");
        AdvertiserDetailActivity.setAutoStart();
        finish();
    }
}
