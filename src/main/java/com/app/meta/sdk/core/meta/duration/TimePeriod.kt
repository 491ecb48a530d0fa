package com.app.meta.sdk.core.meta.duration

import com.google.gson.annotations.SerializedName

class TimePeriod() {
    @SerializedName("start_time")
    private var startTime = 0L
    @SerializedName("end_time")
    private var endTime = 0L

    constructor(startTime : Long, endTime : Long) : this() {
        this.startTime = startTime
        this.endTime = endTime
    }

    fun getEndTime() : Long {
        return endTime
    }

    fun getStartTime() : Long {
        return startTime
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimePeriod) return false
        return startTime == other.startTime && endTime == other.endTime
    }

    override fun toString(): String {
        return "TimePeriod{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", interval=" + (endTime - startTime) +
                '}'
    }

    companion object {
        private fun isOverlap(s1 : TimePeriod, s2 : TimePeriod): Boolean {
            return (s1.getStartTime() == s2.getStartTime() || s1.getEndTime() == s2.getEndTime())
        }

        fun removeOverlapping(timePeriod: TimePeriod, timePeriodList: ArrayList<TimePeriod>) {
            timePeriodList.removeAll { a-> isOverlap(timePeriod, a)}
        }
    }
}
