/*
 * Speech-bubble view with an icon and a typing-animated title, which the guide components look up
 * in their layouts. Every constructor inflates the bubble layout into this view and can apply the
 * icon and title given as XML attributes. Afterwards the components call setTitle(String) to
 * replace the text. Each setTitle call stores the string and restarts the typer animation.
 */
package com.app.meta.sdk.ui.guide.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StyleableRes;
import com.app.meta.sdk.ViewIds;
import com.hanks.htextview.base.AnimationListener;
import com.hanks.htextview.typer.TyperTextView;

public class GuideBubbleView extends ConstraintLayout {

  public ImageView icon;
  public TyperTextView titleView;
  /**
   * Last string passed to setTitle(String). It stays null while no title has been set, for example
   * after the one-argument constructor.
   */
  public String title;

  public GuideBubbleView(Context context) {
    super(context);
    init(context, null);
  }

  public GuideBubbleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public GuideBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public GuideBubbleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // Inflation must come first, because the attribute handling below calls setTitle, which needs
    // titleView.
    View.inflate(context, LayoutIds.meta_sdk_customview_guide_bubble, this);
    icon = findViewById(ViewIds.imageView_bubble_icon);
    titleView = findViewById(ViewIds.textView_bubble_title);
    // Attributes are read only when inflated from XML. Code built with the one-argument
    // constructor gets no icon or title here.
    if (attrs != null) {
      final TypedArray arr = context.obtainStyledAttributes(attrs,
          StyleableRes.MetaSDK_GuideBubbleView);
      // These locals shadow the fields, which is why the field is written as this.icon. -1 marks
      // an attribute that is absent.
      int icon = -1;
      int title = -1;
      for (int i = 0; i < arr.getIndexCount(); i++) {
        int attr = arr.getIndex(i);
        if (attr == StyleableRes.MetaSDK_GuideBubbleView_guide_bubble_icon) {
          icon = arr.getResourceId(attr, -1);
        } else if (attr == StyleableRes.MetaSDK_GuideBubbleView_guide_bubble_title) {
          title = arr.getResourceId(attr, -1);
        }
      }
      // The values are copied into the locals before recycle, since the TypedArray must not be
      // read after this call.
      arr.recycle();

      // Only positive resource ids are applied, so the -1 default leaves the layout's own icon in
      // place.
      if (icon > 0) {
        this.icon.setImageResource(icon);
      }
      setTitle(title);
    }
  }

  public String getTitle() {
    return title;
  }

  public void setAnimationListener(AnimationListener listener) {
    titleView.setAnimationListener(listener);
  }

  public void setIcon(int resId) {
    icon.setImageResource(resId);
  }

  /**
   * Ignores ids that are zero or negative. So when the attribute is absent, init passes -1 and the
   * title stays unset instead of failing to resolve a string.
   */
  public void setTitle(int title) {
    if (title > 0) {
      setTitle(getContext().getString(title));
    }
  }

  /**
   * Each call restarts the typing animation from the start of the new text, even if the text has
   * not changed.
   */
  public void setTitle(String title) {
    this.title = title;
    titleView.animateText(title);
  }

}
