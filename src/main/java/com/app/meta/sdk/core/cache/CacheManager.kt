package com.app.meta.sdk.core.cache

import android.content.Context
import android.content.SharedPreferences
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.user.MetaUser
import com.app.meta.sdk.api.user.MetaUserPrivilege
import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo
import com.app.meta.sdk.core.meta.duration.TimePeriod
import com.app.meta.sdk.core.meta.webservice.response.Response
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.playwell.user.controlinfo.ControlInfo
import com.app.meta.sdk.ui.search.SearchWord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The SDK's cache in SharedPreferences: the users of PlayWell and Meta, their tokens and accounts, the
 * offer wall's state (advertisers opened, installed, played), guides shown, and the anti-cheat time lists.
 * <p>
 * Every method takes a nullable context: without one, reads return the default and writes are skipped.
 */
object CacheManager {

  private const val TAG = "CacheManager"
  private const val PREF_NAME = "meta_sdk_cache_pref"

  // Account: cleared by clearAccountCache
  private const val KEY_PLAYWELL_USER_INFO = "playwell_user_info"
  private const val KEY_USER_INFO_JSON = "user_info_json"
  private const val KEY_RICHOX_UID = "richox_uid"
  private const val KEY_USER_RESPONSE_JSON = "user_response_json"
  private const val KEY_PARTNER_USER_ID = "partner_user_id"
  private const val KEY_PRIVILEGE = "privilege"
  private const val KEY_WEB_GMAIL = "web_gmail"
  private const val KEY_WEB_TOKEN = "web_token"
  private const val KEY_CONTROL_INFO = "control_info"

  private const val KEY_MEDIA_SOURCE = "media_source"
  private const val KEY_LAST_INIT_TIME = "last_init_time"
  private const val KEY_TEST_GAID_ENABLED = "test_gaid_enabled"
  private const val KEY_ADJUST_ADID = "adjust_adid"
  private const val KEY_ADJUST_NETWORK = "adjust_network"
  private const val KEY_USER_DATA_PREFIX = "user_data_"
  private const val KEY_WITHDRAW_ACCOUNT_PREFIX = "withdraw_account_"

  // Offer wall
  private const val KEY_OFFER_WALL_STYLE = "offer_wall_style"
  private const val KEY_HOT_SEARCH_WORDS = "hot_search_words"
  private const val KEY_NON_INIT_ADV_LIST = "non_init_adv_list"
  private const val KEY_CHECK_ACTIVE_ADV_ID_LIST = "check_active_adv_id_list"
  private const val KEY_OPENED_ADV_IDS = "opened_adv_ids"
  private const val KEY_FIRST_OPEN_ADV_IDS = "first_open_adv_ids"
  private const val KEY_UNINSTALL_ADV_IDS = "uninstall_adv_ids"
  private const val KEY_EXIST_ADV_IDS = "exist_adv_ids"
  private const val KEY_UNREGISTER_ADV_IDS = "unregister_adv_ids"
  private const val KEY_FIRST_OPEN_TIME_PREFIX = "first_open_time_"
  private const val KEY_OPEN_AUTH_TIME_PREFIX = "open_auth_time_"
  private const val KEY_APP_USAGE_REPORT_TIME_PREFIX = "app_usage_report_time_"
  private const val KEY_INSTALL_TIME = "install_time"
  private const val KEY_LAST_OFFER_REWARD_TIME = "last_offer_reward_time"
  private const val KEY_TOTAL_PLAYED_ADV_COUNT = "total_played_adv_count"
  private const val KEY_TOTAL_PLAYED_ADV_TIMES = "total_played_adv_times"
  private const val KEY_OFFER_WALL_TOTAL_COUNT = "offer_wall_total_count"
  private const val KEY_HAS_REWARDING_ADVERTISER = "has_rewarding_advertiser"
  private const val KEY_KEEP_PLAYING_UPDATE_TIME = "keep_playing_update_time"
  private const val KEY_INVALID_ADV_TIME_LIST = "invalid_adv_time_list"
  private const val KEY_SCREEN_TOUCH_INVALID_TIME_LIST = "screen_touch_invalid_time_list"

