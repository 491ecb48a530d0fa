/*
 * Callback through which a dialog reports its close, left and right button clicks.
 */
package com.callevex.base.sdk.dialog.listener;

public interface DialogListener2 {
    void onCloseClick();

    void onLeftClick();

    void onRightClick();
}
