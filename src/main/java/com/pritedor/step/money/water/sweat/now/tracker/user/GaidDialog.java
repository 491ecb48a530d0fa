package com.pritedor.step.money.water.sweat.now.tracker.user;

import android.content.Context;

import com.pritedor.step.money.water.sweat.now.tracker.widget.DialogBuilder;
import com.sweat.now.record.daily.fun.R;

/**
 * Tells the user that the advertising id is limited and offers to open Google's ads settings.
 */
public class GaidDialog extends DialogBuilder {

    public GaidDialog(Context context) {
        super(context);
        setImageRes(R.drawable.ic_gaid_limit);
        setTitle(R.string.gaid_limit_title);
        setDesc(R.string.gaid_limit_desc);
        setRightText(R.string.gaid_limit_open);
        setCloseVisible(true);
    }
}