  // Guides and dialogs
  private const val KEY_GUIDE_DURATION_OFFER = "guide_adv_detail_duration_offer"
  private const val KEY_GUIDE_DURATION_OFFER_REWARDING = "guide_adv_detail_duration_offer_rewarding"
  private const val KEY_GUIDE_SIGN_IN_OFFER = "guide_adv_detail_sign_in_offer"
  private const val KEY_GUIDE_PRIVILEGE_OFFER = "guide_adv_detail_privilege_offer"
  private const val KEY_GUIDE_ACTIVATION_OFFER_REWARDING = "guide_adv_detail_activation_offer_rewarding"
  private const val KEY_GUIDE_DISCOVER_ADVERTISER = "guide_discover_advertiser"
  private const val KEY_REMOVE_PLAYER_DIALOG = "remove_player_dialog"
  private const val KEY_PRIVILEGE_GUIDE_DIALOG = "privilege_guide_dialog"
  private const val KEY_PRIVILEGE_BENEFIT_DIALOG = "privilege_benefit_dialog"
  private const val KEY_PRIVILEGE_BENEFIT_GOT = "privilege_benefit_got"
  private const val KEY_LAST_ALERT_REQUEST_TIME = "last_alert_request_time"

  private val ACCOUNT_KEYS = arrayOf(
    KEY_PLAYWELL_USER_INFO, KEY_USER_INFO_JSON, KEY_RICHOX_UID, KEY_USER_RESPONSE_JSON,
    KEY_PARTNER_USER_ID, KEY_PRIVILEGE, KEY_WEB_GMAIL, KEY_WEB_TOKEN, KEY_CONTROL_INFO
  )

  private val gson = Gson()

  @Volatile
  private var prefs: SharedPreferences? = null

  private fun prefs(context: Context?): SharedPreferences? {
    if (prefs == null && context != null) {
      synchronized(this) {
        if (prefs == null) {
          val appContext = context.applicationContext ?: context
          prefs = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        }
      }
    }
    return prefs
  }

  private fun getString(context: Context?, key: String): String = prefs(context)?.getString(key, "") ?: ""

  private fun putString(context: Context?, key: String, value: String?) {
    prefs(context)?.edit()?.putString(key, value ?: "")?.apply()
  }

  private fun getLong(context: Context?, key: String, def: Long = 0L): Long = prefs(context)?.getLong(key, def) ?: def

  private fun putLong(context: Context?, key: String, value: Long) {
    prefs(context)?.edit()?.putLong(key, value)?.apply()
  }

  private fun getInt(context: Context?, key: String, def: Int = 0): Int = prefs(context)?.getInt(key, def) ?: def

  private fun putInt(context: Context?, key: String, value: Int) {
    prefs(context)?.edit()?.putInt(key, value)?.apply()
  }

  private fun getBoolean(context: Context?, key: String): Boolean = prefs(context)?.getBoolean(key, false) ?: false

  private fun putBoolean(context: Context?, key: String, value: Boolean) {
    prefs(context)?.edit()?.putBoolean(key, value)?.apply()
  }

  private fun <T> getJson(context: Context?, key: String, type: Type): T? {
    val json = getString(context, key)
    if (json.isEmpty()) return null
    return try {
      gson.fromJson<T>(json, type)
    } catch (t: Throwable) {
      LogUtil.e(TAG, "getJson, key: $key, $t")
      null
    }
  }

  private fun putJson(context: Context?, key: String, value: Any?) {
    putString(context, key, if (value == null) "" else gson.toJson(value))
  }

  private fun <T> getList(context: Context?, key: String, type: Type): ArrayList<T> =
    getJson<ArrayList<T>>(context, key, type) ?: ArrayList()

