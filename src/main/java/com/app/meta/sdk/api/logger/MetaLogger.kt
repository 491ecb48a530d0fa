/*
 * Keeps one process-wide logger listener: one set through setListener takes priority, otherwise a
 * SimpleLoggerListener created on first use is returned.
 */
package com.app.meta.sdk.api.logger

object MetaLogger {

    private val defaultListenerLazy = lazy { createDefaultListener() }

    private var customListener: LoggerListener? = null

    private fun createDefaultListener(): SimpleLoggerListener {
        return SimpleLoggerListener()
    }

    @JvmStatic
    fun getInstance(): MetaLogger {
        // Lets Java callers reach the object as an instance.
        return this
    }

    private fun getDefaultListener(): SimpleLoggerListener {
        return defaultListenerLazy.value
    }

    fun getListener(): LoggerListener {
        return customListener ?: getDefaultListener()
    }

    fun setListener(listener: LoggerListener) {
        this.customListener = listener
    }
}
