/*
 * Watches the accelerometer for stretches when the device lies still and saves them to the cache
 * as invalid time periods. start reads the time-cheat config, registers this object as the sensor
 * listener and starts screen-touch detection; after that, onSensorChanged drives everything. Once
 * readings stay within a distance of 1 of the last movement point for staticTime ms, a still
 * period opens at startTime and is written every 10 seconds. The next movement closes it, saves
 * the final period and prunes saved periods that ended over 24 hours ago. Each write reads, edits
 * and stores the whole list on an IO coroutine.
 */
package com.app.meta.sdk.core.meta.duration

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.logger.MetaLogger
import com.app.meta.sdk.core.cache.CacheManager
import com.app.meta.sdk.core.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object TimeCheat : SensorEventListener {
    private const val TAG = "TimeCheat"

    private lateinit var application: Application
    private var started = false
    private var config: TimeCheatConfig? = null

    /**
     * Minimum stillness in ms, copied from the config in start, before a still period may open.
     */
    private var staticTime = 0L

    private var sensorManager: SensorManager? = null // 传感器管理类
    private var accelerometer: Sensor? = null // 加速度传感器

    private var lastSaveTime = 0L
    /**
     * The reference point starts at (100, 100, 100), far from normal accelerometer readings, so
     * the first accepted sample counts as movement and becomes the reference.
     */
    private var lastX = 100f
    private var lastY = 100f
    private var lastZ = 100f
    private var lastSensorTime = 0L
    private var lastMoveTime = 0L
    /**
     * Start of the open still period, or 0 when none is open; only this object can change it.
     */
    var startTime = 0L
        private set

    @JvmStatic
    fun getInstance(): TimeCheat = this

    /**
     * The lock and the started flag make later calls do nothing once start has run. If the config
     * is null, it returns before started is set, so a later call tries again. With no
     * accelerometer it still marks itself started and starts screen-touch detection.
     */
    fun start(context: Context) {
        synchronized(this) {
            if (started) return
            application = context.applicationContext as Application
            config = MetaSDK.initConfig.timeCheatConfig
            LogUtil.d(TAG, "TimeCheatConfig: $config")
            if(config == null) return
            staticTime = config!!.staticTime
            LogUtil.d(TAG, "staticTime: ${staticTime}ms")
            sensorManager = application.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            sensorManager?.apply {
                accelerometer = getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                if (accelerometer != null) {
                    MetaLogger.getListener().onTimeCheatStart(application, "sensor")
                    registerListener(this@TimeCheat, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
                } else {
                    LogUtil.e(TAG, "No Sensor")
                }
            }
            started = true
            LogUtil.d(TAG, "start")
            ScreenTouchCheat.sharedInstance.startScreenTouchCheat(application)
        }
    }

    // 解除绑定Sensor
    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) return
        // SENSOR_DELAY_NORMAL delivers events more often than this, so a sample is used only when
        // it comes more than 500 ms after the last one used.
        if (System.currentTimeMillis() - lastSensorTime <= 500) return
        lastSensorTime = System.currentTimeMillis()
        val x: Float = event.values[0]
        val y: Float = event.values[1]
        val z: Float = event.values[2]

        val deltaX: Float = lastX - x
        val deltaY: Float = lastY - y
        val deltaZ: Float = lastZ - z
        val a = Math.pow(deltaX.toDouble(), 2.0).toFloat()
        val b = Math.pow(deltaY.toDouble(), 2.0).toFloat()
        val c = Math.pow(deltaZ.toDouble(), 2.0).toFloat()
        // Euclidean distance from the reference point, e.g. reference (0, 0, 9.8) and reading
        // (0.6, 0.6, 9.8) give sqrt(0.72) ≈ 0.85, below the threshold, so the device counts as
        // still.
        val sqrt = Math.sqrt((a + b + c).toDouble())
        // 移动阈值
        val thresholdHold = 1
        if (sqrt >= thresholdHold) {
            // 判定为设备移动
            lastX = x
            lastY = y
            lastZ = z
            lastMoveTime = System.currentTimeMillis()
            // A still period is open, so movement closes it at the current time.
            if(startTime > 0L) {
                val endTime = System.currentTimeMillis()
                val invalidPeriod = TimePeriod(startTime, endTime)
                LogUtil.d(TAG, "\n\n")
                LogUtil.d(TAG, "=== saveInvalidTime: $invalidPeriod")
                GlobalScope.launch(Dispatchers.IO) {
                    val invalidTimeList = CacheManager.getInvalidAdvTimeList(application)
                    LogUtil.d(TAG, "origin invalidTimeList size: ${invalidTimeList.size}")
                    TimePeriod.removeOverlapping(invalidPeriod, invalidTimeList)
                    invalidTimeList.add(invalidPeriod)

                    val over24hList = mutableListOf<TimePeriod>()
                    for (item in invalidTimeList) {
                        val currentTime = System.currentTimeMillis()
                        if(item.getEndTime() < currentTime - 24 * 60 * 60 * 1000L) {
                            over24hList.add(item)
                        }
                    }
                    LogUtil.d(TAG, "over 24h timeList size: ${over24hList.size}")
                    invalidTimeList.removeAll(over24hList)
                    LogUtil.d(TAG, "new invalidTimeList size: ${invalidTimeList.size}")
                    CacheManager.setInvalidAdvTimeList(application, invalidTimeList)
                }
                // Both are cleared so the next still period gets a new start and its first
                // 10-second save is deferred again.
                startTime = 0L
                lastSaveTime = 0L
            }
        } else {
            val currentTime = System.currentTimeMillis()
            //判断是否处于静止静止开始
            // 静止起始时间
            if ((currentTime - lastMoveTime) >= staticTime) {
                if(startTime == 0L) {
                    startTime = currentTime
                    LogUtil.d(TAG, "\n\n")
                    LogUtil.d(TAG, "=== startTime: $startTime")
                }
                //如果上次保存时间未赋值，则赋值为当前时间
                if (lastSaveTime == 0L) {
                    lastSaveTime = currentTime
                } else {//判断如果距上次保存大于10秒，则记录已有静止时间段
                    // Every 10 s while the device stays still, the whole period from the same
                    // startTime up to now is written again.
                    if ((currentTime - lastSaveTime) >= 10000) {
                        lastSaveTime = currentTime
                        val invalidPeriod = TimePeriod(startTime, System.currentTimeMillis())
                        LogUtil.d(TAG, "saveInvalidTime: $invalidPeriod")
                        GlobalScope.launch(Dispatchers.IO) {
                            val invalidTimeList = CacheManager.getInvalidAdvTimeList(application)
                            LogUtil.d(TAG, "origin invalidTimeList size: ${invalidTimeList.size}")
                            TimePeriod.removeOverlapping(invalidPeriod, invalidTimeList)
                            invalidTimeList.add(invalidPeriod)
                            LogUtil.d(TAG, "new invalidTimeList size: ${invalidTimeList.size}")
                            CacheManager.setInvalidAdvTimeList(application, invalidTimeList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

}
