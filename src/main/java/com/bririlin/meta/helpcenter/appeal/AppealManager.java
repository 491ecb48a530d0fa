package com.bririlin.meta.helpcenter.appeal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.meta.sdk.playwell.appeal.AppealRecord;
import com.app.meta.sdk.playwell.appeal.AppealRequestResult;
import com.app.meta.sdk.playwell.appeal.AppealSubmit;
import com.bririlin.meta.helpcenter.AppealCallback;
import com.bririlin.meta.helpcenter.HelpCenter;
import com.bririlin.meta.helpcenter.HelpCenterCallback;
import com.bririlin.meta.helpcenter.util.HelpCenterLog;
import com.bririlin.meta.helpcenter.util.MainThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申诉：申诉记录、提交申诉（通过接入方的 AppealCallback），选择图片
 */
public class AppealManager {

    private static final String TAG = "AppealManager";

    public static final int ERROR_CODE_NO_CALLBACK = -1;
    public static final int ERROR_CODE_NO_IMAGE = -2;

    public static volatile AppealManager instance;

    public static AppealManager getInstance() {
        if (instance == null) {
            synchronized (AppealManager.class) {
                if (instance == null) {
                    instance = new AppealManager();
                }
            }
        }
        return instance;
    }

    public final MutableLiveData<List<AppealRecord>> appealRecords = new MutableLiveData<>();

    public ActivityResultLauncher<String> pickLauncher;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public HelpCenterCallback<String> pickCallback;

    ///////////////// appeal records //////////////////////////////////

    public LiveData<List<AppealRecord>> getAppealRecords() {
        return appealRecords;
    }

    public void refreshRecords(Context context) {
        queryRecords(context, true);
    }

    public void loadMoreRecords(Context context) {
        queryRecords(context, false);
    }

    public final void queryRecords(Context context, final boolean refresh) {
        final List<AppealRecord> current = appealRecords.getValue();
        AppealCallback appealCallback = HelpCenter.getInstance().getAppealCallback();
        if (appealCallback == null) {
            HelpCenterLog.debug(TAG, "queryRecords, no AppealCallback");
            appealRecords.postValue(current);
            return;
        }
        int offset = (refresh || current == null) ? 0 : current.size();
        HelpCenterLog.debug(TAG, "queryRecords, refresh: " + refresh + ", offset: " + offset);
        appealCallback.getAppealList(context, offset, new HelpCenterCallback<AppealRequestResult>() {
            @Override
            public void onSuccess(AppealRequestResult data) {
                List<AppealRecord> list = new ArrayList<>();
                if (!refresh && current != null) {
                    list.addAll(current);
                }
                if (data != null && data.mRecords != null) {
                    list.addAll(data.mRecords);
                }
                HelpCenterLog.debug(TAG, "queryRecords success, size: " + list.size());
                appealRecords.postValue(list);
            }

            @Override
            public void onFailed(int code, String message) {
                HelpCenterLog.debug(TAG, "queryRecords failed: " + code + ", " + message);
                appealRecords.postValue(current);
            }
        });
    }

    ///////////////// submit //////////////////////////////////

    public void submitAppeal(Context context, AppealSubmit appealSubmit, HelpCenterCallback<Boolean> callback) {
        AppealCallback appealCallback = HelpCenter.getInstance().getAppealCallback();
        if (appealCallback == null) {
            HelpCenterLog.debug(TAG, "submitAppeal, no AppealCallback");
            callback.onFailed(ERROR_CODE_NO_CALLBACK, "AppealCallback is null");
            return;
        }
        // 接入方的结果可能来自网络线程，页面在主线程处理
        appealCallback.submitAppealInfo(context, appealSubmit, new HelpCenterCallback<Boolean>() {
            @Override
            public void onSuccess(final Boolean data) {
                MainThreadUtils.runOnMainThread(() -> callback.onSuccess(data));
            }

            @Override
            public void onFailed(final int code, final String message) {
                MainThreadUtils.runOnMainThread(() -> callback.onFailed(code, message));
            }
        });
    }

    ///////////////// pick image //////////////////////////////////

    public void setPickLauncher(ActivityResultLauncher<String> launcher) {
        this.pickLauncher = launcher;
    }

    public void setPermissionLauncher(ActivityResultLauncher<String[]> launcher) {
        this.permissionLauncher = launcher;
    }

    public final String getImagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        }
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public void pickImage(Context context, HelpCenterCallback<String> callback) {
        pickCallback = callback;
        String permission = getImagePermission();
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            launchPick();
        } else if (permissionLauncher != null) {
            HelpCenterLog.debug(TAG, "pickImage, request permission: " + permission);
            permissionLauncher.launch(new String[]{permission});
        } else {
            onImagePicked("");
        }
    }

    public void onPermissionGranted() {
        HelpCenterLog.debug(TAG, "onPermissionGranted");
        launchPick();
    }

    public final void launchPick() {
        if (pickLauncher == null) {
            HelpCenterLog.debug(TAG, "launchPick, no pick launcher");
            onImagePicked("");
            return;
        }
        pickLauncher.launch("image/*");
    }

    /**
     * 选择图片的结果，path 为空表示没有选择
     */
    public void onImagePicked(String path) {
        HelpCenterLog.debug(TAG, "onImagePicked: " + path);
        HelpCenterCallback<String> callback = pickCallback;
        pickCallback = null;
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            callback.onFailed(ERROR_CODE_NO_IMAGE, "No image picked");
        } else {
            callback.onSuccess(path);
        }
    }
}
