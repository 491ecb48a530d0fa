/*
 * Compound settings row that inflates its own icon-and-title layout into itself and fills both
 * from XML attributes. All four constructors route to initAttributes. The code-only constructor
 * passes null attributes, so that row keeps the layout's defaults until callers set iconView and
 * titleView directly.
 */
package com.pritedor.step.money.water.sweat.now.tracker.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sweat.now.record.daily.fun.CustomStyleables;
import com.sweat.now.record.daily.fun.R;

public class SettingMenuItem extends ConstraintLayout {
    public ImageView iconView;
    public TextView titleView;

    public SettingMenuItem(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SettingMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SettingMenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public SettingMenuItem(Context context, AttributeSet attrs, int defStyle, int defStyleResource) {
        super(context, attrs, defStyle, defStyleResource);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the children to the row, which is why the
        // findViewById calls below find them.
        View.inflate(context, R.layout.layout_setting_menu_item, this);
        iconView = findViewById(R.id.setting_item_icon);
        titleView = findViewById(R.id.setting_item_title);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, CustomStyleables.SettingMenuItem);
            // -1 marks an attribute as unset, and the later checks ignore any value that is not
            // positive, so missing or invalid references leave the layout defaults.
            int iconRes = -1;
            int titleRes = -1;
            // Styleable index 0 holds the icon, index 1 the title
            for (int i = 0; i < ta.getIndexCount(); i++) {
                // getIndexCount and getIndex cover only attributes actually given in XML, so unset
                // attributes are never read.
                int index = ta.getIndex(i);
                if (index == 0) {
                    iconRes = ta.getResourceId(index, -1);
                } else if (index == 1) {
                    titleRes = ta.getResourceId(index, -1);
                }
            }
            // Recycling happens before the values are used, which is fine because they are already
            // copied into local ints.
            ta.recycle();

            if (iconRes > 0) {
                iconView.setImageResource(iconRes);
            }
            if (titleRes > 0) {
                titleView.setText(titleRes);
            }
        }
    }
}
