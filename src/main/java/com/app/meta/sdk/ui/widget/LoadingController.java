package com.app.meta.sdk.ui.widget;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Swaps a clickable area for a progress bar while something loads.
 */
public class LoadingController {

  public final View contentView;
  public final ContentLoadingProgressBar progressBar;
  public boolean loading;

  public LoadingController(View contentView, ContentLoadingProgressBar progressBar) {
    this.contentView = contentView;
    this.progressBar = progressBar;
  }

  public void showLoading() {
    loading = true;
    contentView.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.VISIBLE);
    progressBar.show();
  }

  public void hideLoading() {
    loading = false;
    progressBar.hide();
    progressBar.setVisibility(View.GONE);
    contentView.setVisibility(View.VISIBLE);
  }

  public boolean isLoading() {
    return loading;
  }
}
