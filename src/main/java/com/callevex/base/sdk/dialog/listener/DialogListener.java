package com.callevex.base.sdk.dialog.listener;

/**
 * Another name of {@link DialogListener2}.
 */
public interface DialogListener extends DialogListener2 {
}
