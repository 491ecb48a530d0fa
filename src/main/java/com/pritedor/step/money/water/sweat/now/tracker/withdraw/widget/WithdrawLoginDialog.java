/*
 * Asks the user to sign in with Google in a full-width dialog and binds the resulting account. The
 * login button reports a click, starts GoogleLogin.signIn, then dismisses the dialog at once. Each
 * sign-in or bind result shows its toast on the main thread through ThreadUtil2. A loading dialog
 * stays up while LoginViewModel.bindGoogleAccount runs. Two optional listeners report back:
 * dismissListener after every dismiss, and onLoginSuccessListener after a successful bind.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.user.LoginType;
import com.pritedor.step.money.water.sweat.now.tracker.user.LoginViewModel;
import com.pritedor.step.money.water.sweat.now.tracker.widget.FullWidthDialog;
import com.pritedor.step.money.water.sweat.now.tracker.widget.LoadingDialog;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ToastManager;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.callevex.base.sdk.login.third.GoogleLogin;
import com.callevex.base.sdk.login.third.LoginCallback;
import com.callevex.base.sdk.login.third.UserInfo2;
import com.sweat.now.record.daily.fun.R;

public class WithdrawLoginDialog extends FullWidthDialog {
  public final String TAG = "WithdrawLoginDialog";
  public Activity activity;
  public Context appContext;
  public View.OnClickListener onLoginSuccessListener, dismissListener;
  public LoadingDialog loadingDialog;

  public WithdrawLoginDialog(Context context) {
    super(context);
    // The context must be an Activity, or this cast throws. The application context is kept for
    // event reports made after the dialog closes.
    activity = (Activity) context;
    appContext = context.getApplicationContext();
  }

  /**
   * This runs for every dismiss, including the one the login button makes right after starting
   * sign-in.
   */
  @Override
  public void dismiss() {
    super.dismiss();
    if (null != dismissListener) {
      dismissListener.onClick(null);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.dialog_withdraw_login);
    bindClickListeners();
  }

  @Override
  public void show() {
    super.show();
    // Every show is counted as a start-page display.
    EventReporter.reportStartPageShow2(appContext);
  }

  public void bindClickListeners() {
    // 登录按钮
    findView(R.id.login)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                EventReporter.reportStartPageClick(appContext);
                // 上报登录
                final long start = System.currentTimeMillis();
                // Everything in the callback runs through fields, appContext and AppContextHolder
                // rather than the dialog's views, because dismiss is called as soon as signIn
                // returns.
                GoogleLogin.signIn(
                    activity,
                    "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com",
                    new LoginCallback() {
                      @Override
                      public void onFailure(final String reason) {
                        ThreadUtil2.runOnMainThread(
                            new Runnable() {
                              @Override
                              public void run() {
                                ToastManager.getInstance().show(
                                    Toast.makeText(AppContextHolder.get(),
                                        R.string.login_failed,
                                        Toast.LENGTH_SHORT));
                              }
                            });
                        // The failure report uses -999 as its code and passes the start time taken
                        // before signIn, together with the reason from the callback.
                        EventReporter.reportLoginResult(
                            appContext, LoginType.Google, false, -999, reason, start);
                      }

                      @Override
                      public void onSuccess(final UserInfo2 user) {
                        ThreadUtil2.runOnMainThread(
                            new Runnable() {
                              @Override
                              public void run() {
                                // The loading dialog is built from the application context and
                                // stored in the field, so the bind callbacks can close it.
                                loadingDialog = new LoadingDialog(AppContextHolder.get());
                                loadingDialog.show();
                              }
                            });

                        // 用户邮箱和google绑定
                        LoginViewModel.bindGoogleAccount(
                            getContext(),
                            user,
                            new ResultCallback<Boolean>() {
                              @Override
                              public void onSuccess(Boolean value) {
                                ThreadUtil2.runOnMainThread(
                                    new Runnable() {
                                      @Override
                                      public void run() {
                                        if (null != loadingDialog && loadingDialog.isShowing()) {
                                          loadingDialog.dismiss();
                                        }
                                        ToastManager.getInstance().show(
                                            Toast.makeText(AppContextHolder.get(),
                                                R.string.bind_success,
                                                Toast.LENGTH_SHORT));
                                      }
                                    });
                                // This listener is called directly in the bind callback, outside
                                // the main-thread runnable, so it can run before the loading
                                // dialog closes or the success toast appears.
                                if (null != onLoginSuccessListener) {
                                  onLoginSuccessListener.onClick(null);
                                }
                              }

                              @Override
                              public void onFailed(final int code, final String reason) {
                                ThreadUtil2.runOnMainThread(
                                    new Runnable() {
                                      @Override
                                      public void run() {
                                        if (null != loadingDialog && loadingDialog.isShowing()) {
                                          loadingDialog.dismiss();
                                        }
                                        // Codes 3109 and 3110 get the bind_account_failed toast,
                                        // and every other code gets the general login_failed
                                        // toast.
                                        if (code == 3109 || code == 3110) {
                                          ToastManager.getInstance().show(
                                              Toast.makeText(AppContextHolder.get(),
                                                  R.string.bind_account_failed,
                                                  Toast.LENGTH_SHORT));
                                        } else {
                                          ToastManager.getInstance().show(
                                              Toast.makeText(AppContextHolder.get(),
                                                  R.string.login_failed,
                                                  Toast.LENGTH_SHORT));
                                        }
                                      }
                                    });
                              }
                            });
                      }
                    });

                // The dialog closes right after sign-in starts, whatever the result, so
                // dismissListener fires before any login outcome.
                dismiss();
              }
            });

    findView(R.id.close)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Closing reports its own event, then goes through the same dismiss, so
                // dismissListener still fires.
                EventReporter.reportStartPageClose(appContext);
                dismiss();
              }
            });
  }

  /**
   * Optional, and called with a null view only after bindGoogleAccount succeeds.
   */
  public void setOnLoginSuccessListener(View.OnClickListener listener) {
    this.onLoginSuccessListener = listener;
  }

  /**
   * Optional, and called with a null view after each dismiss.
   */
  public void setDismissListener(View.OnClickListener listener) {
    this.dismissListener = listener;
  }
}
