package com.meta.fraud.sdk.detect;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.HashMap;
import java.util.List;

public final class AccessibilityInfo {

    /**
     * The enabled accessibility services: service id to package name.
     */
    public static HashMap<String, String> getAccessibilityServices(Context context) {
        HashMap<String, String> services = new HashMap<>();
        try {
            AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            List<AccessibilityServiceInfo> list =
                    manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
            if (list != null) {
                for (AccessibilityServiceInfo info : list) {
                    String pkg = info.getResolveInfo() != null && info.getResolveInfo().serviceInfo != null
                            ? info.getResolveInfo().serviceInfo.packageName : "";
                    services.put(info.getId(), pkg);
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return services;
    }
}
