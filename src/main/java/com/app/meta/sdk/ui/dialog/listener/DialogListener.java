package com.app.meta.sdk.ui.dialog.listener;

/**
 * Clicks on the buttons of the SDK's dialogs.
 */
public interface DialogListener {

    void onCloseClick();

    void onLeftClick();

    default void onRightClick() {
    }
}
