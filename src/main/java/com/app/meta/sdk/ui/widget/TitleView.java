package com.app.meta.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.meta.sdk.databinding.MetaSdkCustomviewTitleBinding;

/**
 * Title bar of the SDK's screens: a back button and a title.
 */
public class TitleView extends FrameLayout {

  public MetaSdkCustomviewTitleBinding binding;

  public TitleView(Context context) {
    this(context, null);
  }

  public TitleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    binding = MetaSdkCustomviewTitleBinding.inflate(LayoutInflater.from(context), this, true);
    TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text}); // the title a layout gives
    binding.titleViewTextViewTitle.setText(a.getText(0));
    a.recycle();
  }

  public void setTitle(String title) {
    binding.titleViewTextViewTitle.setText(title);
  }

  public void setBackListener(View.OnClickListener listener) {
    binding.titleViewImageViewBack.setOnClickListener(listener);
  }
}