  private fun getIdSet(context: Context?, key: String): MutableSet<Long> =
    getJson<MutableSet<Long>>(context, key, object : TypeToken<HashSet<Long>>() {}.type) ?: HashSet()

  private fun addId(context: Context?, key: String, id: Long) {
    synchronized(this) {
      val set = getIdSet(context, key)
      if (set.add(id)) {
        putJson(context, key, set)
      }
    }
  }

  // ---------------- Cache as a whole ----------------

  fun clearCache(context: Context?) {
    LogUtil.d(TAG, "clearCache")
    prefs(context)?.edit()?.clear()?.commit()
  }

  fun clearAccountCache(context: Context?) {
    LogUtil.d(TAG, "clearAccountCache")
    val editor = prefs(context)?.edit() ?: return
    for (key in ACCOUNT_KEYS) {
      editor.remove(key)
    }
    editor.apply()
  }

  // ---------------- PlayWell user ----------------

  fun savePlayWellUserInfo(context: Context?, userInfo: PlayWellUserInfo?) = putJson(context, KEY_PLAYWELL_USER_INFO, userInfo)

  fun getPlayWellUserInfo(context: Context?): PlayWellUserInfo? =
    getJson(context, KEY_PLAYWELL_USER_INFO, PlayWellUserInfo::class.java)

  fun saveUserInfoJson(context: Context?, json: String?) = putString(context, KEY_USER_INFO_JSON, json)

  fun saveRichOXUId(context: Context?, uid: String?) = putString(context, KEY_RICHOX_UID, uid)

  fun saveMediaSource(context: Context?, mediaSource: String?) = putString(context, KEY_MEDIA_SOURCE, mediaSource)

  fun getMediaSource(context: Context?): String = getString(context, KEY_MEDIA_SOURCE)

  /** The gmail account given by a web-to-app install referrer. */
  fun setWebGmail(context: Context?, gmail: String?) = putString(context, KEY_WEB_GMAIL, gmail)

  fun getGmailAccount(context: Context?): String = getString(context, KEY_WEB_GMAIL)

  /** The user token given by a web-to-app install referrer. */
  fun setWebToken(context: Context?, token: String?) = putString(context, KEY_WEB_TOKEN, token)

  fun getUserToken(context: Context?): String = getString(context, KEY_WEB_TOKEN)

  fun isTestGaidEnabled(context: Context?): Boolean = getBoolean(context, KEY_TEST_GAID_ENABLED)

  fun saveControlInfo(context: Context?, controlInfo: ControlInfo?) = putJson(context, KEY_CONTROL_INFO, controlInfo)

  fun getControlInfo(context: Context?): ControlInfo? = getJson(context, KEY_CONTROL_INFO, ControlInfo::class.java)

  // ---------------- Meta user ----------------

  fun saveUser(context: Context?, response: Response<MetaUser>) = saveUserResponseJson(context, gson.toJson(response))

  fun saveUserResponseJson(context: Context?, json: String?) = putString(context, KEY_USER_RESPONSE_JSON, json)

  fun getUserResponseJson(context: Context?): String = getString(context, KEY_USER_RESPONSE_JSON)

  fun savePartnerUserId(context: Context?, partnerUserId: String?) = putString(context, KEY_PARTNER_USER_ID, partnerUserId)

  fun clearUser(context: Context?) {
    prefs(context)?.edit()?.remove(KEY_USER_RESPONSE_JSON)?.remove(KEY_PARTNER_USER_ID)?.remove(KEY_PRIVILEGE)?.apply()
  }

  fun savePrivilege(context: Context?, privilege: MetaUserPrivilege?) = putJson(context, KEY_PRIVILEGE, privilege)

  fun getPrivilege(context: Context?): MetaUserPrivilege? = getJson(context, KEY_PRIVILEGE, MetaUserPrivilege::class.java)

