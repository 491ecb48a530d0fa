/*
 * Holds one process-wide flag, goToPermission, which starts false and is set and read statically
 * by other code. The getter logs the value on each read.
 */
package com.pritedor.step.money.water.sweat.now.tracker.offerwall.util;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

public class StartAdvertiserHelper {
    public static boolean goToPermission = false;

    public static boolean isGoToPermission() {
        LogUtil2.debug("StartAdvertiserHelper", "getGoToPermission : " + goToPermission);
        return goToPermission;
    }

    public static void setGoToPermission(boolean isGoToPermission) {
        goToPermission = isGoToPermission;
    }
}
