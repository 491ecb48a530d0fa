/*
 * Models the current user's account record mapped by Gson from snake_case keys and derives invite
 * eligibility from it. canInputInviteCode combines getRemainingInviteTime, which measures
 * createdTime against MetaSDK's server clock, with hasInviter. The companion resolves the aegis ID
 * from the stored user in MetaUserManager, falling back to the CacheCleaner account cache, while
 * the shuMeng ID comes only from that cache.
 */
package com.app.meta.sdk.api.user

import android.content.Context

import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.core.cache.CacheCleaner
import com.google.gson.annotations.SerializedName

class MetaUser {

    @SerializedName("ag_id")
    private var aegisId: String = ""

    @SerializedName("avatar")
    var avatarUrl: String = ""

    @SerializedName("country_code")
    var countryCode: String = ""

    @SerializedName("created_at")
    var createdTime: Long = 0

    @SerializedName("fb_info")
    var facebookInfo: FacebookInfo? = null
        get() {
            val email = field?.email
            // A block whose email is missing or empty reads as null, so callers see no linked
            // Facebook account.
            return if (email != null && email.length != 0) field else null
        }

    @SerializedName("google_info")
    var googleInfo: GoogleInfo? = null
        get() {
            val email = field?.email
            // Same rule as facebookInfo: an empty email hides the Google block.
            return if (email != null && email.length != 0) field else null
        }

    @SerializedName("init_app_ver_code")
    var initAppVerCode: Int = 0

    @SerializedName("installed_at")
    var installTime: Long = 0

    @SerializedName("invitation_code")
    var invitationCode: String = ""

    @SerializedName("inviter_id")
    var inviterId: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("partner_user_id")
    var partnerUserId: String = ""

    @SerializedName("send_mmp_event")
    var isSendMMPEvent: Boolean = false

    @SerializedName("user_id")
    var userId: String = ""

    // Milliseconds left of the 24-hour window after account creation
    fun getRemainingInviteTime(): Long {
        val time = MetaSDK.getServerTime() - createdTime
        // 86,400,000 ms minus elapsed time; a user created one hour before server time gets
        // 82,800,000, and past the window the result turns negative.
        return 24 * 60 * 60 * 1000L - time
    }

    fun canInputInviteCode(): Boolean {
        // Both must hold: a user created 30 hours ago, or one with any inviterId, cannot enter a
        // code.
        return getRemainingInviteTime() > 0 && !hasInviter()
    }

    fun hasInviter(): Boolean {
        return inviterId.length > 0
    }

    override fun toString(): String {
        // Prints the raw server value beside the resolved one, which may come from the cache;
        // MetaSDK.context must be set for this to work.
        return "MetaUser{" +
                "userId=" + userId +
                ", aegisId Server=" + this.aegisId +
                ", aegisId=" + getAegisId(MetaSDK.context!!) +
                ", shuMengId=" + getShuMengId(MetaSDK.context!!) +
                ", isSendMMPEvent=" + isSendMMPEvent +
                ", avatarUrl=" + avatarUrl +
                ", createdTime=" + createdTime +
                ", countryCode=" + countryCode +
                ", installTime=" + installTime +
                ", invitationCode=" + invitationCode +
                ", inviterId=" + inviterId +
                ", name=" + name +
                ", partnerUserId=" + partnerUserId +
                ", initAppVerCode=" + initAppVerCode +
                ", googleInfo=" + googleInfo +
                ", facebookInfo=" + facebookInfo +
                "}"
    }

    companion object {

        @JvmStatic
        fun getAegisId(context: Context): String {
            var aegisId = ""
            try {
                val user = MetaUserManager.getUser(context)
                if (user != null) {
                    aegisId = user.aegisId
                }
                // An empty value, from either a missing user or a blank field, triggers the cache
                // lookup.
                if (aegisId.length == 0) {
                    aegisId = CacheCleaner.AccountCacheHelper.getCachedAegisId(context)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return aegisId
        }

        @JvmStatic
        fun getShuMengId(context: Context): String {
            val shuMengId: String = CacheCleaner.AccountCacheHelper.getShuMengId(context)
            return shuMengId
        }
    }
}
