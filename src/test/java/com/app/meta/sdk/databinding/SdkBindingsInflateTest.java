package com.app.meta.sdk.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.google.android.material.tabs.TabLayout;
import com.sweat.now.record.daily.fun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A plain Application runs these, so that HabitGiftApp does not start every SDK first.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkBindingsInflateTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void withdrawGiftCardDialogFindsItsViews() {
        MetaSdkDialogWithdrawGiftCardInfoBinding binding =
                MetaSdkDialogWithdrawGiftCardInfoBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.getRoot());
        assertNotNull(binding.imageViewClose);
        assertNotNull(binding.layoutCode);
        assertNotNull(binding.textViewPin);
        assertNotNull(binding.textViewRight);
    }

    @Test
    public void withdrawRecordItemFindsItsViews() {
        MetaSdkViewholderWithdrawRecordBinding binding =
                MetaSdkViewholderWithdrawRecordBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.imageViewChannel);
        assertNotNull(binding.textViewCash);
        assertNotNull(binding.textViewStatus);
        assertNotNull(binding.layoutPin);
    }

    @Test
    public void advInfoActivityBindsItsIncludedLayout() {
        MetaSdkActivityAdvInfoBinding binding =
                MetaSdkActivityAdvInfoBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.textViewAction);
        assertNotNull(binding.layoutTop.imageViewIcon);
        assertNotNull(binding.layoutTop.textViewTitle);
        assertSame(binding.getRoot(), binding.layoutTop.getRoot().getParent());
    }

    @Test
    public void privilegePageInflatesItsMaterialTabLayout() {
        // TabLayout reads its colour state lists through androidx.core's ColorStateListItem_android_lStar
        TabLayout tabLayout = LayoutInflater.from(context).inflate(LayoutIds.meta_sdk_activity_privilege, null)
                .findViewById(ViewIds.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setCustomView(LayoutIds.meta_sdk_viewholder_privilege_tab));
        assertNotNull(tabLayout.getTabAt(0).getCustomView().findViewById(ViewIds.textView_title));
    }

    @Test
    public void stringsTakeTheCallersArgumentsAndPinnedDrawablesLoad() {
        assertEquals("Code: 1234", context.getString(StringRes.meta_sdk_withdraw_giftcard_info_dialog_code, "1234"));
        assertNotNull(context.getDrawable(DrawableIds.meta_sdk_richox_withdraw_channel_default_icon));
    }
}
