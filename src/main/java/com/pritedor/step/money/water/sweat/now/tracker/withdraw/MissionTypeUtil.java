package com.pritedor.step.money.water.sweat.now.tracker.withdraw;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;

/**
 * Kinds of withdraw missions, told by their mission ids, and checks of withdraw accounts.
 */
public class MissionTypeUtil {

    public static boolean isFreeMission(String missionId) {
        return missionId != null && missionId.toLowerCase().contains("free");
    }

    public static boolean isNewbieMission(String missionId) {
        return missionId != null && (missionId.toLowerCase().contains("newbie") || missionId.toLowerCase().contains("withdrawnew"));
    }

    public static boolean isSurveyMission(String missionId) {
        return missionId != null && missionId.toLowerCase().contains("survey");
    }

    public static boolean isGpMission(String missionId) {
        return missionId != null && missionId.toLowerCase().startsWith("gp");
    }

    public static boolean isInstallActiveMission(String missionId) {
        return missionId != null && missionId.toLowerCase().contains("install_active");
    }

    /**
     * The user's Google account, sent with a withdraw.
     */
    public static String getUserEmail(Context context) {
        String email = PlayWellUserManager.getInstance().getGmailAccount(context);
        return email != null ? email : "";
    }

    /**
     * pix: a CPF (11 digits), an e-mail or a phone number; pag_bank: an account number.
     */
    public static boolean isValidAccount(String account, String type) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        String digits = account.replaceAll("[.\\-\\s()+]", "");
        if ("pix".equals(type)) {
            return (digits.matches("\\d{11}"))
                    || Patterns.EMAIL_ADDRESS.matcher(account).matches()
                    || digits.matches("\\d{10,13}");
        } else if ("pag_bank".equals(type)) {
            return digits.matches("\\d{4,20}");
        }
        return true;
    }
}
