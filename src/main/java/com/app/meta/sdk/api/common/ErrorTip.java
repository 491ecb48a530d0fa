/*
 * Describes a blocking error dialog (code, texts, image, button and toggles) and shows it through
 * a single static CommonErrorDialogMedium slot. showDialog refuses to open a second dialog while
 * one is showing on a live activity. Otherwise it reports the block to the MetaLogger listener,
 * builds the dialog from the getters, and clears the static slot when the dialog is dismissed or
 * closed through its buttons. Getters replace null strings with "" and a zero button id with a
 * default string resource.
 */
package com.app.meta.sdk.api.common;

import android.app.Activity;
import android.content.DialogInterface;

import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.ui.dialog.CommonErrorDialogMedium;

public class ErrorTip {

    /**
     * Shared by every ErrorTip instance and holds at most one dialog at a time. It is reset to
     * null by hideDialog and by the dismiss listener.
     */
    public static CommonErrorDialogMedium dialog;

    public int code;
    public String title;
    /**
     * String resource id for the right-hand button; 0 means unset.
     */
    public int right;
    public String desc;
    public int imageResId;
    public boolean showFeedback;
    public boolean showClose;
    public String page;

    public ErrorTip(int code) {
        this.code = code;
    }

    public static void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    /**
     * Nothing is shown for a null errorTip.
     */
    public static void showDialog(Activity activity, final ErrorTip errorTip, final CommonErrorDialogMedium.Listener listener) {
        if (errorTip == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            Activity owner = dialog.getOwnerActivity();
            // A showing dialog whose owner is still usable wins, so the new request is dropped.
            // Only when the owner is finishing or destroyed is the old reference forgotten and a
            // new dialog built.
            if (owner == null || (!owner.isFinishing() && !owner.isDestroyed())) {
                return;
            }
            dialog = null;
        }
        // Reported with a MetaError that carries this tip's code, title and description.
        MetaLogger.getInstance().getListener().onBlockDialogShow(activity, errorTip.getPage(), new MetaError(errorTip));
        dialog = new CommonErrorDialogMedium(activity)
                .setTitleText(errorTip.getTitle())
                .setDesc(errorTip.getDesc())
                .setImageRes(errorTip.getImageResId())
                .setShowFeedBack(errorTip.isShowFeedback())
                .setShowClose(errorTip.isShowClose())
                .setRight(errorTip.getRight())
                .setListener(new CommonErrorDialogMedium.Listener() {
                    @Override
                    public void onRight() {
                        hideDialog();
                        if (listener != null) {
                            listener.onRight();
                        }
                    }

                    @Override
                    public void onClose() {
                        hideDialog();
                        if (listener != null) {
                            listener.onClose();
                        }
                    }

                    // Unlike the right and close buttons, help center leaves the dialog open.
                    @Override
                    public void onHelpCenter() {
                        if (listener != null) {
                            listener.onHelpCenter();
                        }
                    }

                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check keeps the dismissal of an older dialog from clearing a newer
                // one stored in the slot.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        dialog.show();
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getPage() {
        return page == null ? "" : page;
    }

    public int getRight() {
        // Example: with right left at 0 this yields meta_sdk_comm_ok; any non-zero id is used as
        // is.
        return right == 0 ? StringRes.meta_sdk_comm_ok : right;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isShowClose() {
        return showClose;
    }

    public boolean isShowFeedback() {
        return showFeedback;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ErrorTip{" +
                "mCode=" + code +
                ", mTitle='" + title + '\'' +
                ", mRight='" + right + '\'' +
                ", mDesc='" + desc + '\'' +
                ", mImageResId=" + imageResId +
                ", mShowFeedback=" + showFeedback +
                ", mShowClose=" + showClose +
                ", mPage='" + page + '\'' +
                '}';
    }

}
