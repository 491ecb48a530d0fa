// Stand-in for ShadowLayout (cn.enjoytoday.shadow:shadow), which the registry does not serve: a plain
// FrameLayout that holds the views laid out in it (the code sets nothing on it, so no shadow is drawn).
package cn.enjoytoday.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
