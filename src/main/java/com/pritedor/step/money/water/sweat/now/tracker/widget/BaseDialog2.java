package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;

/**
 * A {@link BaseDialog} whose subclasses build their content in {@link #onDialogCreate(Bundle)}.
 */
public class BaseDialog2 extends BaseDialog {

    public BaseDialog2(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onDialogCreate(savedInstanceState);
    }

    public void onDialogCreate(Bundle bundle) {
    }

    public void setContentLayout(int layoutResId) {
        setContentView(layoutResId);
    }

    public <T extends View> T findView(@IdRes int id) {
        return findViewById(id);
    }

    public Context getDialogContext() {
        return getContext();
    }

    public void display() {
        show();
    }

    public void close() {
        dismiss();
    }
}
