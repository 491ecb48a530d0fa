package com.app.meta.sdk.ui.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown by a {@link Guide} beside its highlighted target.
 */
public interface Component {

  /** Beside the target: left of, above, right of, below, or over it */
  int ANCHOR_LEFT = 0x01;
  int ANCHOR_TOP = 0x02;
  int ANCHOR_RIGHT = 0x03;
  int ANCHOR_BOTTOM = 0x04;
  int ANCHOR_OVER = 0x05;

  /** Along the target's edge: aligned to its start, centred, or aligned to its end */
  int FIT_START = 0x10;
  int FIT_CENTER = 0x20;
  int FIT_END = 0x30;

  View getView(LayoutInflater inflater);

  int getAnchor();

  int getFitPosition();

  /** Offsets in dp */
  int getXOffset();

  int getYOffset();

  void setGuideText(String text);

  void setSkipViewClickListener(GuideBuilder.OnSkipViewClickListener listener);
}
