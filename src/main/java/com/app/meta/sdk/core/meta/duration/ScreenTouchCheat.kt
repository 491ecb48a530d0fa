package com.app.meta.sdk.core.meta.duration

import android.app.usage.UsageEvents
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.app.meta.sdk.R
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.permission.FloatWindowManager
import com.app.meta.sdk.api.permission.MetaPermissionManager
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.meta.permission.PermissionHelper
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.core.util.TimeUtil
import com.app.meta.sdk.core.util.threadpool.ThreadPoolFactory
import java.util.Timer
import java.util.TimerTask

internal class ScreenTouchCheat {
    private val TAG = "ScreenTouchCheat"

    private val initialDelay : Long = 10_000
    private val period : Long = 10_000
    private val timer = Timer()

    private var screenTouchConfig : TimeCheatConfig.ScreenTouch? = null
    private var fullScreenView : View? = null
    private var lastActionTime : Long = 0
    private var noActionStartTime : Long = 0

    private fun createLayoutParams() : WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        params.format = PixelFormat.TRANSLUCENT
        val isDebugMode = MetaSDK.initConfig.isDebugMode
        params.width = if (isDebugMode) 16 else 1
        params.height = if (isDebugMode) 16 else 1
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    )
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        return params
    }

    fun startScreenTouchCheat(context: Context) {
        val timeCheatConfig = MetaSDK.initConfig.timeCheatConfig
        screenTouchConfig = timeCheatConfig?.screenTouch
        LogUtil.d(TAG ,"screenTouch: $screenTouchConfig")

        if (screenTouchConfig == null || screenTouchConfig?.isEnabled == false) {
            LogUtil.e(TAG ,"no screenTouch config or disable")
            return
        }

        MetaLogger.getListener().onTimeCheatStart(context,"screen_touch")

        val c = context.applicationContext
        timer.schedule(object : TimerTask() {
            override fun run() {
                LogUtil.d(TAG, "\n\n")
                // 1. 检测授权权限， 是否有广告激活 -> 添加遮挡页（或移除）
                checkAdvResume(c)

                // 2. 检测用户行为，如果长时间无响应 -> 保存 noActionInfo
                checkUserAction(c)
            }
        }, initialDelay, period)
    }

    private fun checkUserAction(context: Context) {
        LogUtil.d(TAG, "=== checkUserAction")
        if (lastActionTime == 0L) {
            LogUtil.e(TAG, "no lastActionTime, hasn't add fullScreenView")
            return
        }

        val passNoActionTime = System.currentTimeMillis() - lastActionTime - screenTouchConfig!!.noActionTime
        LogUtil.d(TAG, "checkUserAction, passNoActionTime: $passNoActionTime")
        if (passNoActionTime > 0) {
            if (noActionStartTime == 0L) {
                noActionStartTime = System.currentTimeMillis() - passNoActionTime
            }
            val td = TimePeriod(noActionStartTime, System.currentTimeMillis());
            LogUtil.d(TAG, "saveNoActionTime: $td")
            saveRecord(context, td)
        } else {
            noActionStartTime = 0
        }
    }

    private fun checkAdvResume(context: Context) {
        LogUtil.d(TAG, "=== checkAdvResume")

        if (!PermissionHelper.hasUsagePermission(context)) {
            LogUtil.e(TAG,"don't has Usage Permission")
            return
        }

        if (!MetaPermissionManager.getInstance().hasAlertWindowPermission(context)) {
            LogUtil.e(TAG,"don't has AlertWindow Permission")
            return
        }

        val nonInitAdvList: MutableList<MetaAdvertiser> = CacheManager.getNonInitAdvList(context)
        if (nonInitAdvList.isEmpty()) {
            LogUtil.d(TAG,"don't has nonInitAdvList")
            return
        }

        val resumeArrayEvent =
            UseTimeDataManager.getInstance().getLeastActivityResumeEvent(context, System.currentTimeMillis() - 60 * 60 * 1_000)
        if (resumeArrayEvent == null) {
            LogUtil.e(TAG, "No ResumeEvent")
            return
        }
        LogUtil.d(
            TAG,
            "ResumeEvent: " + resumeArrayEvent.packageName + ", time: " +
                    TimeUtil.getFormatTime(resumeArrayEvent.timeStamp, "yyyy-MM-dd HH:mm:ss")
        )

        var findAdv = nonInitAdvList.firstOrNull {
            it.isOnGoingStatus() && it.packageName == resumeArrayEvent.packageName
        }

        if (findAdv != null) {
            LogUtil.d(TAG, "findAdv: " + findAdv.name)
            addFullScreenView(context)
        } else {
            LogUtil.e(TAG, "don't find Adv")
            removeFullScreenView(context)
        }
    }

    private fun addFullScreenView(context: Context) {
        try {
            LogUtil.d(TAG, "=== addFullScreenView")
            if (fullScreenView != null) {
                LogUtil.e(TAG, "fullScreenView != null, don't add again")
                return
            }

            Handler(Looper.getMainLooper()).post {
                synchronized (this) {
                    lastActionTime = System.currentTimeMillis()

                    val view = View(context)
                    if (MetaSDK.initConfig.isDebugMode) {
                        view.setBackgroundColor(context.getColor(R.color.meta_sdk_screen_touch_cheat_debug));
                    }
                    view.setOnTouchListener { v, event ->
                        LogUtil.d(TAG, "fullScreenView onTouch: " + MotionEvent.actionToString(event.action))
                        lastActionTime = System.currentTimeMillis()
                        noActionStartTime = 0;
                        false
                    }

                    val layoutParams = createLayoutParams()
                    try {
                        FloatWindowManager.getInstance().getWindowManager(context).addView(view, layoutParams)
                        fullScreenView = view
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun removeFullScreenView(context: Context) {
        LogUtil.d(TAG, "=== removeFullScreenView")
        Handler(Looper.getMainLooper()).post {
            synchronized(this) {
                lastActionTime = 0
                noActionStartTime = 0
                if (fullScreenView != null) {
                    FloatWindowManager.getInstance().getWindowManager(context).removeViewImmediate(fullScreenView)
                    fullScreenView = null
                } else {
                    LogUtil.e(TAG, "fullScreenView is null, don't need remove")
                }
            }
        }
    }

    fun getNoActionStartTime() : Long {
        return noActionStartTime
    }

    private fun saveRecord(context: Context, td : TimePeriod) {
        LogUtil.d(TAG, "saveRecord: $td")
        ThreadPoolFactory.getThreadPool().execute {
            val list = CacheManager.getScreenTouchInvalidTimeList(context)
            LogUtil.d(TAG, "origin cache size: ${list.size}")
            TimePeriod.removeOverlapping(td, list)
            list.add(td)

            val invalidList: MutableList<TimePeriod> = ArrayList()
            for (t in list) {
                if (t.getEndTime() < System.currentTimeMillis() - screenTouchConfig!!.cachePeriod) {
                    invalidList.add(t)
                }
            }

            LogUtil.d(TAG, "invalid cache size: ${invalidList.size}")
            list.removeAll(invalidList)
            LogUtil.d(TAG, "new cache size: ${list.size}")
            CacheManager.saveScreenTouchInvalidTimeList(context, list)
        }
    }

    companion object {
        @JvmStatic
        val sharedInstance: ScreenTouchCheat = ScreenTouchCheat()
    }
}
