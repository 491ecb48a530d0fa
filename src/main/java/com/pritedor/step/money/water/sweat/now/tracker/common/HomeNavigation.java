package com.pritedor.step.money.water.sweat.now.tracker.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;

import com.sweat.now.record.daily.fun.R;

/**
 * Bottom navigation of the home screen: one menu view per tab (coin, ticket, gems, profile);
 * a click selects the menu and tells the listener the navigation destination of its tab.
 */
public class HomeNavigation extends LinearLayout {

    public static final int[] MENU_IDS = {R.id.menu_coin, R.id.menu_ticket, R.id.menu_gems, R.id.menu_profile};

    public static final int[] NAVIGATION_IDS = {R.id.navigation_coin, R.id.navigation_ticket, R.id.navigation_gems, R.id.navigation_profile};

    public OnSelectedListener onSelectedListener;

    public int selectedMenuId;

    public HomeNavigation(Context context) {
        super(context);
    }

    public HomeNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        for (final int menuId : MENU_IDS) {
            View menu = findViewById(menuId);
            if (menu != null) {
                menu.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMenu(menuId);
                    }
                });
            }
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    public void clickMenu(@IdRes int menuId) {
        int navigationId = 0;
        for (int i = 0; i < MENU_IDS.length; i++) {
            View menu = findViewById(MENU_IDS[i]);
            boolean selected = MENU_IDS[i] == menuId;
            if (menu != null) {
                menu.setSelected(selected);
            }
            if (selected) {
                navigationId = NAVIGATION_IDS[i];
            }
        }
        if (navigationId == 0) {
            return;
        }
        selectedMenuId = menuId;
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(navigationId);
        }
    }

    public interface OnSelectedListener {
        void onSelected(int selectedItem);
    }
}
