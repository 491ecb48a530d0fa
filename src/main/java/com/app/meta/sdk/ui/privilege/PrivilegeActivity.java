/*
 * Shows the privilege page: a colored header, a level banner, a row of custom tabs over a
 * ViewPager, a rules dialog and a button leading to game selection. start() passes an entry tag as
 * an intent extra. onCreate loads the user's privilege and asks the static tab-list listener for
 * tabs, finishing early when either is missing, then initView wires the views. Selecting a tab
 * re-themes the header, banner and bottom image for that tab's index, which doubles as the
 * privilege level 0 to 3. The page first opens on the user's level or the next one.
 */
package com.app.meta.sdk.ui.privilege;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.meta.sdk.ColorRes;
import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.app.meta.sdk.core.util.AppUtil;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.dialog.ConfirmDialog;
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener;
import com.app.meta.sdk.ui.privilege.select_game.SelectGameActivity;
import com.app.meta.sdk.ui.widget.TitleView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class PrivilegeActivity extends BaseActivity {
    /**
     * Static, so one listener serves every instance; it must be set before the activity is
     * created, otherwise onCreate finds no tabs and finishes.
     */
    public static GenerateTabListListener generateTabListener;

    /**
     * privilege, point and tabs are set in onCreate; the view fields below are set only by
     * initView, so they stay null when onCreate finishes early.
     */
    public MetaUserPrivilege privilege;
    public String point;
    public ArrayList<PrivilegeTab> tabs;

    public View topBgView;
    public TitleView titleView;
    public TextView rulesTextView;
    public PrivilegePageBannerView bannerView;
    public ImageView bannerBottomImageView;

    /**
     * Non-null from the moment showRulesDialog builds a dialog until its OK button clears it,
     * which can outlast the dialog actually being on screen.
     */
    public ConfirmDialog rulesDialog;

    public View clientCloseLayout; // 客户端关闭标签 view
    public TextView clientCloseTextView; // 客户端关闭标签 label

    public TabLayout tabLayout;
    public TextView earnGemsTextView;
    public ViewPager viewPager;
    public PrivilegePagerAdapter pagerAdapter;

    /**
     * Entry-source tags passed as the point extra and forwarded to the page-enter log event; this
     * page sends Privilege_Page when opening game selection, and the banner view sends
     * Privilege_Banner.
     */
    public interface Point {
        String Privilege_Page = "privilege_page";
        String Privilege_Guide = "privilege_guide";
        String Privilege_Float = "privilege_float";
        String Privilege_Benefit = "privilege_benefit";
        String Privilege_Level_Up = "privilege_level_up";
        String Privilege_Banner = "privilege_banner";
        String Privilege_Offer = "privilege_offer";
    }


    /**
     * 创建一个 Tab List
     * @see #setGenerateTabListListener(GenerateTabListListener)
     */
    public interface GenerateTabListListener {
        /**
         * 生成 Tab List 回调
         * @param context 上下文
         * @return 要显示的 tabList 列表，要求至少包含一个 {@link PrivilegeTab}
         */
        ArrayList<PrivilegeTab> generateTabList(Context context);
    }

    /**
     * 设置贵族特权页面 Tab 列表生成监听
     * @param listener 监听
     */
    public static void setGenerateTabListListener(GenerateTabListListener listener) {
        generateTabListener = listener;
    }


    /**
     * 启动贵族特权界面
     *
     * @param context {@link Context}
     */
    public static void start(Context context, String point) {
        // The tag travels as the "point" extra that onCreate reads back; a null tag is read back
        // as null.
        Intent intent = new Intent(context, PrivilegeActivity.class);
        intent.putExtra("point", point);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.meta_sdk_activity_privilege);
        // The privilege is loaded first, so a missing one ends the page before any tabs are
        // requested from the listener.
        privilege = MetaUserManager.getInstance().getPrivilege(this);
        point = getIntent().getStringExtra("point");
        LogUtil.d(TAG, "MetaUserPrivilege: " + privilege + ", point: " + point);
        if (privilege == null) {
            finish();
            return;
        }
        // A null listener, a null list and an empty list all end the activity here, because
        // initView sizes the pager and the tab loop from tabs.
        tabs = generateTabListener != null ? generateTabListener.generateTabList(this) : null;
        if (tabs == null || tabs.isEmpty()) {
            LogUtil.e(TAG, "TabList is empty");
            finish();
            return;
        }
        // Logged only after both checks pass, so aborted launches report no page-enter event.
        MetaLogger.getInstance().getListener().onPrivilegePageEnter(this, privilege, point);
        initView();
    }

    private void initView() {
        topBgView = findViewById(ViewIds.layout_top_bg);
        titleView = findViewById(ViewIds.titleView);
        titleView.setTitle(getString(StringRes.meta_sdk_privilege_page_title, AppUtil.getAppName(this)));
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rulesTextView = findViewById(ViewIds.textView_rules);
        rulesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRulesDialog();
            }
        });
        // The close notice's visibility is settled before the banner is bound, because bindLevel
        // receives that visibility as a flag here and again on every tab change.
        clientCloseLayout = findViewById(ViewIds.layout_client_close);
        clientCloseTextView = findViewById(ViewIds.textView_client_close);

        String clientPrivilegeTip = PrivilegeManager.getInstance().getClientCloseTip(this);
        if (privilege.isClientDisableStatus() && !TextUtils.isEmpty(clientPrivilegeTip)) { // 客户端关闭状态且提示不为空时才显示
            clientCloseLayout.setVisibility(View.VISIBLE);
            clientCloseTextView.setText(clientPrivilegeTip);
        } else {
            clientCloseLayout.setVisibility(View.GONE);
        }
        bannerView = findViewById(ViewIds.bannerView);
        bannerView.bindLevel(privilege, 0, clientCloseLayout.getVisibility() == View.VISIBLE); //默认显示第一个等级
        bannerBottomImageView = findViewById(ViewIds.imageView_banner_bottom);
        // ViewPager 配置
        pagerAdapter = new PrivilegePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setTabs(tabs);
        viewPager = findViewById(ViewIds.viewPager);
        viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the tab count, ViewPager keeps every tab page alive instead of
        // recreating pages as the user swipes.
        viewPager.setOffscreenPageLimit(tabs.size());
        tabLayout = findViewById(ViewIds.tabLayout);
        // false turns off auto-refresh, so the tab row is built once from the adapter and is not
        // rebuilt if the adapter's data later changes.
        tabLayout.setupWithViewPager(viewPager, false);
        // Added after setupWithViewPager, so the automatic selection of tab 0 during setup never
        // reaches this listener; the loop below styles tab 0 by hand instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab, true);
                // The tab position serves as the privilege level for header color, banner and
                // bottom image; e.g. position 2 picks the level-2 color and image and binds the
                // banner to level 2.
                int position = tab.getPosition();
                topBgView.setBackgroundColor(getColor(getTopBgRes(position)));
                bannerView.bindLevel(privilege, position, clientCloseLayout.getVisibility() == View.VISIBLE);
                bannerBottomImageView.setImageResource(getBannerBottomRes(position));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelected(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < tabs.size(); ++i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Custom views are attached only here, after setup created the tabs; setTabSelected
            // reads them, so it can only run once this line has run for that tab.
            tab.setCustomView(LayoutIds.meta_sdk_viewholder_privilege_tab);
            tab.view.setBackgroundColor(getColor(android.R.color.transparent));
            TextView textView = tab.getCustomView().findViewById(ViewIds.textView_title);
            textView.setText(tabs.get(i).getTitle());
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
            // Tab 0 was selected during setup without the listener firing, so its bold title and
            // visible line are applied directly.
            if (i == 0) {
                setTabSelected(tab, true);
            }
            // Each title is a quarter of the screen width, e.g. 1080 px wide gives 270 px per
            // title.
            params.width = (int) (ScreenUtil.getScreenWidth(this) / 4f);
            textView.setLayoutParams(params);
            // Each tab gets the line drawable for its index; index 4 and above reuse the level-0
            // drawable.
            tab.getCustomView().findViewById(ViewIds.view_line).setBackgroundResource(getTabLineRes(i));
        }
        // 本月不再有效时默认显示下一等级，最高为 3
        boolean isValidUntilThisMonth = privilege.isValidUntilThisMonth();

        LogUtil.d(TAG,"isValidUntilThisMonth: "+isValidUntilThisMonth);

        // setCurrentItem moves the linked TabLayout, so landing on a tab other than 0 fires
        // onTabSelected and re-themes the page, while landing on 0 keeps the level-0 banner bound
        // above. An expired level opens the next one, capped at 3: level 1 opens tab 2, level 3
        // stays on tab 3.
        if (isValidUntilThisMonth){
            viewPager.setCurrentItem(privilege.getCurrentLevel(),false);
        }else {
            viewPager.setCurrentItem(Math.min(privilege.getCurrentLevel()+1,3),false);
        }
        earnGemsTextView = findViewById(ViewIds.textView_earn_gems);
        // The same rewards name string fills this placeholder and the rules dialog text.
        earnGemsTextView.setText(getString(StringRes.meta_sdk_privilege_page_earn_gems, getString(StringRes.meta_sdk_privilege_rewards_name)));
        earnGemsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always sends Privilege_Page as the entry tag, whatever tag opened this page.
                SelectGameActivity.start(PrivilegeActivity.this, Point.Privilege_Page);
            }
        });
    }

    /**
     * Index 0 and any value outside 1 to 3, negatives included, map to the level-0 image; the two
     * mappers below follow the same rule.
     */
    public final int getBannerBottomRes(int index) {
        switch (index) {
            case 1:
                return DrawableIds.meta_sdk_privilege_page_banner_bottom_1;
            case 2:
                return DrawableIds.meta_sdk_privilege_page_banner_bottom_2;
            case 3:
                return DrawableIds.meta_sdk_privilege_page_banner_bottom_3;
            case 0:
            default:
                return DrawableIds.meta_sdk_privilege_page_banner_bottom_0;
        }
    }

    /**
     * Requires the custom view set in initView's loop, since getCustomView returns null for a tab
     * without one. INVISIBLE rather than GONE keeps the line's layout space.
     */
    public final void setTabSelected(TabLayout.Tab tab, boolean selected) {
        View v = tab.getCustomView();
        TextView textView = v.findViewById(ViewIds.textView_title);
        textView.setSelected(selected);
        if (selected) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setTypeface(Typeface.DEFAULT);
        }
        v.findViewById(ViewIds.view_line).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Picks the underline drawable for each tab title; called once per tab during setup.
     */
    public final int getTabLineRes(int index) {
        switch (index) {
            case 1:
                return DrawableIds.meta_sdk_privilege_tab_1;
            case 2:
                return DrawableIds.meta_sdk_privilege_tab_2;
            case 3:
                return DrawableIds.meta_sdk_privilege_tab_3;
            case 0:
            default:
                return DrawableIds.meta_sdk_privilege_tab_0;
        }
    }

    /**
     * Returns a color resource rather than a drawable, which the tab listener resolves with
     * getColor before painting the header.
     */
    public final int getTopBgRes(int index) {
        switch (index) {
            case 1:
                return ColorRes.meta_sdk_privilege_1_page_top_bg;
            case 2:
                return ColorRes.meta_sdk_privilege_2_page_top_bg;
            case 3:
                return ColorRes.meta_sdk_privilege_3_page_top_bg;
            case 0:
            default:
                return ColorRes.meta_sdk_privilege_0_page_top_bg;
        }
    }

    private void showRulesDialog() {
        // Only a dialog still on screen blocks a second one; a stored reference that is no longer
        // showing gets replaced by a new dialog.
        if (rulesDialog != null && rulesDialog.isShowing()) {
            return;
        }
        // The description takes three arguments: the app name, then the rewards name twice.
        String description = getString(StringRes.meta_sdk_privilege_rules_dialog_desc,
                AppUtil.getAppName(this),
                getString(StringRes.meta_sdk_privilege_rewards_name),
                getString(StringRes.meta_sdk_privilege_rewards_name));
        rulesDialog = new ConfirmDialog(this)
                .setTitleText(StringRes.meta_sdk_privilege_rules_dialog_title)
                .setDesc(description)
                .setDescSpanDp(20)
                .setRightText(StringRes.meta_sdk_comm_ok)
                .setListener(new SimpleDialogListener() {
                    @Override
                    public void onRightClick() {
                        // Clearing the field lets the next tap on the rules text build a fresh
                        // dialog.
                        rulesDialog.dismiss();
                        rulesDialog = null;
                    }
                });
        rulesDialog.show();
        // Logged each time a new dialog is shown, not on taps blocked by the guard above.
        MetaLogger.getInstance().getListener().onPrivilegePageRulesDialogShow(this);
    }
}
