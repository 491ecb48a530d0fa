package com.app.meta.sdk.ui.widget.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small "loading" pill shown at the top of an activity's content, over the page.
 */
public class LoadToast {

    public final Context context;
    public final LinearLayout view;
    public final ProgressBar progressBar;
    public final TextView textView;
    public final GradientDrawable background = new GradientDrawable();
    public int backgroundColor = 0xFFFFFFFF;
    public int borderColor = 0xFFDDDDDD;
    public int borderWidth;
    public int translationY;
    public int widthDp = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int heightDp = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean attached;

    public LoadToast(Context context) {
        this.context = context;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER);
        int padding = dp2px(8);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        view.addView(progressBar, new LinearLayout.LayoutParams(dp2px(20), dp2px(20)));
        textView = new TextView(context);
        textView.setPadding(padding / 2, 0, 0, 0);
        view.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        background.setCornerRadius(dp2px(100));
        updateBackground();
        view.setBackground(background);
        view.setVisibility(View.GONE);
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private void updateBackground() {
        background.setColor(backgroundColor);
        background.setStroke(borderWidth, borderColor);
    }

    public LoadToast setText(String text) {
        textView.setText(text);
        return this;
    }

    public LoadToast setTextColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    public LoadToast setTextSize(int sizeSp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public LoadToast setBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
        return this;
    }

    public LoadToast setBorderColor(int color) {
        borderColor = color;
        updateBackground();
        return this;
    }

    public LoadToast setBorderWidth(int widthPx) {
        borderWidth = widthPx;
        updateBackground();
        return this;
    }

    public LoadToast setProgressColor(int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }

    public LoadToast setTranslationY(int translationY) {
        this.translationY = translationY;
        view.setTranslationY(translationY);
        return this;
    }

    public LoadToast setWidth(int widthDp) {
        this.widthDp = widthDp;
        return this;
    }

    public LoadToast setHeight(int heightDp) {
        this.heightDp = heightDp;
        return this;
    }

    private void attach() {
        if (attached || !(context instanceof Activity)) {
            return;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        int width = widthDp > 0 ? dp2px(widthDp) : widthDp;
        int height = heightDp > 0 ? dp2px(heightDp) : heightDp;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        content.addView(view, params);
        attached = true;
    }

    public void show() {
        attach();
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        view.animate().alpha(1f).setDuration(200).start();
    }

    public void hide() {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }).start();
    }
}
