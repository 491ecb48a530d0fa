/*
 * Shows a user's privilege level in a pop-up card: a level name, an optional asset ratio, gem
 * progress toward a level, and HTML description and rule text with inline images. setPrivilege is
 * the entry point. It either fills the highest-level texts itself or hands off to
 * updateLevelDetail, which sets the progress bar, formats both HTML strings and computes two
 * month-end dates. A single Html.ImageGetter from getImageGetter turns each img source into a
 * drawable. Numeric sources are read as local drawable ids; any other source goes to Glide and
 * fills a placeholder later. getSpeedImageUrl supplies one of these sources, either a configured
 * URL or a drawable id as text.
 */
package com.app.meta.sdk.ui.privilege;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.ColorRes;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.app.meta.sdk.core.util.TimeUtil;
import com.app.meta.sdk.ui.widget.CircleRadiusProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Calendar;
import java.util.TimeZone;

public class PrivilegeInfoView extends FrameLayout {

    /**
     * Log tag passed to LogUtil in setPrivilege.
     */
    public final String tag = "PrivilegeInfoView";

    /**
     * These child views are looked up in initViews once the layout is inflated, and every later
     * method reads them.
     */
    public View contentLayout;
    public ImageView privilegeImage;
    public TextView nameText;
    public TextView ratioText;
    public CircleRadiusProgressBar progressBar;
    public TextView descText;
    public TextView rulesText;
    public View clientCloseLayout;
    public TextView clientCloseText;
    public TextView viewDetailText;
    public View transparentView;

    /**
     * Each constructor calls init, so the layout and child views exist as soon as the object is
     * built.
     */
    public PrivilegeInfoView(Context context) {
        super(context);
        init(context, null);
    }

    public PrivilegeInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PrivilegeInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PrivilegeInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Builds a new getter on each call; setPrivilege makes one per update and shares it between
     * descText and rulesText.
     */
    private Html.ImageGetter getImageGetter() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // If parsing fails, templateId stays 0, so URLs and other non-numeric sources take
                // the Glide path below.
                int templateId = 0;
                try {
                    templateId = Integer.parseInt(source);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }

                // The DrawableIds values passed as format arguments are integers, so an img source
                // holding one comes back here as a non-zero id.
                if (templateId != 0) {
                    Drawable drawable = getResources().getDrawable(templateId);
                    // Sizes are in dp, and every branch sets its own width. The speed icons keep
                    // the default 16.8 dp height, and an id not listed gets 0 by 0 bounds, so it
                    // draws nothing.
                    float imageWidth = 33.6f;
                    float imageHeight = 16.8f;
                    if (templateId == DrawableIds.meta_sdk_privilege_info_gem) {
                        imageWidth = 16.0f;
                        imageHeight = 16.0f;
                    } else if (templateId == DrawableIds.meta_sdk_privilege_info_vip_1) {
                        imageWidth = 62.4f;
                        imageHeight = 16.8f;
                    } else if (templateId == DrawableIds.meta_sdk_privilege_info_vip_2) {
                        imageWidth = 56.4f;
                        imageHeight = 16.8f;
                    } else if (templateId == DrawableIds.meta_sdk_privilege_info_vip_3) {
                        imageWidth = 80.4f;
                        imageHeight = 16.8f;
                    } else if (templateId == DrawableIds.meta_sdk_privilege_info_speed_1
                            || templateId == DrawableIds.meta_sdk_privilege_info_speed_2
                            || templateId == DrawableIds.meta_sdk_privilege_info_speed_3) {
                        imageWidth = 33.6f;
                    } else {
                        imageWidth = 0;
                        imageHeight = 0;
                    }
                    // dp2px turns the dp sizes into pixels for the current screen; the gem icon,
                    // for example, becomes 16 by 16 dp in pixels.
                    drawable.setBounds(0, 0, ScreenUtil.dp2px(getContext(), imageWidth),
                            ScreenUtil.dp2px(getContext(), imageHeight));
                    return drawable;
                }