  fun hasShowPrivilegeGuideDialog(context: Context?): Boolean = getBoolean(context, KEY_PRIVILEGE_GUIDE_DIALOG)

  fun setShowPrivilegeGuideDialog(context: Context?) = putBoolean(context, KEY_PRIVILEGE_GUIDE_DIALOG, true)

  fun hasShowPrivilegeBenefitDialog(context: Context?): Boolean = getBoolean(context, KEY_PRIVILEGE_BENEFIT_DIALOG)

  fun setShowPrivilegeBenefitDialog(context: Context?) = putBoolean(context, KEY_PRIVILEGE_BENEFIT_DIALOG, true)

  fun hasGetPrivilegeBenefit(context: Context?): Boolean = getBoolean(context, KEY_PRIVILEGE_BENEFIT_GOT)

  fun setGetPrivilegeBenefit(context: Context?) = putBoolean(context, KEY_PRIVILEGE_BENEFIT_GOT, true)

  // ---------------- SDK ----------------

  fun saveLastInitTime(context: Context?) = putLong(context, KEY_LAST_INIT_TIME, System.currentTimeMillis())

  fun getLastInitTime(context: Context?): Long = getLong(context, KEY_LAST_INIT_TIME)

  fun getAdjustAdid(context: Context?): String = getString(context, KEY_ADJUST_ADID)

  fun setAdjustAdid(context: Context?, adid: String?) = putString(context, KEY_ADJUST_ADID, adid)

  fun getAdjustNetwork(context: Context?): String = getString(context, KEY_ADJUST_NETWORK)

  fun setAdjustNetwork(context: Context?, network: String?) = putString(context, KEY_ADJUST_NETWORK, network)

  /** The user data of RichOX toolkits, as last saved or fetched. */
  fun setUserData(context: Context?, key: String?, value: String?) = putString(context, KEY_USER_DATA_PREFIX + key, value)

  fun getUserData(context: Context?, key: String?): String = getString(context, KEY_USER_DATA_PREFIX + key)

  /** The payee account last entered for a withdraw channel, as json. */
  fun setWithdrawAccountInfo(context: Context?, channelName: String?, json: String?) =
    putString(context, KEY_WITHDRAW_ACCOUNT_PREFIX + channelName, json)

  fun getWithdrawAccountInfo(context: Context?, channelName: String?): String =
    getString(context, KEY_WITHDRAW_ACCOUNT_PREFIX + channelName)

  /** The account of the logged-in user: its Google email, else the web gmail. */
  fun getDefaultAccount(context: Context?): String {
    val email = getPlayWellUserInfo(context)?.googleInfo?.email
    return if (email.isNullOrEmpty()) getGmailAccount(context) else email
  }

  fun onAlertWindowPermissionRequest(context: Context?) =
    putLong(context, KEY_LAST_ALERT_REQUEST_TIME, System.currentTimeMillis())

  fun getLastAlertRequestTime(context: Context?): Long = getLong(context, KEY_LAST_ALERT_REQUEST_TIME)

  // ---------------- Offer wall ----------------

  /** @return The cached style, or -1 if none was cached. */
  fun getOfferWallStyle(context: Context?): Int = getInt(context, KEY_OFFER_WALL_STYLE, -1)

  fun setOfferWallStyle(context: Context?, style: Int) = putInt(context, KEY_OFFER_WALL_STYLE, style)

  fun saveHotSearchWords(context: Context?, words: List<SearchWord>?) = putJson(context, KEY_HOT_SEARCH_WORDS, words)

  fun getHotSearchWords(context: Context?): List<SearchWord> =
    getList(context, KEY_HOT_SEARCH_WORDS, object : TypeToken<ArrayList<SearchWord>>() {}.type)

  /** The advertisers the user has started (not in init status), as last fetched. */
  fun saveNonInitAdvList(context: Context?, list: List<MetaAdvertiser>?) = putJson(context, KEY_NON_INIT_ADV_LIST, list)

