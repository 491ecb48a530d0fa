package com.app.meta.sdk.core.util

class Utils {

  companion object {

    /**
     * Returns a formatted String of the given time in milliseconds, formatted by
     * [TimeUtil.getFormatTime].
     * <p>
     * This function is intended for debug purpose only.
     *
     * @param timeInMillis The time in milliseconds.
     * @return If the time in milliseconds is positive, returns a String formatted as "yyyy-MM-dd HH:mm:ss",
     * else return the string value of the given time.
     * @see TimeUtil.getFormatTime
     */
    @JvmStatic
    public fun debugFormatTime(timeInMillis: Long): String = timeInMillis.debugFormatTime()

    /**
     * Returns a formatted String of the given duration in milliseconds, formatted by
     * [TimeUtil.getFormatDuration].
     * <p>
     * This function is intended for debug purpose only.
     *
     * @param durationInMillis The given duration in milliseconds.
     * @return The formatted duration, or "0" if the formatted String is empty.
     * @see TimeUtil.getFormatDuration
     */
    @JvmStatic
    public fun debugFormatDuration(durationInMillis: Long): String = durationInMillis.debugFormatDuration()

  }

}
