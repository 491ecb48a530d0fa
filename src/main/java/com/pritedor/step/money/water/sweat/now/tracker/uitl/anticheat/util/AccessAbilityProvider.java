package com.pritedor.step.money.water.sweat.now.tracker.uitl.anticheat.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.view.accessibility.AccessibilityManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The accessibility services that are on (auto-clickers and the like): id to label.
 */
public class AccessAbilityProvider {

    public static Map<String, String> getAccessAbilities(Context context) {
        Map<String, String> abilities = new HashMap<>();
        try {
            AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (manager == null) {
                return abilities;
            }
            List<AccessibilityServiceInfo> services =
                    manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
            if (services == null) {
                return abilities;
            }
            for (AccessibilityServiceInfo info : services) {
                ServiceInfo serviceInfo = info.getResolveInfo() == null ? null : info.getResolveInfo().serviceInfo;
                String label = serviceInfo == null ? "" : String.valueOf(serviceInfo.loadLabel(context.getPackageManager()));
                abilities.put(info.getId(), label);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return abilities;
    }
}