                // The rules are set on the main thread: the remote image comes into its place when loaded
                final LevelListDrawable drawable = new LevelListDrawable();
                // The placeholder has a fixed 33.6 by 16.8 dp box whatever the loaded image's
                // size. Until a drawable is added for level 1 it has nothing to draw, so the text
                // first shows an empty gap there.
                drawable.setBounds(0, 0, ScreenUtil.dp2px(getContext(), 33.6f),
                        ScreenUtil.dp2px(getContext(), 16.8f));
                Glide.with(getContext())
                        .asDrawable()
                        .load(source)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // Adding the loaded image under level 1 and then selecting that
                                // level makes the placeholder draw it. The invalidate is needed
                                // because the TextView does not redraw when the placeholder
                                // changes.
                                drawable.addLevel(1, 1, resource);
                                drawable.setLevel(1);
                                rulesText.invalidate();
                            }

                            // Nothing is done on clear, so the placeholder keeps its current
                            // image.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                return drawable;
            }
        };
    }

    /**
     * The default case falls through to case 0, so any level other than 1 to 3, negatives
     * included, gets the level 0 name.
     */
    public final int getLevelNameRes(int level) {
        switch (level) {
            default:
            case 0:
                return StringRes.meta_sdk_privilege_name_0;
            case 1:
                return StringRes.meta_sdk_privilege_name_1;
            case 2:
                return StringRes.meta_sdk_privilege_name_2;
            case 3:
                return StringRes.meta_sdk_privilege_name_3;
        }
    }

    /**
     * Must run after inflate. The casts assume the layout's view types match, and the progress bar
     * gradients are set only here.
     */
    public final void initViews() {
        contentLayout = findViewById(ViewIds.layout_content);
        privilegeImage = (ImageView) findViewById(ViewIds.imageView_privilege);
        nameText = (TextView) findViewById(ViewIds.textView_name);
        ratioText = (TextView) findViewById(ViewIds.textView_ratio);
        progressBar = (CircleRadiusProgressBar) findViewById(ViewIds.progressBar);
        progressBar.setProgressGradient(getContext().getColor(ColorRes.meta_sdk_privilege_info_view_progress_start_color),
                getContext().getColor(ColorRes.meta_sdk_privilege_info_view_progress_end_color));
        progressBar.setBackgroundGradient(getContext().getColor(ColorRes.meta_sdk_privilege_info_view_bg_start_color),
                getContext().getColor(ColorRes.meta_sdk_privilege_info_view_bg_end_color));
        descText = (TextView) findViewById(ViewIds.textView_desc);
        rulesText = (TextView) findViewById(ViewIds.textView_rules);
        clientCloseLayout = findViewById(ViewIds.layout_client_close);
        clientCloseText = (TextView) findViewById(ViewIds.textView_client_close);
        viewDetailText = (TextView) findViewById(ViewIds.textView_view_detail);
        viewDetailText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context must be an Activity for this cast to succeed. The label
                // string is passed to the manager as given.
                PrivilegeManager.getInstance().enterPrivilegePage((Activity) getContext(), "privilege_float");
            }
        });

        transparentView = findViewById(ViewIds.view_transparent);
        transparentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the transparent area hides the whole card, not just that area.
                PrivilegeInfoView.this.setVisibility(GONE);
            }
        });

        // Swallows clicks on the view itself
        setOnClickListener(new OnClickListener() {
            // Setting any click listener marks the view clickable, so taps on the card stop here
            // rather than reaching views beneath it.
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Inflates the layout into this view, then binds the children; attrs is passed along but not
     * read.
     */
    public final void init(Context context, AttributeSet attrs) {
        inflate(context, LayoutIds.meta_sdk_customview_privilege_info, this);
        initViews();
    }

    /**
     * thisMonth chooses the current level's config (keep texts) or the next level's config (earn
     * texts). For example, needGem 500 and userGem 320 give a bar at 320 of 500 and a remaining
     * count of 180 in the description.
     */
    public final void updateLevelDetail(MetaUserPrivilege privilege, Html.ImageGetter imageGetter, boolean thisMonth) {
        MetaUserPrivilege.Config targetConfig;
        if (thisMonth) {
            targetConfig = privilege.getCurrentLevelConfig();
        } else {
            targetConfig = privilege.getNextLevelConfig();
        }

        int needGem = targetConfig.getNeedGem();
        int userGem = privilege.getGemCycleTotal();
        progressBar.setMax(needGem);
        progressBar.setProgress(userGem);

        int stringRes = StringRes.meta_sdk_privilege_info_view_desc_earn_keep;
        if (!thisMonth) {
            stringRes = StringRes.meta_sdk_privilege_info_view_desc_earn_active;
        }
        String descString = getContext().getString(stringRes,
                needGem - userGem,
                DrawableIds.meta_sdk_privilege_info_gem,
                getContext().getString(getLevelNameRes(targetConfig.getLevel())));

        descText.setText(Html.fromHtml(descString, imageGetter, null));

        // Works out the last day of the current UTC month. From day 15 of a 31-day month: set to
        // day 1, add a month to reach day 1 of the next month, then subtract a day to land on day
        // 31.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long rewardActiveEndTime = calendar.getTimeInMillis();

        // Starts from the calendar left by the previous block, which is still in the current
        // month. Day 1, plus two months, minus one day gives the last day of next month. Moving
        // this block above the first one would change both results.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 2);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long rewardGrantEndTime = calendar.getTimeInMillis();

        // This local variable hides the rulesText field, which is why the final setText goes
        // through this.rulesText.
        String rulesText;
        stringRes = StringRes.meta_sdk_privilege_info_view_rules_earn_keep;
        if (!thisMonth) {
            stringRes = StringRes.meta_sdk_privilege_info_view_rules_earn_active;

        }

        // The nine arguments must match the placeholder order in both rule strings. The drawable
        // id and the speed image value end up as img sources handled by imageGetter.
        rulesText = getContext().getString(stringRes,
                userGem,
                DrawableIds.meta_sdk_privilege_info_gem,
                needGem - userGem,
                DrawableIds.meta_sdk_privilege_info_gem,
                TimeUtil.getFormatTimeUTC(rewardActiveEndTime, "yyyy-MM-dd"),
                PrivilegeManager.getInstance().getVIPNameDrawableId(targetConfig.getLevel()),
                getSpeedImageUrl(targetConfig.getLevel()),
                getContext().getString(StringRes.meta_sdk_privilege_info_view_reward),
                TimeUtil.getFormatTimeUTC(rewardGrantEndTime, "yyyy-MM-dd")
        );

        this.rulesText.setText(Html.fromHtml(rulesText, imageGetter, null));
    }

    /**
     * Uses the configured speed image URL when a Privilege exists and its URL for that level is
     * not empty. Otherwise it returns the local drawable id as text, which the image getter parses
     * back. Levels other than 2 and 3 use the level 1 image.
     */
    public final String getSpeedImageUrl(int level) {
        Privilege privilege = PrivilegeManager.getInstance().getPrivilege();
        switch (level) {
            case 3:
                if (privilege != null && !TextUtils.isEmpty(privilege.getSpeedImgUrl_3())) {
                    return privilege.getSpeedImgUrl_3();
                } else {
                    return String.valueOf(DrawableIds.meta_sdk_privilege_info_speed_3);
                }
            case 2:
                if (privilege != null && !TextUtils.isEmpty(privilege.getSpeedImgUrl_2())) {
                    return privilege.getSpeedImgUrl_2();
                } else {
                    return String.valueOf(DrawableIds.meta_sdk_privilege_info_speed_2);
                }
            case 1:
            default:
                if (privilege != null && !TextUtils.isEmpty(privilege.getSpeedImgUrl_1())) {
                    return privilege.getSpeedImgUrl_1();
                } else {
                    return String.valueOf(DrawableIds.meta_sdk_privilege_info_speed_1);
                }
        }
    }

    /**
     * A disabled privilege hides the card and leaves every child untouched. Nothing in this class
     * sets the card back to VISIBLE.
     */
    public void setPrivilege(MetaUserPrivilege privilege) {
        if (!privilege.isEnableStatus()) {
            setVisibility(GONE);
            return;
        }

        nameText.setText(getLevelNameRes(privilege.getCurrentLevel()));
        String currentExpiresDate = TimeUtil.getFormatTimeUTC(privilege.getCurrentEndTime(), "yyyy-MM-dd");
        MetaUserPrivilege.Config targetConfig = privilege.getCurrentLevelConfig();
        // The ratio line shows only for ratios above 1.0. INVISIBLE keeps its space, so the layout
        // does not shift.
        if (targetConfig.getAssetRatio() > 1.0f) {
            ratioText.setText(getContext().getString(StringRes.meta_sdk_privilege_info_view_ratio,
                    targetConfig.getAssetRatioString(), currentExpiresDate));
            ratioText.setVisibility(VISIBLE);
        } else {
            ratioText.setVisibility(INVISIBLE);
        }

        Html.ImageGetter imageGetter = getImageGetter();

        boolean thisMonth = privilege.isValidUntilThisMonth();
        LogUtil.d(tag, "isValidUntilThisMonth: " + thisMonth);
        // At level 3 or above and not thisMonth, the bar is shown full at 100 of 100 with the
        // highest-level texts. In every other case updateLevelDetail runs, and below level 3 the
        // thisMonth flag is passed on as it is.
        if (privilege.getCurrentLevel() >= 3) {

            if (!thisMonth) {
                progressBar.setMax(100);
                progressBar.setProgress(100);
                descText.setText(StringRes.meta_sdk_privilege_info_view_desc_highest);
                // Seven format arguments in the order the highest-rules string expects, ending
                // with the current expiry date.
                String ruleString = getContext().getString(StringRes.meta_sdk_privilege_info_view_rules_highest,
                        privilege.getGemCycleTotal(),
                        DrawableIds.meta_sdk_privilege_info_gem,
                        getContext().getString(StringRes.meta_sdk_privilege_rewards_name),
                        PrivilegeManager.getInstance().getVIPNameDrawableId(3),
                        getSpeedImageUrl(3),
                        getContext().getString(StringRes.meta_sdk_privilege_info_view_reward),
                        currentExpiresDate);
                rulesText.setText(Html.fromHtml(ruleString, imageGetter, null));
            } else {
                updateLevelDetail(privilege, imageGetter, true);
            }
        } else {
            if (!thisMonth) {
                updateLevelDetail(privilege, imageGetter, false);
            } else {
                updateLevelDetail(privilege, imageGetter, true);
            }
        }

        // There is no default case, so a level outside 0 to 3 keeps the previous background and
        // banner. The name text, by contrast, falls back to level 0.
        switch (privilege.getCurrentLevel()) {
            case 0:
                contentLayout.setBackgroundResource(DrawableIds.meta_sdk_privilege_info_view_bg_0);
                privilegeImage.setImageResource(DrawableIds.meta_sdk_privilege_banner_0);
                break;
            case 1:
                contentLayout.setBackgroundResource(DrawableIds.meta_sdk_privilege_info_view_bg_1);
                privilegeImage.setImageResource(DrawableIds.meta_sdk_privilege_banner_1);
                break;
            case 2:
                contentLayout.setBackgroundResource(DrawableIds.meta_sdk_privilege_info_view_bg_2);
                privilegeImage.setImageResource(DrawableIds.meta_sdk_privilege_banner_2);
                break;
            case 3:
                contentLayout.setBackgroundResource(DrawableIds.meta_sdk_privilege_info_view_bg_3);
                privilegeImage.setImageResource(DrawableIds.meta_sdk_privilege_banner_3);
                break;
        }

        String closeTip = PrivilegeManager.getInstance().getClientCloseTip(getContext());
        // The close notice replaces the progress content only when the client is disabled and a
        // tip exists. The bar and description become INVISIBLE and keep their space, while the
        // rules collapse with GONE.
        if (privilege.isClientDisableStatus() && !TextUtils.isEmpty(closeTip)) {
            progressBar.setVisibility(INVISIBLE);
            descText.setVisibility(INVISIBLE);
            rulesText.setVisibility(GONE);
            clientCloseLayout.setVisibility(VISIBLE);
            clientCloseText.setText(closeTip);
        } else {
            progressBar.setVisibility(VISIBLE);
            descText.setVisibility(VISIBLE);
            rulesText.setVisibility(VISIBLE);
            clientCloseLayout.setVisibility(GONE);
        }
    }
}
