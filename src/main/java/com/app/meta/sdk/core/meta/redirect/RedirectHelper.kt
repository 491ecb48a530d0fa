/*
 * Follows an advertiser's link hop by hop on a background coroutine until it reaches a store link
 * or fails, then reports one result to the caller on the main thread. startRedirect shows a
 * waiting dialog or toast and launches processUrl, which calls itself once for each HTTP redirect
 * or retry and builds a Result for whichever outcome ends the chain. That Result goes to
 * PostingRedirectListener, which sends the end event and then posts handleResult to the main
 * looper. handleResult closes the shared loading dialog, picks a fallback action from the result
 * type (opening a browser, showing a toast or showing an error dialog) and only then notifies the
 * caller's listener.
 */
package com.app.meta.sdk.core.meta.redirect

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.app.meta.sdk.DrawableIds
import com.app.meta.sdk.StringRes
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.common.ErrorTip
import com.app.meta.sdk.api.event.MetaEventManager
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager.StartAdvertiserListener
import com.app.meta.sdk.core.meta.webservice.AppMetaCode
import com.app.meta.sdk.core.util.InputStreamUtil
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.NetworkUtil
import com.app.meta.sdk.core.util.ToastUtil
import com.app.meta.sdk.core.util.anticheat.util.UAUtil
import com.app.meta.sdk.ui.dialog.CommonErrorDialogMedium
import com.app.meta.sdk.ui.dialog.ProgressDialog
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object RedirectHelper {
    val TAG: String = RedirectHelper::class.java.simpleName

    /**
     * The hop counter is raised before this check, so a chain that starts at count 0 fails when
     * the 20th HTTP response it gets is still a redirect.
     */
    private const val MAX_REDIRECT_COUNT = 20

    /**
     * Created on first use so that every main-thread post shares one Handler.
     */
    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    /**
     * MetaSDK.initConfig is read only on first access, which happens at the first retry decision,
     * not when the object is loaded.
     */
    private val redirectConfigLazy = lazy { MetaSDK.initConfig.redirectConfig }

    /**
     * Only the latest dialog is held; another startRedirect before the first finishes replaces
     * this reference, and dismissLoading then closes only the newer dialog.
     */
    private var loadingDialog: ProgressDialog? = null

    /**
     * Entry point: called on the main thread, because it may show a dialog or toast before it
     * hands the network work to an IO coroutine.
     */
    fun startRedirect(
        context: Context,
        url: String,
        advertiser: MetaAdvertiser,
        listener: StartAdvertiserListener
    ) {
        // The start event goes out before any UI or network work, so each start pairs with the end
        // event sent from PostingRedirectListener.
        sendRedirectStartEvent(context, advertiser)
        val startTime = System.currentTimeMillis()
        if (context is Activity) {
            showLoading(context)
        } else {
            ToastUtil.show(context, StringRes.meta_sdk_comm_waiting)
        }
        // GlobalScope keeps the chain running even if the calling Activity is closed; the loading
        // dialog is closed later through the posted handleResult.
        GlobalScope.launch(Dispatchers.IO) {
            // The chain starts with zero hops, zero retries and an empty previous URL, which end
            // up in the end event as count and url_2.
            processUrl(
                context,
                0,
                0,
                url,
                "",
                advertiser,
                PostingRedirectListener(
                    startTime,
                    context,
                    advertiser,
                    listener
                )
            )
        }
    }

    /**
     * Bridges the IO worker and the main thread: the event is sent on the worker, and every UI
     * effect plus the caller's callback run on the main looper.
     */
    private class PostingRedirectListener(
        private val startTime: Long,
        private val context: Context,
        private val advertiser: MetaAdvertiser,
        private val listener: StartAdvertiserListener
    ) : RedirectListener {
        override fun onFinish(result: StartAdvertiserListener.Result) {
            // The duration covers every hop and retry, measured from the moment startRedirect was
            // called.
            val duration = System.currentTimeMillis() - startTime
            sendRedirectEndEvent(context, advertiser, result, duration)
            // Toasts, dialogs and activity launches need the main thread, so the rest of the
            // handling is posted rather than run on the IO worker.
            getMainHandler().post { handleResult(result, duration, context, advertiser, listener) }
        }

        companion object {
            private fun handleResult(
                result: StartAdvertiserListener.Result,
                duration: Long,
                context: Context,
                advertiser: MetaAdvertiser,
                listener: StartAdvertiserListener
            ) {
                // Duration and network state are written into the result here, so the caller's
                // listener sees them even though processUrl never sets them.
                result.duration = duration
                result.isNetworkConnected = NetworkUtil.isNetworkConnected(context)
                LogUtil.d(getTag(), "processUrl result: $result")
                // The waiting dialog is closed before any browser, toast or error dialog appears,
                // on success as well as on failure.
                dismissLoading()
                if (result.isSuccess) {
                    LogUtil.d(getTag(), "processUrl success: " + result.type)
                } else {
                    LogUtil.e(
                        getTag(),
                        "processUrl fail, type: " + result.type + ", " +
                                "message: " + result.message + ", " +
                                "subMessage: " + result.subMessage
                    )
                    when (result.type) {
                        "Error: Invalid Url",
                        "Error: Jump Market Fail",
                        "Error: Jump Google Play Fail",
                        "Error: End With No Redirect" -> {
                            sendGotoLandingPageEvent(context, advertiser)
                            // The browser fallback opens only when the result carries a URL; an
                            // empty input URL gives an Invalid Url result with no url, so nothing
                            // opens.
                            if (!TextUtils.isEmpty(result.url)) {
                                GooglePlayUtil.openBrowserByUrl(context, result.url)
                            }
                        }

                        "Error: Redirect Exception" -> {
                            ToastUtil.show(context, StringRes.meta_sdk_adv_redirect_failed_network)
                            sendGotoLandingPageEvent(context, advertiser)
                            if (!TextUtils.isEmpty(result.url)) {
                                GooglePlayUtil.openBrowserByUrl(context, result.url)
                            }
                        }

                        "Error: Redirect Location Empty" -> {
                            // Unlike the other handled types, an empty Location sends no
                            // landing-page event and opens no browser.
                            ToastUtil.show(context, StringRes.meta_sdk_adv_redirect_failed_other);
                        }

                        else -> {
                            // Reached by types such as Too Many Redirects and AppMeta Server
                            // Block, whose message may hold a JSON server reply that showErrorTip
                            // reads.
                            showErrorTip(context, advertiser, result)
                        }
                    }
                }
                // The caller is notified last, after every UI action above has been started.
                listener.onFinish(result)
            }
        }
    }

    /**
     * Checks one URL and either ends the chain with a single listener.onFinish or calls itself for
     * the next hop or a retry. The recursion runs on the calling IO thread, so each hop blocks it
     * until the response code arrives.
     */
    private fun processUrl(
        context: Context,
        redirectCount: Int,
        retryCount: Int,
        requestUrl: String,
        secondToLastUrl: String,
        advertiser: MetaAdvertiser,
        listener: RedirectListener
    ) {
        LogUtil.d(TAG, "processUrl, redirectCount: $redirectCount, requestUrl: $requestUrl")
        if (requestUrl.isEmpty()) {
            var result = MetaOfferWallManager.StartAdvertiserListener.Result(false)
            result.type = "Error: Invalid Url"
            result.message = "processUrl is empty"
            result.redirectCount = redirectCount
            result.retryCount = retryCount
            result.secondToLastUrl = secondToLastUrl
            listener.onFinish(result)
            return
        }
        // Market links end the chain at once with no network request; the scheme check ignores
        // case.
        if (isMarketUrl(requestUrl)) {
            try {
                var result = MetaOfferWallManager.StartAdvertiserListener.Result(true)
                result.type = "Success: Market Url"
                result.url = requestUrl
                result.redirectCount = redirectCount
                result.retryCount = retryCount
                result.secondToLastUrl = secondToLastUrl
                // The success result is sent before the store is opened, so handleResult is
                // already queued on the main thread when openGooglePlayByUrl runs on this worker.
                listener.onFinish(result)
                sendGotoLandingPageEvent(context, advertiser)
                GooglePlayUtil.openGooglePlayByUrl(context, requestUrl)
            } catch (t: Throwable) {
                t.printStackTrace()
                LogUtil.e(TAG, "JumpToGooglePlay Exception")
                var result = MetaOfferWallManager.StartAdvertiserListener.Result(false)
                result.type = "Error: Jump Market Fail"
                result.message = t.javaClass.simpleName
                result.subMessage = t.message ?: ""
                result.url = requestUrl
                result.redirectCount = redirectCount
                result.retryCount = retryCount
                result.secondToLastUrl = secondToLastUrl
                listener.onFinish(result)
            }
        } else if (requestUrl.startsWith("https://play.google.com/store/apps/")) {
            try {
                var result = MetaOfferWallManager.StartAdvertiserListener.Result(true)
                result.type = "Success: Google Play Url"
                result.url = requestUrl
                result.redirectCount = redirectCount
                result.retryCount = retryCount
                result.secondToLastUrl = secondToLastUrl
                listener.onFinish(result)
                sendGotoLandingPageEvent(context, advertiser)
                GooglePlayUtil.openGooglePlayByUrl(context, requestUrl)
            } catch (t: Throwable) {
                LogUtil.e(TAG, "JumpToGooglePlay Exception")
                var result = MetaOfferWallManager.StartAdvertiserListener.Result(false)
                result.type = "Error: Jump Google Play Fail"
                result.message = t.javaClass.simpleName
                result.subMessage = t.message ?: ""
                result.url = requestUrl
                result.redirectCount = redirectCount
                result.retryCount = retryCount
                result.secondToLastUrl = secondToLastUrl
                listener.onFinish(result)
            }
        } else if (isHttpUrl(requestUrl)) {
            // Counts HTTP requests made in the chain, including this one, and is the value
            // reported in every result below.
            var _redirectCount = redirectCount
            _redirectCount++
            try {
                val connection = createConnection(context, requestUrl)
                // Reading the response code sends the request; failures here go to the outer catch
                // as Redirect Exception.
                val responseCode = connection.responseCode
                val response = responseCode.toString() + ", " + connection.responseMessage
                LogUtil.d(TAG, "response: $response")
                if (isRedirectCode(responseCode)) {
                    val redirectUrl = connection.getHeaderField("Location")
                    LogUtil.d(TAG, "Redirect url: $redirectUrl")
                    // For example, with a start count of 0 and nineteen redirects, the 20th
                    // response finds the counter at 20 and stops even if it has a valid Location.
                    if (_redirectCount >= MAX_REDIRECT_COUNT) {
                        var result = MetaOfferWallManager.StartAdvertiserListener.Result(false)
                        result.type = "Error: Too Many Redirects"
                        result.code = responseCode
                        result.message = response
                        result.url = requestUrl
                        result.redirectCount = _redirectCount
                        result.retryCount = retryCount
                        result.secondToLastUrl = secondToLastUrl
                        listener.onFinish(result)
                    } else if (!TextUtils.isEmpty(redirectUrl)) {
                        processUrl(
                            context,
                            _redirectCount,
                            0,
                            if (redirectUrl.contains("://")) redirectUrl else URL(URL(requestUrl), redirectUrl).toString(),
                            requestUrl,
                            advertiser,
                            listener
                        )
                    } else {
                        var result = MetaOfferWallManager.StartAdvertiserListener.Result(false)
                        result.type = "Error: Redirect Location Empty"
                        result.code = responseCode
                        result.message = response
                        result.url = requestUrl
                        result.redirectCount = _redirectCount
                        result.retryCount = retryCount
                        result.secondToLastUrl = secondToLastUrl
                        listener.onFinish(result)
                    }
                } else {
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // A 200 on the very first request means the link never redirected, and the
                        // body is kept as the message so that showErrorTip can parse a code out of
                        // it.
                        if (_redirectCount == 1) {
                            var errorMessage: String? = null
                            var errorSubMessage: String? = null
                            try {
                                errorMessage = InputStreamUtil.readString(
                                    connection.inputStream,
                                    StandardCharsets.UTF_8
                                )
                                LogUtil.d(TAG, "responseString: $errorMessage")
                                // An empty sub-message marks a body that was read without error.
                                errorSubMessage = ""
                            } catch (t: Throwable) {
                                t.printStackTrace()
                                errorMessage = t.javaClass.simpleName
                                errorSubMessage = t.message ?: ""
                            }
                            var result = MetaOfferWallManager.StartAdvertiserListener.Result(false)
                            result.type = "Error: AppMeta Server Block"
                            result.code = responseCode
                            result.message = errorMessage.orEmpty()
                            result.subMessage = errorSubMessage.orEmpty()
                            result.url = requestUrl
                            result.redirectCount = _redirectCount
                            result.retryCount = retryCount
                            result.secondToLastUrl = secondToLastUrl
                            listener.onFinish(result)
                        } else {
                            var result = MetaOfferWallManager.StartAdvertiserListener.Result(false)
                            result.type = "Error: End With No Redirect"
                            result.code = responseCode
                            result.message = response
                            result.url = requestUrl
                            result.redirectCount = _redirectCount
                            result.retryCount = retryCount
                            result.secondToLastUrl = secondToLastUrl
                            listener.onFinish(result)
                        }
                    } else {
                        // With no redirect config, no non-200 response is retried.
                        val needRetry =
                            redirectConfig2?.needRetry(requestUrl, responseCode, retryCount)
                                ?: false
                        if (needRetry) {
                            // A retry passes the count from before this request, so retries of the
                            // same URL do not use up the 20-hop limit; only retryCount grows, as
                            // 0, 1, 2 and so on, until needRetry returns false.
                            processUrl(
                                context,
                                redirectCount,
                                retryCount + 1,
                                requestUrl,
                                secondToLastUrl,
                                advertiser,
                                listener
                            )
                            return
                        }
                        var result = MetaOfferWallManager.StartAdvertiserListener.Result(false)
                        result.type = "Error: End With No Redirect"
                        result.code = responseCode
                        result.message = response
                        result.url = requestUrl
                        result.redirectCount = _redirectCount
                        result.retryCount = retryCount
                        result.secondToLastUrl = secondToLastUrl
                        listener.onFinish(result)
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                var result = MetaOfferWallManager.StartAdvertiserListener.Result(false)
                result.type = "Error: Redirect Exception"
                result.message = t.javaClass.simpleName
                result.subMessage = t.message ?: ""
                result.url = requestUrl
                result.redirectCount = _redirectCount
                result.retryCount = retryCount
                result.secondToLastUrl = secondToLastUrl
                listener.onFinish(result)
            }
        } else {
            // Any other scheme, such as an intent or app link, is not followed.
            var result = MetaOfferWallManager.StartAdvertiserListener.Result(false)
            result.type = "Error: Invalid Url"
            result.url = requestUrl
            result.redirectCount = redirectCount
            result.retryCount = retryCount
            result.secondToLastUrl = secondToLastUrl
            listener.onFinish(result)
        }
    }

    /**
     * Handles the error dialog buttons; only the help-center button does anything, sending
     * feedback built from the failed result.
     */
    internal class ErrorDialogListener(
        private val result: StartAdvertiserListener.Result,
        private val context: Context,
        private val advertiser: MetaAdvertiser
    ) : CommonErrorDialogMedium.Listener {
        override fun onRight() {
        }

        override fun onHelpCenter() {
            // For a server block this gives, for example, "Start Error: AppMeta Server Block, "
            // followed by the reply body.
            val feedback = "Start " + result.type + ", " + result.message;
            MetaLogger.getListener()
                .onAdvertiserDetailClickFeedback(context, advertiser, feedback)
        }

        override fun onClose() {
        }
    }

    private fun isMarketUrl(url: String): Boolean {
        // Lowercasing with Locale.ROOT keeps the check case-insensitive without locale-specific
        // case rules.
        return url.lowercase(Locale.ROOT).startsWith("market://");
    }

    private fun isHttpUrl(url: String): Boolean {
        return url.startsWith("http://") || url.startsWith("https://")
    }

    private fun isRedirectCode(responseCode: Int): Boolean {
        // The list is rebuilt on each call; 307 and 308 are written as plain numbers.
        val redirectCodeList = listOf(
            HttpURLConnection.HTTP_MOVED_PERM,// 301
            HttpURLConnection.HTTP_MOVED_TEMP,// 302
            HttpURLConnection.HTTP_SEE_OTHER,// 303
            307,
            308
        )
        return redirectCodeList.contains(responseCode)
    }

    @Throws(IOException::class)
    private fun createConnection(context: Context, requestUrl: String): HttpURLConnection {
        val connection = URL(requestUrl).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        val ua = UAUtil.getUa(context)
        // The User-Agent header is set only when UAUtil returns a non-empty value; otherwise the
        // connection's default is used.
        if (ua?.isNotEmpty() == true) {
            connection.setRequestProperty("User-Agent", ua);
        }
        connection.connectTimeout = 15 * 1000
        connection.readTimeout = 15 * 1000
        // Turning off automatic redirects is what lets processUrl see each 3xx response, count the
        // hops and record the previous URL.
        connection.instanceFollowRedirects = false
        // connect can throw IOException for DNS, timeout or TLS failures, which processUrl
        // catches.
        connection.connect()
        return connection
    }

    private fun showLoading(activity: Activity) {
        // A new dialog is made on every call, bound to the given Activity.
        loadingDialog = ProgressDialog(activity)
        loadingDialog?.apply {
            setTipText(StringRes.meta_sdk_comm_waiting)
            show()
            // Cancelable is set after show, so the user can close the dialog while the chain keeps
            // running in the background.
            setCancelable(true)
        }
    }

    private fun dismissLoading() {
        // Does nothing when no dialog is held, and clearing the field drops the reference to the
        // Activity.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**************** Report Start  */
    private fun sendRedirectStartEvent(context: Context, advertiser: MetaAdvertiser) {
        MetaEventManager.sendEvent(
            context,
            "install_redirect_start",
            null,
            null,
            advertiser.requestTrackingId
        )
    }

    private fun sendRedirectEndEvent(
        context: Context,
        advertiser: MetaAdvertiser,
        result: StartAdvertiserListener.Result,
        duration: Long
    ) {
        // Fields are added one by one; if a put throws, the event is still sent with the fields
        // added so far.
        var ext = JSONObject();
        try {
            ext.put("msg", result.message)
            ext.put("sub_msg", result.subMessage)
            ext.put("adv_id", advertiser.getId())
            ext.put("adv_name", advertiser.name)
            ext.put("adv_pn", advertiser.packageName)
            ext.put("count", result.redirectCount)
            ext.put("url", result.url)
            ext.put("host", stripQuery(result.url))
            ext.put("url_2", result.secondToLastUrl)
            ext.put("host_2", stripQuery(result.secondToLastUrl))
            ext.put("duration", duration)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // The result type is sent as the event's label, next to the ext details.
        MetaEventManager.sendEvent(
            context,
            "install_redirect_end",
            result.type,
            ext,
            advertiser.requestTrackingId
        )
    }

    private fun sendGotoLandingPageEvent(context: Context, advertiser: MetaAdvertiser) {
        MetaEventManager.sendEvent(
            context,
            "install_goto_landing_page",
            null,
            null,
            advertiser.requestTrackingId
        )
    }

    private fun showErrorTip(
        context: Context,
        advertiser: MetaAdvertiser,
        result: StartAdvertiserListener.Result
    ) {
        // Without an Activity no dialog can be shown, so failures from a non-Activity context
        // produce no error tip.
        if (context !is Activity) {
            return
        }
        val message = result.message
        var tip: ErrorTip? = null
        if (!TextUtils.isEmpty(message)) {
            try {
                // A message that is not JSON throws and falls back below; a JSON object with no
                // "code" field gives 0 from optInt.
                val code = JSONObject(message).optInt("code")
                if (code == 5308) {
                    tip = ErrorTip(code);
                    tip.imageResId = DrawableIds.meta_sdk_login_error_dialog_comm
                    tip.title = context.getString(StringRes.meta_sdk_adv_no_offer_dialog_title)
                    tip.desc = context.getString(StringRes.meta_sdk_adv_no_offer_dialog_desc)
                } else {
                    // For any code other than 5308, the tip comes from AppMetaCode, and it may be
                    // null for codes it does not know.
                    tip = AppMetaCode.getBlockTip(context, code)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            if (tip == null) {
                // -1 asks AppMetaCode for its general block tip when neither parsing nor a known
                // code produced one.
                tip = AppMetaCode.getBlockTip(context, -1)
            }
            tip?.apply {
                page = "Advertiser Redirect"
                showFeedback = MetaSDK.initConfig.isEnableAdvertiserDetailFeedback
            }
        }
        // When the message is empty, the tip stays null and is passed as null to showDialog.
        ErrorTip.showDialog(context, tip, ErrorDialogListener(result, context, advertiser))
    }
    /**************** Report End  ********************************/

    private fun stripQuery(url: String?): String? {
        // Null or empty input is returned unchanged; otherwise everything from the first "?" on is
        // cut off.
        if (TextUtils.isEmpty(url)) {
            return url
        }
        return if (url?.contains("?") == true) {
            url.substring(0, url.indexOf("?"))
        } else {
            url
        }
    }

    private fun getMainHandler(): Handler {
        // The lazy initializer always returns a Handler, so the value is never null here.
        return mainHandlerLazy.value!!
    }

    /**
     * Reads through the lazy value on each access, so a null redirectConfig from init stays null.
     */
    private val redirectConfig2: RedirectConfig?
        get() = redirectConfigLazy.value

    fun getTag(): String {
        return TAG
    }
}
