package com.app.meta.sdk.ui.dialog.listener;

/**
 * {@link DialogListener} that does nothing: override only the clicks needed.
 */
public class SimpleDialogListener implements DialogListener {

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
