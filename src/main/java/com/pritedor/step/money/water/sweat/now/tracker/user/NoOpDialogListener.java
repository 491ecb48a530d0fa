/*
 * Dialog listener whose close and left-click handlers both do nothing, for dialogs that need no
 * reaction to those clicks.
 */
package com.pritedor.step.money.water.sweat.now.tracker.user;

import com.app.meta.sdk.ui.dialog.listener.DialogListener;

public class NoOpDialogListener implements DialogListener {
    @Override
    public void onCloseClick() {
    }

    @Override
    public void onLeftClick() {

    }
}
