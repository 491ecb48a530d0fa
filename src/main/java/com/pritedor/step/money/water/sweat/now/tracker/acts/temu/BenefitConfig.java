package com.pritedor.step.money.water.sweat.now.tracker.acts.temu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.AppUtil2;

/**
 * 一项权益：点击时打开合作应用 (已安装时) 或权益链接。
 */
public class BenefitConfig {
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("url")
    public String url;

    public boolean isAppInstalled(Context context) {
        return !TextUtils.isEmpty(packageName)
                && context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * 有标题且点击后有去处时展示
     */
    public boolean shouldShow(Context context) {
        return !TextUtils.isEmpty(title) && (isAppInstalled(context) || !TextUtils.isEmpty(url));
    }

    public void open(Context context) {
        if (isAppInstalled(context) && AppUtil2.startAppByPackage(context, packageName)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
