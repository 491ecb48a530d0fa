/*
 * Runs a self-rescheduling upload loop over one product's event cache. start stores the
 * application context and calls doReport. doReport waits while offline, checks the cache count and
 * elapsed time against the subclass's Strategy, and then, on the IO dispatcher, hands a batch to
 * the subclass's reportImpl. The send's outcome comes back through reportFinish, which either
 * removes the batch and reports again or backs off through reportDelay. Every wait is a
 * GlobalScope coroutine that ends by calling doReport again.
 */
package com.app.meta.sdk.core.dataflyer.eventreport.base

import android.content.Context
import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.dataflyer.cache.EventCache
import com.app.meta.sdk.core.util.NetworkUtil
import com.app.meta.sdk.core.dataflyer.util.ProductLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseEventReport(
    private val dataFlyer: DataFlyer,
    private val eventCache: EventCache,
    private val product: Product
) {
    /**
     * Set only in start. Until start has run, getAppContext throws, and so do reportDelay and
     * reportFinish.
     */
    private lateinit var appContext: Context
    private var started = false
    /**
     * Zero until the first send finishes, so the first passTime is the whole epoch time in
     * milliseconds and the interval test passes.
     */
    private var lastReportTime: Long = 0
    private var retryCount = 0
    private val tag = this.javaClass.simpleName
    /**
     * Lazy, so the subclass's createStrategy runs once on first use, after the subclass has
     * finished construction.
     */
    private val strategyLazy: Strategy by lazy { createStrategy() }

    private var initialDelay: Long = 5000L
    private var maxDelay: Long = 180000L

    class Strategy {
        var threshold: Int = 1
            private set
        var interval: Long = 0L
            private set
        var batchCount: Int = 1
            private set
        //重试策略
        var period: Long = 1000L
            private set

        fun setThreshold(threshold: Int) { this.threshold = threshold }

        fun setInterval(interval: Long) { this.interval = interval }

        fun setBatchCount(batchCount: Int) { this.batchCount = batchCount }

        fun setPeriod(period: Long) { this.period = period }


        override fun toString(): String {
            return "Strategy{threshold: $threshold, interval: $interval, batchCount: $batchCount, period: $period}"
        }

    }

    abstract fun createStrategy(): Strategy

    fun reportDelay() {
        //间隔时间
        GlobalScope.launch {
            // Linear backoff: with period 1000 and retryCount 2 the wait is 3000 ms. From
            // retryCount 179 on, the wait stays at the 180000 ms cap. retryCount changes only in
            // reportFinish.
            val delayTime = strategyLazy.period.times((retryCount + 1)).coerceAtMost(maxDelay)
            delay(delayTime)
            doReport(getAppContext())
        }
    }


    suspend fun reportFinish(success: Boolean, dataList: List<EventCache.EventEntry>) {
        lastReportTime = System.currentTimeMillis()
        // Failure raises retryCount, which lengthens the next wait. Success removes exactly the
        // sent entries, resets the count and reports again at once, so a backlog drains batch by
        // batch.
        if (!success) {
            logDebug("Send Cached Event Fail, Dealy...")
            retryCount++
            reportDelay()
        } else {
            logDebug("Send Cached Event Success, Remove From Cache")
            eventCache.removeCache(dataList)
            retryCount = 0
            doReport(getAppContext())
        }
    }

    abstract suspend fun reportImpl(appContext: Context, dataList: List<EventCache.EventEntry>)

    fun doReport(appContext: Context?) {
        if (appContext == null) {
            return
        }

        val finalAppContext = appContext.applicationContext

        if (!NetworkUtil.isNetworkConnected(finalAppContext)) {
            logDebug("Network Not Connected")
            // Offline waits use the fixed 5000 ms initialDelay and leave retryCount unchanged.
            GlobalScope.launch {
                delay(initialDelay)
                doReport(finalAppContext)
            }
            return
        }

        logDebug("strategy: ${getStrategy()}")

        val cacheCount = eventCache.getCount()
        val passTime = System.currentTimeMillis() - lastReportTime

        //阈值或间隔满足其一，才能上报
        logDebug("cacheCount: $cacheCount, passTime: $passTime")
        // Example: with threshold 10 and interval 60000, 3 cached entries and 20000 ms since the
        // last send both fall short, so it waits. 10 cached entries or 60000 ms elapsed would
        // send.
        if (cacheCount < getStrategy().threshold && passTime < getStrategy().interval) {
            logNotice("don't meet Strategy interval and threshold")
            reportDelay()
            return
        }


        // Nothing here reschedules after reportImpl, so the loop continues only through a later
        // reportFinish call.
        GlobalScope.launch(Dispatchers.IO) {
            val dataList = getEventCache().getEventList2(getStrategy().batchCount)
            // An empty batch backs off the same way as an unmet strategy instead of calling
            // reportImpl.
            if (dataList.isEmpty()) {
                logNotice("dataList is Empty")
                reportDelay()
                return@launch
            }
            logDebug("reportImpl, dataList size: ${dataList.size}...")
            reportImpl(finalAppContext, dataList)
        }
    }

    fun logDebug(message: String) {
        ProductLogger.getInstance(product).debug(tag, message)
    }

    open fun cacheEvent(eventJSON: String?) {
        eventCache.cacheEvent(eventJSON)
    }

    fun getAppContext(): Context {
        return appContext
    }

    fun setAppContext(appContext: Context) {
        this.appContext = appContext
    }

    fun logNotice(message: String) {
        ProductLogger.getInstance(product).debug(tag, message)
    }

    fun getEventCache(): EventCache {
        return eventCache
    }


    fun getStrategy(): Strategy {
        return strategyLazy
    }


    /**
     * The synchronized flag makes start run once per instance. Later calls only log, even when
     * they pass another context.
     */
    fun start(appContext: Context) {
        synchronized(this) {
            if (started) {
                ProductLogger.getInstance(product).debug(tag, "Has Started")
                return
            }
            ProductLogger.getInstance(product).debug(tag, "Start")
            started = true
            setAppContext(appContext.applicationContext)
            doReport(getAppContext())
        }
    }
}
