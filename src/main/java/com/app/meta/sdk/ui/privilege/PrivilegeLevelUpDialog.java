/*
 * Shows a dialog announcing that the user reached a new privilege level. The caller sets the
 * privilege through the chainable setUserPrivilege before the dialog is created; onCreate then
 * reads it to choose the title and gem artwork, the end date and the coin and gem speed-up rows.
 * Creating the dialog also reports the show to the MetaLogger listener. Its button dismisses the
 * dialog and opens the privilege page.
 */
package com.app.meta.sdk.ui.privilege;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.app.meta.sdk.core.util.TimeUtil;
import com.app.meta.sdk.ui.dialog.TransparentDialog;

public class PrivilegeLevelUpDialog extends TransparentDialog {

    public ImageView titleImage;
    public TextView endTimeText;
    public ImageView gemImage;
    public View coinSpeedUpLayout;
    public TextView coinSpeedUpText;
    public View gemSpeedUpLayout;
    public TextView gemSpeedUpText;
    public TextView viewButton;
    /**
     * Read in onCreate without a null check, so it has to be set before the dialog is shown.
     */
    public MetaUserPrivilege userPrivilege;

    public PrivilegeLevelUpDialog(Activity activity) {
        super(activity);
    }

    /**
     * The default label sits on case 1, so level 0 and any other level outside 2..3 use the
     * level-1 title.
     */
    public final int getTitleDrawableRes(int level) {
        switch (level) {
            default:
            case 1:
                return DrawableIds.meta_sdk_privilege_level_up_dialog_title_1;
            case 2:
                return DrawableIds.meta_sdk_privilege_level_up_dialog_title_2;
            case 3:
                return DrawableIds.meta_sdk_privilege_level_up_dialog_title_3;
        }
    }

    /**
     * As with the title, levels other than 2 and 3 fall back to the level-1 gem image.
     */
    public final int getGemDrawableRes(int level) {
        switch (level) {
            default:
            case 1:
                return DrawableIds.meta_sdk_privilege_level_up_dialog_gem_1;
            case 2:
                return DrawableIds.meta_sdk_privilege_level_up_dialog_gem_2;
            case 3:
                return DrawableIds.meta_sdk_privilege_level_up_dialog_gem_3;
        }
    }

    public MetaUserPrivilege getUserPrivilege() {
        return userPrivilege;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.meta_sdk_dialog_privilege_level_up);
        titleImage = (ImageView) findViewById(ViewIds.imageView_title);
        endTimeText = (TextView) findViewById(ViewIds.textView_endTime);
        gemImage = (ImageView) findViewById(ViewIds.imageView_gem);
        coinSpeedUpLayout = findViewById(ViewIds.layout_coin_speed_up);
        coinSpeedUpText = (TextView) findViewById(ViewIds.textView_coin_speedup);
        gemSpeedUpLayout = findViewById(ViewIds.layout_gem_speed_up);
        gemSpeedUpText = (TextView) findViewById(ViewIds.textView_gem_speedup);
        viewButton = (TextView) findViewById(ViewIds.textView_view);
        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigating, so it does not remain over the
                // privilege page.
                dismiss();
                PrivilegeManager.getInstance().enterPrivilegePage(getActivity(), "privilege_level_up");
            }
        });

        titleImage.setImageResource(getTitleDrawableRes(userPrivilege.getCurrentLevel()));
        endTimeText.setText(getContext().getString(StringRes.meta_sdk_privilege_level_up_dialog_end_time,
                TimeUtil.getFormatTimeUTC(userPrivilege.getCurrentEndTime(), "yyyy-MM-dd")));
        gemImage.setImageResource(getGemDrawableRes(userPrivilege.getCurrentLevel()));

        // Both speed-up rows start hidden and are shown only when their ratio exceeds 1.0; they
        // also stay hidden if there is no current level config.
        coinSpeedUpLayout.setVisibility(View.INVISIBLE);
        gemSpeedUpLayout.setVisibility(View.INVISIBLE);

        MetaUserPrivilege.Config config = userPrivilege.getCurrentLevelConfig();
        if (config != null) {
            if (config.getAssetRatio() > 1.0f) {
                coinSpeedUpText.setText(
                        getContext().getString(StringRes.meta_sdk_privilege_level_up_dialog_coin_speed_up,
                                getContext().getString(StringRes.meta_sdk_comm_reward_name),
                                config.getAssetRatioString()));
                coinSpeedUpLayout.setVisibility(View.VISIBLE);
            }

            if (config.getGemRatio() > 1.0f) {
                gemSpeedUpText.setText(
                        getContext().getString(StringRes.meta_sdk_privilege_level_up_dialog_gem_speed_up,
                                getContext().getString(StringRes.meta_sdk_privilege_reward_name),
                                config.getGemRatioString()));
                gemSpeedUpLayout.setVisibility(View.VISIBLE);
            }
        }

        // Reported at the end of onCreate, once the dialog content has been filled in.
        MetaLogger.getInstance().getListener().onPrivilegeLevelUpDialogShow(getContext(), userPrivilege);
    }

    /**
     * Returns this so the call can be chained, for example new
     * PrivilegeLevelUpDialog(activity).setUserPrivilege(p) followed by the show call.
     */
    public PrivilegeLevelUpDialog setUserPrivilege(MetaUserPrivilege userPrivilege) {
        this.userPrivilege = userPrivilege;
        return this;
    }
}