  fun getNonInitAdvList(context: Context?): MutableList<MetaAdvertiser> =
    getList(context, KEY_NON_INIT_ADV_LIST, object : TypeToken<ArrayList<MetaAdvertiser>>() {}.type)

  fun getKeepPlayingAdvertiserCount(context: Context?): Int = getNonInitAdvList(context).size

  fun markKeepPlayingUpdated(context: Context?) = putLong(context, KEY_KEEP_PLAYING_UPDATE_TIME, System.currentTimeMillis())

  fun saveCheckActiveAdvIdList(context: Context?, list: List<Long>?) = putJson(context, KEY_CHECK_ACTIVE_ADV_ID_LIST, list)

  fun getCheckActiveAdvIdList(context: Context?): MutableList<Long> =
    getList(context, KEY_CHECK_ACTIVE_ADV_ID_LIST, object : TypeToken<ArrayList<Long>>() {}.type)

  fun setTotalPlayedAdvCount(context: Context?, count: Int) = putInt(context, KEY_TOTAL_PLAYED_ADV_COUNT, count)

  fun getTotalPlayedAdvCount(context: Context?): Int = getInt(context, KEY_TOTAL_PLAYED_ADV_COUNT)

  fun setTotalPlayedAdvTimes(context: Context?, times: Long) = putLong(context, KEY_TOTAL_PLAYED_ADV_TIMES, times)

  fun getTotalPlayedAdvTimes(context: Context?): Long = getLong(context, KEY_TOTAL_PLAYED_ADV_TIMES)

  fun setOfferWallTotalCount(context: Context?, count: Int) = putInt(context, KEY_OFFER_WALL_TOTAL_COUNT, count)

  fun setHasRewardingAdvertiser(context: Context?, has: Boolean) = putBoolean(context, KEY_HAS_REWARDING_ADVERTISER, has)

  fun onOfferRewardReceived(context: Context?) = putLong(context, KEY_LAST_OFFER_REWARD_TIME, System.currentTimeMillis())

  fun addOpenedAdvertiserId(context: Context?, advertiserId: Long) = addId(context, KEY_OPENED_ADV_IDS, advertiserId)

  fun addFirstOpenAdvertiserId(context: Context?, advertiserId: Long) = addId(context, KEY_FIRST_OPEN_ADV_IDS, advertiserId)

  fun getFirstOpenAdvertiserIds(context: Context?): Set<Long> = getIdSet(context, KEY_FIRST_OPEN_ADV_IDS)

  fun onAdvertiserFirstOpen(context: Context?, advertiserId: Long) =
    putLong(context, KEY_FIRST_OPEN_TIME_PREFIX + advertiserId, System.currentTimeMillis())

  fun getOpenAuthTime(context: Context?, advertiserId: Long): Long = getLong(context, KEY_OPEN_AUTH_TIME_PREFIX + advertiserId)

  fun addUnInstallAdvertiserId(context: Context?, advertiserId: Long) = addId(context, KEY_UNINSTALL_ADV_IDS, advertiserId)

  fun getUnInstallAdvertiserIds(context: Context?): Set<Long> = getIdSet(context, KEY_UNINSTALL_ADV_IDS)

  fun addExistAdvertiserId(context: Context?, advertiserId: Long) = addId(context, KEY_EXIST_ADV_IDS, advertiserId)

  fun getExistAdvertiserIds(context: Context?): Set<Long> = getIdSet(context, KEY_EXIST_ADV_IDS)

  fun getUnregisterAdvertiserIds(context: Context?): Set<Long> = getIdSet(context, KEY_UNREGISTER_ADV_IDS)

  fun getAppUsageReportTime(context: Context?, advertiserId: Long): Long =
    getLong(context, KEY_APP_USAGE_REPORT_TIME_PREFIX + advertiserId)

