/*
 * Screen where the user enters a redeem code or follows a link passed in the launching Intent.
 * start() supplies the URL, and initData closes the screen when it is missing. Submitting first
 * checks the code locally (not empty, "RECM" prefix), then shows a loading dialog and calls
 * RichOxManager.doMission2. Both callbacks post back to the main thread to dismiss the loading
 * dialog and show either a reward dialog or a withdraw dialog. dispatchTouchEvent hides the
 * keyboard whenever a touch lands outside the code field.
 */
package com.pritedor.step.money.water.sweat.now.tracker.tele;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.meta.sdk.richox.withdraw.model.MissionResult;
import com.pritedor.step.money.water.sweat.now.tracker.cash.SuccessTaskDialog;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.widget.LoadingDialog;
import com.pritedor.step.money.water.sweat.now.tracker.widget.SafeClickListener;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ToastManager;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget.WithdrawDialog;
import com.sweat.now.record.daily.fun.R;

public class TeleActivity extends BaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a non-activity context such as a service or
     * the application.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, TeleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CONFIG_KEY_TELE_URL, url);
        context.startActivity(intent);
    }

    public static final String CONFIG_KEY_ENABLE = "enable";
    public static final String CONFIG_KEY_TELE_URL = "tele_url";

    public ImageView backView;
    public TextView exchangeView;
    public EditText codeInput;
    public TextView goView;
    public String teleUrl;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tele_act);
        initData();
        initView();

        EventReporter.reportTelePageShow(getApplicationContext());
    }

    private void initData() {
        teleUrl = getIntent().getStringExtra(CONFIG_KEY_TELE_URL);
        // finish() only schedules closing, so onCreate still runs initView and reports the
        // page-show event afterwards.
        if(TextUtils.isEmpty(teleUrl)){
            finish();
        }
    }

    private void initView() {
        backView = findViewById(R.id.tele_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        codeInput = findViewById(R.id.tele_code_input);
        codeInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the EditText handle the touch as usual (focus, keyboard);
                // this only brings back the cursor that dispatchTouchEvent hid.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    getCodeInput().setCursorVisible(true);
                }
                return false;
            }
        });
        exchangeView = findViewById(R.id.tele_code_exchange);
        exchangeView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                submitCode();
            }
        });
        goView = findViewById(R.id.tele_go);
        goView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // startActivity throws ActivityNotFoundException when no app can view the URL, so
                // the join event is reported only when opening succeeded.
                try {
                    openUrl();
                    EventReporter.reportTeleJoinGroup(getApplicationContext());
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private EditText getCodeInput(){
        return codeInput;
    }

    public final void submitCode() {
        // The click event is reported before validation, so it counts empty and rejected codes
        // too.
        EventReporter.reportTeleExchangeClick(getApplicationContext());

        String code = codeInput.getText().toString();
        if(TextUtils.isEmpty(code)){
            ToastManager.getInstance()
                    .show(Toast.makeText(getApplicationContext(), R.string.tele_code_error_empty, Toast.LENGTH_SHORT));
            return;
        }
        if(!code.startsWith("RECM")){
            ToastManager.getInstance()
                    .show(Toast.makeText(getApplicationContext(), R.string.tele_code_error_not_correct, Toast.LENGTH_SHORT));
            return;
        }
        showLoading();
        RichOxManager.getInstance().doMission2(getApplicationContext(), code, new ResultCallback<MissionResult>() {
            @Override
            public void onSuccess(MissionResult missionResult) {
                if (null != missionResult) {
                    // The prize amount is narrowed to int for SuccessTaskDialog.
                    int amount = (int) missionResult.mDeltaPrizeAmount;
                    // SDK callbacks are not assumed to arrive on the main thread, so dialog work
                    // is posted there.
                    ThreadUtil2.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            new SuccessTaskDialog(TeleActivity.this, amount, 0).show();
                        }
                    });
                }
                // This is reported whenever onSuccess fires, whether or not a result was
                // delivered.
                EventReporter.reportTeleExchangeSuccess(getApplicationContext());
            }

            @Override
            public void onFailed(int i, String s) {
                ThreadUtil2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        new WithdrawDialog(TeleActivity.this).show();
                    }
                });
            }
        });
    }

    public final void openUrl() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // ACTION_VIEW on the parsed URI lets the system choose whichever app handles that scheme.
        Uri url = Uri.parse(teleUrl);
        intent.setData(url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before any child view gets the touch, so it sees every tap on the screen.
        Rect rect1 = new Rect();
        //计算此视图的屏幕可见矩形
        codeInput.getGlobalVisibleRect(rect1);
        //判断点击点是否在可见矩形外
        if (!rect1.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            //点击编辑框外部(若软键盘是开着的，关闭软键盘)
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (imm.isActive()) {
                    // The cursor is hidden along with the keyboard, and the touch listener on
                    // codeInput shows it again on the next press.
                    hideKeyboard();
                    codeInput.setCursorVisible(false);
                }
            }
        }
        // The event is always passed on, so buttons outside the field still get their clicks after
        // the keyboard closes.
        return super.dispatchTouchEvent(ev);
    }

    public final void dismissLoading() {
        if(null != loadingDialog && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        };
    }

    /**
     * 键盘隐藏
     */
    public final void hideKeyboard() {
        InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS asks the input method to close only if it was not forced open.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final void showLoading() {
        // Any dialog still showing is dismissed before the field is replaced, so a previous dialog
        // is never left on screen without a reference.
        if(null != loadingDialog && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }
}
