package com.app.meta.sdk.core.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formatting and comparing of times in milliseconds, in the local time zone or in UTC.
 */
object TimeUtil {

  private const val HOUR = 60 * 60 * 1000L

  @JvmStatic
  fun getFormatTime(time: Long, pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

  @JvmStatic
  fun getFormatTimeUTC(time: Long, pattern: String): String {
    val format = SimpleDateFormat(pattern, Locale.getDefault())
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(Date(time))
  }

  /**
   * Formats a duration as "1h 2min 3s", leaving out units that are 0.
   *
   * @param withZeroSecond Whether to write the seconds when they are 0.
   */
  @JvmStatic
  fun getFormatDuration(duration: Long, withZeroSecond: Boolean, hourUnit: String, minuteUnit: String, secondUnit: String): String {
    val totalSeconds = duration / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    val parts = ArrayList<String>()
    if (hours > 0) parts.add("$hours$hourUnit")
    if (minutes > 0) parts.add("$minutes$minuteUnit")
    if (seconds > 0 || (withZeroSecond && parts.isEmpty())) parts.add("$seconds$secondUnit")
    return parts.joinToString(" ")
  }

  @JvmStatic
  fun getStartTimeOfDay(time: Long): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
  }

  @JvmStatic
  fun getStartTimeOfHour(time: Long): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
  }

  /**
   * @return The last millisecond of the hour of the time.
   */
  @JvmStatic
  fun getEndTimeOfHour(time: Long): Long = getStartTimeOfHour(time) + HOUR - 1

  @JvmStatic
  fun isSameDay(time1: Long, time2: Long): Boolean = isSame(Calendar.getInstance(), time1, time2, Calendar.DAY_OF_YEAR)

  @JvmStatic
  fun isSameDayUTC(time1: Long, time2: Long): Boolean =
    isSame(Calendar.getInstance(TimeZone.getTimeZone("UTC")), time1, time2, Calendar.DAY_OF_YEAR)

  @JvmStatic
  fun isSameMonthUTC(time1: Long, time2: Long): Boolean =
    isSame(Calendar.getInstance(TimeZone.getTimeZone("UTC")), time1, time2, Calendar.MONTH)

  @JvmStatic
  fun isSameYear(time1: Long, time2: Long): Boolean = isSame(Calendar.getInstance(), time1, time2, null)

  private fun isSame(calendar: Calendar, time1: Long, time2: Long, field: Int?): Boolean {
    calendar.timeInMillis = time1
    val year1 = calendar.get(Calendar.YEAR)
    val value1 = if (field == null) 0 else calendar.get(field)
    calendar.timeInMillis = time2
    val year2 = calendar.get(Calendar.YEAR)
    val value2 = if (field == null) 0 else calendar.get(field)
    return year1 == year2 && value1 == value2
  }
}
