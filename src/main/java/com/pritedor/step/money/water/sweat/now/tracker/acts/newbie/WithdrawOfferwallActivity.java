/*
 * A screen for the install task that shows OfferWallRewardView above an advertiser list and lets
 * the user claim the install reward. onCreate records the opening in LocalCacheManager and closes
 * the screen at once unless the install task has started. Otherwise ButterKnife binds the views
 * and the reward button is wired up. onResume passes the current InstallActiveStatus from
 * InstallActiveV2Manager to the reward view, so the button matches the status each time the screen
 * comes back. A click is throttled and routed through checkRewardStatus, which either shows a
 * toast or requests the reward, and a successful request closes the screen.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.pritedor.step.money.water.sweat.now.tracker.acts.install.InstallActiveV2Manager;
import com.pritedor.step.money.water.sweat.now.tracker.acts.install.InstallActiveV2Manager.InstallActiveStatus;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.third.aegis.AegisHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ThrottledClickListener;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ToastManager;
import com.sweat.now.record.daily.fun.R;

/**
 * 刷小广告流程页面
 */
public class WithdrawOfferwallActivity extends BaseActivity{

    /**
     * These fields are filled by ButterKnife.bind in initView and stay null until then.
     */
    @BindView(R.id.offer_wall_reward_view)
    OfferWallRewardView mOfferWallRewardView;

    @BindView(R.id.scroll_root)
    AppBarLayout mAppBarLayout;

    //列表区域
    @BindView(R.id.advertiser_list_layout)
    View mAdvertiserList;

    @BindView(R.id.title_view_panel)
    View mTitleView;

    @BindView(R.id.withdraw_offerwall_root_view)
    View mRootView;


    public static final String EXTRA_TAB_KEY = "tab";

    public String tabKey;
    public boolean needRefresh = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawOfferwallActivity.class);
        // setFlags replaces all flags with NEW_TASK alone. This lets both start methods be called
        // from non-Activity contexts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, String tabKey) {
        Intent intent = new Intent(context, WithdrawOfferwallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TAB_KEY, tabKey);
        context.startActivity(intent);
    }

    private void initView() {
        ButterKnife.bind(this);
        this.findViewById(R.id.withdraw_offerwall_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mOfferWallRewardView.setNewbieDate(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // reset() runs once the click has been handled. That happens right after a toast,
                // or after the reward request returns.
                checkRewardStatus(new OnFinishCallback() {
                    @Override
                    public void onFinished() {
                        reset();
                    }
                });
            }
        });
        initExtras();
    }

    /**
     * 根据当前安装激活状态处理领奖点击
     */
    public final void checkRewardStatus(OnFinishCallback onFinishCallback) {
        InstallActiveStatus currentStatus = InstallActiveV2Manager.getInstance().getCurrentStatus();
        // Init and Finish each show a toast and call the callback right away. Receivable calls it
        // only when the request returns. A status that the switch does not name calls no callback.
        switch (currentStatus) {
            case Init:
                ToastManager.getInstance().show(Toast.makeText(getApplicationContext(), R.string.do_task_toast, Toast.LENGTH_SHORT));
                onFinishCallback.onFinished();
                break;
            case Finish:
                ToastManager.getInstance().show(Toast.makeText(getApplicationContext(), R.string.task_common_already_rewarded, Toast.LENGTH_SHORT));
                onFinishCallback.onFinished();
                break;
            case Receivable:
                //如果已经可以领取奖励，直接领取奖励
                getRewardImpl(WithdrawOfferwallActivity.this, onFinishCallback);
                break;
        }
    }

    public final void initExtras() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // On a new intent, only the tab key is stored. The views and the reward status are not
        // refreshed here.
        tabKey = intent.getStringExtra(EXTRA_TAB_KEY);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // By the time focus changes, layout has run and the heights are known. This runs on every
        // focus change, whether focus is gained or lost.
        adjustListHeight();
    }


    public final void adjustListHeight() {
        // For example, a root of 2000 px with a title of 150 px gives the list a height of 1850
        // px.
        int panelHeight = mRootView.getHeight() - mTitleView.getHeight();
        ViewGroup.LayoutParams layoutParams = mAdvertiserList.getLayoutParams();
        layoutParams.height = panelHeight;
        mAdvertiserList.setLayoutParams(layoutParams);
    }

    public synchronized void getRewardImpl(Context context, OnFinishCallback onFinishCallback) {
        LogUtil2.debug(TAG, "Start get reward...");
        // The AegisHelper report is sent before every reward request.
        AegisHelper.report(WithdrawOfferwallActivity.this);
        InstallActiveV2Manager.getInstance().requestInstallReward(context, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // On success, the callback runs and then the screen closes.
                onFinishCallback.onFinished();
                finish();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                onFinishCallback.onFinished();
                // Error codes -100, -101 and -102 each map to their own toast. Any other code
                // shows the generic error text.
                switch (errorCode) {
                    case -100:
                        ToastUtil2.showToast(WithdrawOfferwallActivity.this, R.string.install_active_empty_config);
                        break;
                    case -101:
                        ToastUtil2.showToast(WithdrawOfferwallActivity.this, R.string.install_active_network_error);
                        break;
                    case -102:
                        ToastUtil2.showToast(WithdrawOfferwallActivity.this, R.string.install_active_cd_error);
                        break;
                    default:
                        ToastUtil2.showToast(WithdrawOfferwallActivity.this, R.string.install_active_other_error);
                        break;
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code sets needRefresh.
        if (requestCode == 884411) {
            needRefresh = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_offerwall);
        // This is set before the started check, so it is recorded even when the screen closes at
        // once.
        LocalCacheManager.instance.setOpenInstallActiveFromHome(this, true);
        //如果安装有效激活未开始，直接关闭
        if (!NewbieUtil.isInstallActiveStarted(this)) {
            finish();
            // Returning here skips initView, so no views are bound or wired on a screen that is
            // closing.
            return;
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        InstallActiveStatus status = InstallActiveV2Manager.getInstance().getCurrentStatus();
        mOfferWallRewardView.updateRewardStatus(this, status);
        // The show event carries the status in its string form.
        EventReporter2.installActiveDialogShow2(this, String.valueOf(status));

    }

    /**
     * Called once a reward click has been handled, whichever way it ended.
     */
    public interface OnFinishCallback {
        void onFinished();
    }
}
