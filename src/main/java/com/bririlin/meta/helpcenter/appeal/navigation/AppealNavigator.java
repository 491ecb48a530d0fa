package com.bririlin.meta.helpcenter.appeal.navigation;

import android.content.Context;

import com.bririlin.meta.helpcenter.appeal.AppealManager2;
import com.bririlin.meta.helpcenter.util.ActivityLauncherUtils;
import com.bririlin.meta.helpcenter.util.HelpCenterLog;

/**
 * 申诉选择图片时的页面跳转
 */
public class AppealNavigator {

    private static final String TAG = "AppealNavigator";

    /**
     * 读取图片的权限被拒绝：结束本次选择，并打开应用设置页以便授权
     */
    public static void onPermissionDenied(Context context) {
        HelpCenterLog.debug(TAG, "onPermissionDenied, open app settings");
        AppealManager2.getInstance().onImagePicked("");
        ActivityLauncherUtils.openAppSettings(context);
    }
}
