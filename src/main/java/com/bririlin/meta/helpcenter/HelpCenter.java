package com.bririlin.meta.helpcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bririlin.meta.helpcenter.appeal.AppealManager;
import com.bririlin.meta.helpcenter.bean.Feedback;
import com.bririlin.meta.helpcenter.bean.HelpInfo;
import com.bririlin.meta.helpcenter.util.EventTracker;
import com.bririlin.meta.helpcenter.util.HelpCenterLog;

public class HelpCenter {

    private static final String TAG = "HelpCenter";

    // Intent extras
    public static final String HELP_INFO = "help_info";
    public static final String FEEDBACK = "feedback";

    public static volatile HelpCenter instance;

    public static HelpCenter getInstance() {
        if (instance == null) {
            synchronized (HelpCenter.class) {
                if (instance == null) {
                    instance = new HelpCenter();
                }
            }
        }
        return instance;
    }

    public HelpCenterBuilder builder;
    public EventCallback eventCallback;
    public AppealCallback appealCallback;

    public void init(HelpCenterBuilder builder) {
        HelpCenterLog.debug(TAG, "init: " + builder);
        this.builder = builder;
    }

    public void registerEventCallback(EventCallback callback) {
        this.eventCallback = callback;
    }

    public void registerAppealCallback(AppealCallback callback) {
        this.appealCallback = callback;
    }

    public EventCallback getEventCallback() {
        return eventCallback;
    }

    public AppealCallback getAppealCallback() {
        return appealCallback;
    }

    public String getEmail() {
        return builder == null ? "" : builder.getEmail();
    }

    public String getSubject() {
        return builder == null ? "" : builder.getSubject();
    }

    public String getMailFooter() {
        return builder == null ? "" : builder.getEmailFooter();
    }

    public void openHelpCenter(Context context) {
        openHelpCenter(context, null);
    }

    /**
     * 打开帮助中心（问题列表，并可进入邮件反馈页），feedback 为附带的反馈信息
     */
    public void openHelpCenter(Context context, Feedback feedback) {
        HelpCenterLog.debug(TAG, "openHelpCenter, feedback: " + feedback);
        EventTracker.trackEvent(context, EventTracker.pageShowEvent);
        AppealManager.getInstance().refreshRecords(context);

        HelpInfo helpInfo = new HelpInfo();
        helpInfo.mHelpData = builder == null ? null : builder.getHelpData();
        Intent intent = new Intent(context, CenterActivity.class);
        intent.putExtra(HELP_INFO, helpInfo);
        intent.putExtra(FEEDBACK, feedback);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开术语页（初始化时设置的术语列表）
     */
    public void openTerminologyCenter(Context context) {
        HelpCenterLog.debug(TAG, "openTerminologyCenter, terminologyList: "
                + (builder == null ? null : builder.getTerminologyList()));
        Intent intent = new Intent(context, TerminologyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
