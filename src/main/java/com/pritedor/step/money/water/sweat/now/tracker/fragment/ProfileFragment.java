/*
 * Builds the profile tab, which holds a card with the cached user name, id and avatar, a Google
 * account binding row, a menu of links, the app version and a check-in benefit widget.
 * onCreateView inflates the layout and calls setupViews. setupViews first points rootView at the
 * inner profile_root_view and then runs the bind methods, each of which looks its views up under
 * rootView, so rootView must be set before any of them runs. User data comes from a JSON string in
 * LocalCacheManager that is parsed with Gson, and each true login emission runs the card binding
 * again. Google sign-in and account binding report through callbacks that post their UI work with
 * ThreadUtil2.runOnUiThread and share the loadingDialog field.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.meta.redirect.GooglePlayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.activity.PrivacyPolicyActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.TermOfUseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppState;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseFragment;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.setting.SettingActivity;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.AppUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.user.LoginViewModel;
import com.pritedor.step.money.water.sweat.now.tracker.user.UserInfo;
import com.pritedor.step.money.water.sweat.now.tracker.widget.CheckInBenefit;
import com.pritedor.step.money.water.sweat.now.tracker.widget.LoadingDialog;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ToastManager;
import com.callevex.base.sdk.login.third.GoogleLogin;
import com.callevex.base.sdk.login.third.LoginCallback;
import com.callevex.base.sdk.login.third.UserInfo2;
import com.bririlin.meta.helpcenter.HelpCenter;
import com.sweat.now.record.daily.fun.R;

public class ProfileFragment extends BaseFragment {

    /**
     * Set in setupViews to the inner profile_root_view, not the inflated layout root. Every view
     * lookup in this class searches under it.
     */
    public View rootView;
    //绑定状态
    public TextView boundStatusView;
    /**
     * Context of the inflated view, set in onCreateView. It is used for the Glide load and for
     * opening the help center and settings.
     */
    public Context appContext;

    //个人中心卡片
    public ImageView avatarIcon;
    public TextView avatarName;
    public TextView avatarUserIdView;
    public View avatarUserIdPanel;
    /**
     * The check-in benefit widget. It is null until initWelfare runs, which is why refreshWelfare
     * checks it.
     */
    public CheckInBenefit welfareBenefit;


    public ProfileFragment() {
        // Required empty public constructor
    }


    /**
     * 登录状态监听
     */
    private void observeLoginState() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // bindProfileCard does not run against a dead rootView. Only a true value rebinds the
        // card, which re-reads the cached user JSON; false leaves the card as it is.
        AppState.getInstance().getLoginState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLogin) {
                if (isLogin) {
                    bindProfileCard();
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot returns the layout itself and leaves attaching it to the
        // container.
        View result = inflater.inflate(R.layout.fragment_profile, container, false);
        this.appContext = result.getContext();
        // setupViews runs before observeLoginState, so rootView is already set when a login
        // emission calls bindProfileCard.
        setupViews(result);
        observeLoginState();
        EventReporter.reportProfilePageShow(getContext());
        return result;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onCreateView again, so the benefit widget is
        // refreshed here each time the tab becomes visible. Hiding the tab does nothing.
        if (!hidden) refreshWelfare();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 个人中心卡片信息
     */
    public final void bindProfileCard() {
        // The views are looked up again on every call because this method runs both from
        // setupViews and on each login emission.
        avatarIcon = (ImageView) rootView.findViewById(R.id.avatar_icon);
        avatarName = (TextView) rootView.findViewById(R.id.avatar_name);
        avatarUserIdView = (TextView) rootView.findViewById(R.id.avatar_user_id);
        avatarUserIdPanel = rootView.findViewById(R.id.avatar_user_id_panel);


        // An empty cache leaves the name and id text untouched and keeps cachedUserInfo null, so
        // no avatar is loaded.
        String userJson = LocalCacheManager.instance.getUserInfo(getContext());
        UserInfo cachedUserInfo = null;
        if (!TextUtils.isEmpty(userJson)) {
            try {
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(userJson, UserInfo.class);
                cachedUserInfo = userInfo;
                avatarName.setText(userInfo.name);
                avatarUserIdView.setText(userInfo.userId);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        avatarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The avatar loads only when the url is non-empty and is not the literal text "null",
        // which is treated the same as an empty url.
        if (cachedUserInfo != null && !TextUtils.isEmpty(cachedUserInfo.avatarUrl)
                && !cachedUserInfo.avatarUrl.equals("null")) {
            Resources resource = getResources();
            // The cast applies to getDimension before the division. A 72.5px dimension becomes 72,
            // giving a radius of 36, which is half the avatar height and so fully rounds a square
            // view of that height.
            int dp36 = (int) resource.getDimension(R.dimen.setting_avatar_height) / 2;
            Glide.with(appContext).load(cachedUserInfo.avatarUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(dp36))).into(avatarIcon);
        }

        avatarUserIdPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text the id view currently displays, not a value read from the cache.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", avatarUserIdView.getText().toString());
                clipboard.setPrimaryClip(clip);

                Toast toast = Toast.makeText(getContext(), R.string.setting_copy_id_toast, Toast.LENGTH_SHORT);
                ToastManager.getInstance().show(toast);
            }
        });

    }


    /*
     *绑定信息
     */
    public final void bindAccountStatus() {
        boundStatusView = rootView.findViewById(R.id.bound_status);

        String userJson = LocalCacheManager.instance.getUserInfo(getContext());
        // isBind defaults to false, so an empty cache or JSON that fails to parse shows the
        // unbound state.
        boolean isBind = false;
        if (!TextUtils.isEmpty(userJson)) {
            try {
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(userJson, UserInfo.class);
                isBind = userInfo.bound;
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        //未绑定
        if (!isBind) {
            boundStatusView.setText(getString(R.string.setting_bind_not));
            // In the unbound state, clicking the google_layout row starts sign-in. The
            // profile_bind_go view keeps whatever visibility and listener the layout gives it.
            rootView.findViewById(R.id.google_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sign-in is started with the current activity from AppContextHolder rather
                    // than this fragment's context. Every UI change in the callbacks below is
                    // posted through ThreadUtil2.runOnUiThread instead of being done inline.
                    GoogleLogin.signIn(AppContextHolder.getCurrentActivity(), "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com", new LoginCallback() {
                        @Override
                        public void onFailure(String message) {
                            ThreadUtil2.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(getContext(), R.string.login_failed, Toast.LENGTH_SHORT);
                                    ToastManager.getInstance().show(toast);
                                }
                            });

                        }

                        @Override
                        public void onSuccess(UserInfo2 userInfo) {
                            LogUtil2.debug(fragmentTag, "googleLogin onSuccess: " + userInfo);
                            ThreadUtil2.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is built on the context from AppContextHolder and
                                    // stored in loadingDialog, so the bind callbacks can dismiss
                                    // it later.
                                    loadingDialog = new LoadingDialog(AppContextHolder.getContext());
                                    loadingDialog.show();
                                }
                            });
                            // The bind request starts right away on the sign-in callback's thread,
                            // while showing the dialog is only queued.
                            LoginViewModel.bindGoogleAccount(getContext(), userInfo, new ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean data) {
                                    ThreadUtil2.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Both bind outcomes dismiss the dialog only if it
                                            // exists and is still showing.
                                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                                loadingDialog.dismiss();
                                            }
                                            // getContext returns null if the fragment is detached
                                            // by the time binding finishes, so the current
                                            // activity is used to read the string instead. Only
                                            // the label changes here; the google_layout click
                                            // listener stays set.
                                            Context context = getContext();
                                            if (context == null) {
                                                context = AppContextHolder.getCurrentActivity();
                                            }
                                            boundStatusView.setText(context.getResources().getString(R.string.setting_bind_yes));

                                            Toast toast = Toast.makeText(AppContextHolder.getContext(), R.string.bind_success, Toast.LENGTH_SHORT);
                                            ToastManager.getInstance().show(toast);
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    ThreadUtil2.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                                loadingDialog.dismiss();
                                            }
                                            // Code -1 closes the dialog without showing any toast.
                                            if (code == -1) {
                                                return;
                                            }
                                            // Codes 3109 and 3110 show the bind-account failure
                                            // message, and every other code shows the generic
                                            // login failure.
                                            if (code == 3109 || code == 3110) {
                                                Toast toast = Toast.makeText(AppContextHolder.getContext(), R.string.bind_account_failed, Toast.LENGTH_SHORT);
                                                ToastManager.getInstance().show(toast);
                                            } else {
                                                Toast toast = Toast.makeText(AppContextHolder.getContext(), R.string.login_failed, Toast.LENGTH_SHORT);
                                                ToastManager.getInstance().show(toast);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });

                }
            });
            /**
             * 已绑定
             */
        } else {
            // In the bound state, the bind button is hidden and its click listener removed.
            rootView.findViewById(R.id.profile_bind_go).setOnClickListener(null);
            rootView.findViewById(R.id.profile_bind_go).setVisibility(View.GONE);
            // Shows the Gmail address from PlayWellUserManager when one is present, otherwise a
            // generic bound label.
            String gmail = PlayWellUserManager.getInstance().getGmailAccount(getContext());
            if (TextUtils.isEmpty(gmail)) {
                boundStatusView.setText(getString(R.string.setting_bind_yes));
            } else {
                boundStatusView.setText(gmail);
            }
        }
    }


    /**
     * Shared between the sign-in success callback, which creates and shows it, and the bind
     * callbacks, which dismiss it. Each successful sign-in replaces the field with a new dialog.
     */
    public LoadingDialog loadingDialog;


    /**
     * 功能列表
     */
    public final void bindMenuActions() {
        //隐私政策
        rootView.findViewById(R.id.profile_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyPolicyActivity.start(getContext());
            }
        });

        //用户协议
        rootView.findViewById(R.id.profile_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TermOfUseActivity.start(getContext());
            }
        });

        //帮助中心
        rootView.findViewById(R.id.profile_help_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help center and settings open with appContext, the inflated view's context,
                // while the policy pages open with getContext().
                HelpCenter.getInstance().openHelpCenter(appContext);
            }
        });

        //设置
        rootView.findViewById(R.id.profile_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(appContext);
            }
        });

        /**
         * 更新
         */
        rootView.findViewById(R.id.profile_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Play Store page for this app's own package name, which is taken from
                // the application context.
                GooglePlayUtil.openGooglePlayByPackageName(getContext(), HabitGiftApp.getAppContext().getPackageName());
            }
        });
        TextView version = (TextView) rootView.findViewById(R.id.profile_app_version);
        // The version name from AppUtil2 is set once, when the menu is bound.
        version.setText(AppUtil2.getVersionName(getContext()));
    }

    public void setupViews(View rootView) {
        // rootView must be assigned first, because every bind method below searches under it; a
        // null result here would make each of them throw.
        this.rootView = rootView.findViewById(R.id.profile_root_view);

        //个人中心卡片
        bindProfileCard();


        //账号状态
        bindAccountStatus();

        //功能列表
        bindMenuActions();

        //初始化福利
        initWelfare();
    }

    public final void initWelfare() {
        welfareBenefit = (CheckInBenefit) rootView.findViewById(R.id.layout_welfare);
        // Hides the widget's own empty-state view, and nothing in this class shows it again.
        View empty = welfareBenefit.findViewById(R.id.check_in_benefit_empty);
        empty.setVisibility(View.GONE);
    }

    public final void refreshWelfare() {
        // welfareBenefit is still null if onHiddenChanged fires before setupViews has run.
        if (welfareBenefit != null) {
            welfareBenefit.refresh();
        }
    }
}
