// Stand-in for HTextView's AnimationListener (com.hanks:htextview-base), which the registry does not serve:
// told when the text has been animated in.
package com.hanks.htextview.base;

import android.widget.TextView;

public interface AnimationListener {
    void onAnimationEnd(TextView textView);
}
