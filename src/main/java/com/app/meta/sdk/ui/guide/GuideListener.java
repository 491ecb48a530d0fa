/*
 * Base for guide callbacks, with two do-nothing hooks so that subclasses override only the ones
 * they need.
 */
package com.app.meta.sdk.ui.guide;

import android.content.Context;
import android.view.View;

public abstract class GuideListener {

  public void showDiscoverAdvertiser(Context context, View anchor) {

  }

  public void showOnGoingSwipe(Context context, View anchor) {

  }

}
