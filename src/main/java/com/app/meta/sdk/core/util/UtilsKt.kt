@file:JvmName("UtilsKt")

package com.app.meta.sdk.core.util

/**
 * Returns a formatted String of the given time in milliseconds. The String is formatted as "yyyy-MM-dd HH:mm:ss" by
 * [TimeUtil.getFormatTime] of [TimeUtil].
 * <p>
 * This function is intended for debug purpose only.
 *
 * @receiver The time in milliseconds.
 * @return If the time in milliseconds is positive, return the formatted String, else return the string value
 * of the given time.
 * @see TimeUtil.getFormatTime
 */
public fun Long.debugFormatTime(): String = if (this > 0L) {
  TimeUtil.getFormatTime(this, "yyyy-MM-dd HH:mm:ss")
} else this.toString()



/**
 * Returns a formatted String of the given duration in milliseconds. The String uses the units "h", "min" and "s"
 * of [TimeUtil.getFormatDuration] of [TimeUtil].
 * <p>
 * This function is intended for debug purpose only.
 *
 * @receiver The given duration in milliseconds.
 * @return The formatted duration, or "0" if the formatted String is empty.
 * @see TimeUtil.getFormatDuration
 */
public fun Long.debugFormatDuration(): String = TimeUtil.getFormatDuration(this, false, "h", "min", "s").ifEmpty { "0" }
