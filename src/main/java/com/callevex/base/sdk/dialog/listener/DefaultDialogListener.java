/*
 * Implements DialogListener2 with empty handlers, so callers override only the clicks they need.
 */
package com.callevex.base.sdk.dialog.listener;

public class DefaultDialogListener implements DialogListener2 {

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }
}