  fun setAppUsageReportTime(context: Context?, advertiserId: Long, time: Long) =
    putLong(context, KEY_APP_USAGE_REPORT_TIME_PREFIX + advertiserId, time)

  /** Called when an advertiser was requested to install: keeps the time for [installTime]. */
  fun refreshCache(context: Context?) = putLong(context, KEY_INSTALL_TIME, System.currentTimeMillis())

  fun installTime(context: Context?): Long = getLong(context, KEY_INSTALL_TIME)

  fun getInvalidAdvTimeList(context: Context?): ArrayList<TimePeriod> =
    getList(context, KEY_INVALID_ADV_TIME_LIST, object : TypeToken<ArrayList<TimePeriod>>() {}.type)

  fun setInvalidAdvTimeList(context: Context?, list: List<TimePeriod>?) = putJson(context, KEY_INVALID_ADV_TIME_LIST, list)

  fun getScreenTouchInvalidTimeList(context: Context?): ArrayList<TimePeriod> =
    getList(context, KEY_SCREEN_TOUCH_INVALID_TIME_LIST, object : TypeToken<ArrayList<TimePeriod>>() {}.type)

  fun saveScreenTouchInvalidTimeList(context: Context?, list: List<TimePeriod>?) =
    putJson(context, KEY_SCREEN_TOUCH_INVALID_TIME_LIST, list)

  // ---------------- Guides ----------------

  fun getHasShowAdvertiserDetailDurationOfferGuide(context: Context?): Boolean = getBoolean(context, KEY_GUIDE_DURATION_OFFER)

  fun setHasShowAdvertiserDetailDurationOfferGuide(context: Context?) = putBoolean(context, KEY_GUIDE_DURATION_OFFER, true)

  fun getHasShowAdvertiserDetailDurationOfferRewardingGuide(context: Context?): Boolean =
    getBoolean(context, KEY_GUIDE_DURATION_OFFER_REWARDING)

  fun setHasShowAdvertiserDetailDurationOfferRewardingGuide(context: Context?) =
    putBoolean(context, KEY_GUIDE_DURATION_OFFER_REWARDING, true)

  fun getHasShowAdvertiserDetailSignInOfferGuide(context: Context?): Boolean = getBoolean(context, KEY_GUIDE_SIGN_IN_OFFER)

  fun setHasShowAdvertiserDetailSignInOfferGuide(context: Context?) = putBoolean(context, KEY_GUIDE_SIGN_IN_OFFER, true)

  fun getHasShowAdvertiserDetailPrivilegeOfferGuide(context: Context?): Boolean = getBoolean(context, KEY_GUIDE_PRIVILEGE_OFFER)

  fun setHasShowAdvertiserDetailPrivilegeOfferGuide(context: Context?) = putBoolean(context, KEY_GUIDE_PRIVILEGE_OFFER, true)

  fun getHasShowAdvertiserDetailActivationOfferRewardingGuide(context: Context?): Boolean =
    getBoolean(context, KEY_GUIDE_ACTIVATION_OFFER_REWARDING)

  fun setHasShowAdvertiserDetailActivationOfferRewardingGuide(context: Context?) =
    putBoolean(context, KEY_GUIDE_ACTIVATION_OFFER_REWARDING, true)

  fun getHasShowDiscoverAdvertiserGuide(context: Context?): Boolean = getBoolean(context, KEY_GUIDE_DISCOVER_ADVERTISER)

  fun setHasShowDiscoverAdvertiserGuide(context: Context?) = putBoolean(context, KEY_GUIDE_DISCOVER_ADVERTISER, true)

  /** @return Whether the remove-player dialog was shown before; marks it as shown. */
  fun hasShowRemovePlayerDialog(context: Context?): Boolean {
    val shown = getBoolean(context, KEY_REMOVE_PLAYER_DIALOG)
    if (!shown) {
      putBoolean(context, KEY_REMOVE_PLAYER_DIALOG, true)
    }
    return shown
  }
}
