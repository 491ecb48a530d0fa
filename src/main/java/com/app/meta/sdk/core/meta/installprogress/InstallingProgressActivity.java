/*
 * Shows a full-screen installing page for one advertiser while its app installs. The page has a
 * circular progress bar with a percentage and a looping, auto-scrolling carousel of install guide
 * pages. The advertiser and the store-button flag arrive as intent extras set by
 * InstallProgressChecker.launchInstallingPage. From onResume a Timer asks
 * InstallProgressChecker.reportProgress once a second, and the listener registered on that
 * singleton passes progress back to the UI thread, stops polling on completion and closes the page
 * on unknown errors. A GPDownloadReceiver listener closes the page when an app is installed, first
 * starting the advertiser if it is the target, and both listeners are removed in onDestroy.
 */
package com.app.meta.sdk.core.meta.installprogress;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.meta.sdk.ColorRes;
import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.event.MetaEventManager;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.core.meta.install.GPDownloadReceiver;
import com.app.meta.sdk.core.meta.redirect.GooglePlayUtil;
import com.app.meta.sdk.core.util.AppUtil;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.widget.CircleRadiusProgressBar;

import java.util.Timer;
import java.util.TimerTask;

public class InstallingProgressActivity extends BaseActivity {

  public ViewPager2 viewPager;
  public ImageView backButton;
  public ImageView googlePlayButton;
  public CircleRadiusProgressBar progressBar;
  public TextView progressText;
  public boolean showGooglePlayEntry;
  public MetaAdvertiser advertiser;
  /**
   * Runs reportProgress off the main thread; it is set to null on cancel so startPolling can build
   * a fresh one.
   */
  public Timer pollTimer;
  /**
   * Set by the checker's onComplete; onResume checks it to close the page.
   */
  public boolean installComplete;
  public InstallGuideAdapter pageAdapter;
  public final int maxProgress = 100;
  public GPDownloadReceiver.OnAppInstalledListener installReceiver;
  /**
   * Index of the selected carousel page, kept in step by onPageSelected and read by the
   * wrap-around at idle.
   */
  public int currentPage;
  /**
   * Cleared while the user drags the carousel so the timed scroll does not fight the gesture; set
   * again at idle.
   */
  public boolean autoScrollEnabled = true;
  /**
   * Bound to the main looper so autoScrollTask runs on the UI thread, where the ViewPager2 is
   * touched.
   */
  public Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.meta_sdk_activity_installing_page);
    advertiser =
        (MetaAdvertiser) getIntent().getSerializableExtra(InstallProgressChecker.KEY_ADVERTISER);
    showGooglePlayEntry =
        getIntent()
            .getBooleanExtra(InstallProgressChecker.KEY_SHOW_GOOGLE_PLAY_ENTER, false);
    // Without the advertiser nothing below can work, so the page closes before any view or
    // listener is set up.
    if (advertiser == null) {
      finish();
      return;
    }
    initView();
    setupViewPager();
    registerListeners();
    MetaEventManager.sendEvent(this, "install_open_installing_page", null, null, advertiser.getRequestTrackingId());
  }

  private void initView() {
    backButton = findViewById(ViewIds.meta_sdk_installing_page_imageView_back);
    backButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            InstallingProgressActivity.this.finish();
          }
        });
    googlePlayButton = findViewById(ViewIds.imageView_googlePlay);
    // The store button is only made visible and wired when the caller asked for it; the checker's
    // own launch passes false.
    if (showGooglePlayEntry) {
      googlePlayButton.setVisibility(View.VISIBLE);
      googlePlayButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              GooglePlayUtil.openGooglePlayByPackageName(
                  InstallingProgressActivity.this, advertiser.getPackageName());
            }
          });
    }
    progressBar = findViewById(ViewIds.meta_sdk_installing_page_progressBar);
    progressBar.setBackgroundGradient(
        getColor(ColorRes.meta_sdk_installing_page_progress_bg_start_color),
        getColor(ColorRes.meta_sdk_installing_page_progress_bg_end_color));
    progressBar.setProgressGradient(
        getColor(ColorRes.meta_sdk_installing_page_progress_start_color),
        getColor(ColorRes.meta_sdk_installing_page_progress_end_color));
    // Matches the 0 to 100 values that onProgress delivers.
    progressBar.setMax(maxProgress);
    progressText = findViewById(ViewIds.meta_sdk_installing_page_textView_currentProgress);
  }

  private void setupViewPager() {
    viewPager = findViewById(ViewIds.meta_sdk_installing_page_viewPager);
    // ViewPager2 keeps its pages in an inner RecyclerView at child 0; turning off its over-scroll
    // effect keeps the looping carousel from showing an edge.
    if (viewPager.getChildAt(0) instanceof RecyclerView) {
      ((RecyclerView) viewPager.getChildAt(0)).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    }
    pageAdapter = new InstallGuideAdapter(this);
    viewPager.setAdapter(pageAdapter);
    // Starts on 1, the first real page; position 0 and the last position hold copies used for
    // wrapping around.
    currentPage = 1;
    viewPager.setCurrentItem(currentPage);
    viewPager.registerOnPageChangeCallback(
        new ViewPager2.OnPageChangeCallback() {

          @Override
          public void onPageScrollStateChanged(int state) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
              autoScrollEnabled = false;
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
              autoScrollEnabled = true;
              // Wrap-around with 7 items: settling on 0, a copy of page 5, jumps without animation
              // to 5, and settling on 6, a copy of page 1, jumps to 1, so swiping seems endless.
              if (currentPage == 0) {
                viewPager.setCurrentItem(pageAdapter.getItemCount() - 2, false);
              } else if (currentPage == pageAdapter.getItemCount() - 1) {
                viewPager.setCurrentItem(1, false);
              }
            }
          }

          @Override
          public void onPageSelected(int position) {
            currentPage = position;
          }
        });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Closes the page if the install finished while it was paused or the app is already present.
    if (installComplete
        || AppUtil.hasInstalled(InstallingProgressActivity.this, advertiser.getPackageName())) {
      finish();
    }
    // Auto-scroll restarts 5 seconds after each resume, and onPause removes it.
    handler.postDelayed(autoScrollTask, 5000);
    startPolling();
  }

  public final Runnable autoScrollTask =
      new Runnable() {
        @Override
        public void run() {
          // While the user is dragging, the task only re-arms itself for another 5 seconds.
          if (!autoScrollEnabled) {
            handler.postDelayed(this, 5000);
            return;
          }
          // Reads the pager's own item, then steps one page; from 5 this moves to 6, and the idle
          // callback snaps back to 1.
          currentPage = viewPager.getCurrentItem();
          currentPage++;
          viewPager.setCurrentItem(currentPage);
          handler.postDelayed(this, 5000);
        }
      };

  @Override
  public void onPause() {
    super.onPause();
    // Only the scroll task stops here; the poll timer keeps running until onComplete or onDestroy
    // cancels it.
    handler.removeCallbacks(autoScrollTask);
  }

  private void startPolling() {
    if (pollTimer == null) {
      pollTimer = new Timer();
    }
    // The first report comes after 1000 ms, then every 1000 ms on the Timer thread, so listener
    // callbacks arrive off the UI thread; an existing timer is reused, so each further resume adds
    // another repeating task.
    pollTimer.schedule(
        new TimerTask() {
          @Override
          public void run() {
            InstallProgressChecker.getInstance()
                .reportProgress(InstallingProgressActivity.this, advertiser.getPackageName());
          }
        },
        1000,
        1000);
  }

  private void cancelPollTimer() {
    if (pollTimer != null) {
      pollTimer.cancel();
      pollTimer = null;
    }
  }

  private void registerListeners() {
    InstallProgressListener listener =
        new InstallProgressListener() {
          @Override
          public void onProgress(int progress) {
            LogUtil.d("InstallingProgressActivity", "current progress: " + progress);
            // Caps the value at 100 before it reaches the bar, whose max is maxProgress.
            final int newProgress = progress >= 100 ? 100 : progress;
            // Callbacks come from the poll timer thread, so view updates are posted to the UI
            // thread.
            runOnUiThread(
                new Runnable() {
                  @Override
                  public void run() {
                    progressBar.setProgress(newProgress);
                    progressText.setText(
                        getResources()
                            .getString(
                                StringRes.meta_sdk_installing_page_load_progress, newProgress));
                  }
                });
          }

          @Override
          public void onComplete() {
            LogUtil.d("InstallingProgressActivity", "onComplete");
            // Recorded so onResume closes the page; cancelling here ends polling from within the
            // timer's own task.
            installComplete = true;
            cancelPollTimer();
          }

          @Override
          public void onFailed(int code, String message) {
            LogUtil.d("InstallingProgressActivity", "onFailed, message: " + message);
            // Only an unknown error closes the page; ERROR_CANCELLED, sent when no install session
            // is found, is ignored and polling goes on.
            if (code == InstallProgressListener.ERROR_UNKNOWN) {
              finish();
            }
          }
        };

    installReceiver =
        new GPDownloadReceiver.OnAppInstalledListener() {

          @Override
          public void onAppInstalled(String packageName) {
            runOnUiThread(
                new Runnable() {
                  @Override
                  public void run() {
                    // Only the target package starts the advertiser, but an install of any package
                    // closes the page.
                    if (packageName.equals(advertiser.getPackageName())) {
                      LogUtil.d("InstallingProgressActivity", "Target app is installed");
                      MetaOfferWallManager offerWallManager = MetaOfferWallManager.getInstance();
                      offerWallManager.startAdvertiser(InstallingProgressActivity.this, advertiser);
                    }
                    InstallingProgressActivity.this.finish();
                  }
                });
          }
        };
    GPDownloadReceiver.setListener(installReceiver);
    // The checker keeps a single listener, so this replaces any earlier one; both registrations
    // are undone in onDestroy.
    InstallProgressChecker.getInstance().setListener(listener);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Resets the completion flag, stops polling and detaches from both listener sources so neither
    // calls into a destroyed activity.
    installComplete = false;
    cancelPollTimer();
    InstallProgressChecker.getInstance().clearListener();
    GPDownloadReceiver.setListener(null);
  }

  @Override
  public void finish() {
    super.finish();
    // advertiser is null when onCreate returns early, so no close event is sent then; every other
    // close path sends one.
    if (advertiser != null) {
      MetaEventManager.sendEvent(this, "install_close_installing_page", null, null, advertiser.getRequestTrackingId());
    }
  }

  /**
   * Serves the seven carousel pages from two parallel arrays indexed by position.
   */
  public static class InstallGuideAdapter extends RecyclerView.Adapter<InstallGuideAdapter.GuideViewHolder> {

    public final String[] descriptions;
    public final int[] imageResIds;

    public InstallGuideAdapter(Context context) {
      // Positions 0 and 6 repeat the resources of positions 5 and 1 so the wrap-around jump in
      // setupViewPager shows identical content.
      imageResIds =
          new int[] {
              DrawableIds.meta_sdk_installing_page_5,
              DrawableIds.meta_sdk_installing_page_1,
              DrawableIds.meta_sdk_installing_page_2,
              DrawableIds.meta_sdk_installing_page_3,
              DrawableIds.meta_sdk_installing_page_4,
              DrawableIds.meta_sdk_installing_page_5,
              DrawableIds.meta_sdk_installing_page_1
      };
      // Uses the same order as imageResIds; guide texts 1 to 3 take the app name as a format
      // argument.
      descriptions = new String[] {
        context.getString(StringRes.meta_sdk_installing_page_guide_desc5),
        context.getString(StringRes.meta_sdk_installing_page_guide_desc1, context.getString(StringRes.app_name)),
        context.getString(StringRes.meta_sdk_installing_page_guide_desc2, context.getString(StringRes.app_name)),
        context.getString(StringRes.meta_sdk_installing_page_guide_desc3, context.getString(StringRes.app_name)),
        context.getString(StringRes.meta_sdk_installing_page_guide_desc4),
        context.getString(StringRes.meta_sdk_installing_page_guide_desc5),
        context.getString(StringRes.meta_sdk_installing_page_guide_desc1, context.getString(StringRes.app_name))
      };
    }

    @Override
    public void onBindViewHolder(GuideViewHolder holder, int position) {
      holder.bind(descriptions[position], imageResIds[position]);
    }

    @Override
    public GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view =
          LayoutInflater.from(parent.getContext())
              .inflate(LayoutIds.meta_sdk_viewholder_installing_page, parent, false);
      return new GuideViewHolder(view);
    }

    @Override
    public int getItemCount() {
      // Both arrays have seven entries, so this returns 7 and onBindViewHolder can index either
      // array.
      return descriptions.length;
    }

    public static class GuideViewHolder extends RecyclerView.ViewHolder {
      public final TextView descriptionView;
      public final ImageView iconView;

      public GuideViewHolder(View itemView) {
        super(itemView);
        descriptionView = itemView.findViewById(ViewIds.textView_desc);
        iconView = itemView.findViewById(ViewIds.imageView_icon);
      }

      public void bind(String description, int resId) {
        // Any failure setting the text or image is printed, and the page is left as it is.
        try {
          descriptionView.setText(description);
          iconView.setImageResource(resId);
        } catch (Exception | Error e) {
          e.printStackTrace();
        }
      }
    }
  }
}
