/*
 * Builds and shows a bottom-anchored share sheet and carries out the share actions it names.
 * showSharePopupWindow inflates the sheet and fills a horizontal ShareAppAdapter with installed
 * targets from getInstalledShareApps. It wires taps on an app, on copy-link and on more to report
 * a target name through MetaLogger's listener and then dismiss. The window lives in a static field
 * that each call overwrites, and the owning activity is dimmed while it shows and restored on
 * dismiss. shareMethodImpl takes the same target names (a display name, Message, CopyLink or More)
 * and performs the clipboard copy, the generic share or a targeted ACTION_SEND.
 */
package com.app.meta.sdk.ui.invite;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.core.util.AppUtil;
import com.app.meta.sdk.core.util.IntentUtil;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.app.meta.sdk.core.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow {

    public static PopupWindow popupWindow;

    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        setWindowAlpha(activity, alpha);
    }

    /**
     * Collects packages in the fixed order of InviteConstant.appPackages, keeping only installed
     * ones, then puts the default SMS app at the front when the device has one. Example: with
     * WhatsApp and Telegram installed and an SMS app set, the result is the SMS package,
     * com.whatsapp, org.telegram.messenger.
     */
    public static List<String> getInstalledShareApps(Context context) {
        List<String> appList = new ArrayList<>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        for (String aValue : InviteConstant.appPackages.values()) {
            if (AppUtil.hasInstalled(context, aValue)) {
                appList.add(aValue);
            }
        }
        String smsPackage = Telephony.Sms.getDefaultSmsPackage(context);
        if (!TextUtils.isEmpty(smsPackage)) {
            appList.add(0, smsPackage);
        }
        return appList;
    }

    /**
     * Window alpha ranges from 0 to 1; the sheet uses 0.1 to dim the activity and 1 to restore it.
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    /**
     * Dispatches on a target name: CopyLink puts the text on the clipboard and shows a toast, More
     * hands it to IntentUtil.shareText along with this app's name, and any other name is resolved
     * to a package and sent as plain text.
     */
    public static void shareMethodImpl(Context context, String shareApp, String shareContent) {
        switch (shareApp) {
            case "CopyLink":
                ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("", shareContent);
                mClipboardManager.setPrimaryClip(mClipData);
                ToastUtil.show(context, StringRes.meta_sdk_share_adv_detail_copied);
                break;
            case "More":
                IntentUtil.shareText(context, AppUtil.getAppName(context), String.valueOf(shareContent));
                break;
            default:

                // Message resolves to the current default SMS app and other names go through
                // appPackages. An unknown name gives null and an empty name keeps the empty
                // string, and in either case the isEmpty check below skips sending.
                String packageName = "";
                if (!TextUtils.isEmpty(shareApp)) {
                    if (shareApp.equals("Message")) {
                        packageName = Telephony.Sms.getDefaultSmsPackage(context);
                    } else {
                        packageName = InviteConstant.appPackages.get(shareApp);
                    }
                }
                if (!TextUtils.isEmpty(packageName)) {
                    // setPackage restricts the send to that one app; if no activity there handles
                    // it, startActivity throws and the throwable is only printed, so the tap has
                    // no visible effect.
                    try {
                        Intent imageIntent = new Intent();
                        imageIntent.setAction(Intent.ACTION_SEND);
                        imageIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                        imageIntent.setType("text/plain");
                        imageIntent.setPackage(packageName);
                        context.startActivity(imageIntent);
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    public static void showSharePopupWindow(Activity activity, View anchorView, String shareDesc, String shareUrl) {

        View contentView = LayoutInflater.from(activity).inflate(LayoutIds.meta_sdk_popup_window_share, null);

        ImageView closeButton = (ImageView) contentView.findViewById(ViewIds.window_close_img);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPopupWindow() != null && getPopupWindow().isShowing()) {
                    getPopupWindow().dismiss();
                }
            }
        });

        ImageView appIconView = (ImageView) contentView.findViewById(ViewIds.share_app_logo);
        Glide.with(activity).load(AppUtil.getAppIcon(activity))
                .transform(new RoundedCorners(ScreenUtil.dp2px(activity, 8)))
                .into(appIconView);

        TextView shareDescView = (TextView) contentView.findViewById(ViewIds.share_desc);
        shareDescView.setText(shareDesc);

        // The list is computed once when the sheet opens; apps installed while it is open do not
        // appear.
        List<String> appList = getInstalledShareApps(activity);
        RecyclerView shareAppListView = (RecyclerView) contentView.findViewById(ViewIds.share_app_list_rv);
        shareAppListView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        ShareAppAdapter adapter = new ShareAppAdapter(activity);
        shareAppListView.setAdapter(adapter);

        adapter.setAppList(appList);
        adapter.setSelectedListener(new ShareAppSelectedListener() {
            @Override
            public void onAppSelected(String shareApp) {
                // Converts the tapped package back to the name shareMethodImpl expects: the
                // default SMS package becomes Message, and others are looked up in
                // appNamesByPackage. A package absent from that map yields null.
                String appName = "";
                if (!TextUtils.isEmpty(shareApp)) {
                    if (shareApp.equals(Telephony.Sms.getDefaultSmsPackage(activity))) {
                        appName = "Message";
                    } else {
                        appName = InviteConstant.appNamesByPackage.get(shareApp);
                    }
                }
                MetaLogger.getInstance().getListener().onShareAppClick(activity, shareUrl, shareDesc, appName);
                getPopupWindow().dismiss();
            }
        });

        ImageView copyLinkView = (ImageView) contentView.findViewById(ViewIds.copy_link_img);
        copyLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetaLogger.getInstance().getListener().onShareAppClick(activity, shareUrl, shareDesc, "CopyLink");
                getPopupWindow().dismiss();
            }
        });
        ImageView moreView = (ImageView) contentView.findViewById(ViewIds.more_img);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetaLogger.getInstance().getListener().onShareAppClick(activity, shareUrl, shareDesc, "More");
                getPopupWindow().dismiss();
            }
        });

        // Focusable plus outside-touchable means taps outside the sheet and the back key dismiss
        // it, which in turn runs the dismiss listener below.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        // Every dismissal path (close button, a share choice, an outside tap) ends here, so this
        // is the one place the dimming is undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        // Dimming happens before showAtLocation, so the activity is already darkened when the
        // sheet appears at the bottom centre.
        setWindowAlpha(activity, 0.1f);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
