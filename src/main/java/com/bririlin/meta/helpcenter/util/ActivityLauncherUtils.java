/*
 * Opens this app's system settings page, and wires two activity-result launchers into
 * AppealManager2: one for picking content and one for requesting several permissions at once.
 * registerLaunchers hands both launchers to the manager, which starts them later. Results come
 * back through the callbacks here: a picked path goes to onImagePicked, and the permission outcome
 * goes to either onPermissionGranted or AppealNavigator.onPermissionDenied.
 * registerForActivityResult has to run before the activity is started, so registerLaunchers
 * belongs early in the activity's setup.
 */
package com.bririlin.meta.helpcenter.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.bririlin.meta.helpcenter.appeal.AppealManager2;
import com.bririlin.meta.helpcenter.appeal.navigation.AppealNavigator;

import java.util.Map;

public class ActivityLauncherUtils {


    public static void openAppSettings(Context context) {
        try {
                    Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package:<name> URI points the details screen at this app.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void registerLaunchers(AppCompatActivity activity) {
        androidx.activity.result.ActivityResultLauncher pickLauncher = activity.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.GetContent(),
                uri -> {
                    // An empty path is reported when nothing was picked
                    String path = "";
                    if (uri != null) {
                        HelpCenterLog.debug("LauncherUtil","the uri is " + uri.toString());

                        // UriUtils turns the content URI into a file path, and that path is what
                        // the manager receives.
                        path = UriUtils.getPathFromUri(activity, uri);
                    }
                    AppealManager2.getInstance().onImagePicked(path);
                });
        AppealManager2.getInstance().setPickLauncher(pickLauncher);


        androidx.activity.result.ActivityResultLauncher permissionLauncher = activity.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), new androidx.activity.result.ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> o) {
                // Starts true and turns false on any entry mapped to FALSE, so an empty map or a
                // null value counts as granted; for example {CAMERA=true, STORAGE=false} gives
                // false and routes to onPermissionDenied.
                boolean result = true;
                for (String designation : o.keySet()) {
                    if (Boolean.FALSE.equals(o.get(designation))) {
                        result = false;
                    }
                }
                if (result) {
                    AppealManager2.getInstance().onPermissionGranted();
                } else {
                    AppealNavigator.onPermissionDenied(activity);
                }
            }
        });
        AppealManager2.getInstance().setPermissionLauncher(permissionLauncher);
    }
}
