/*
 * Holds a user's self-reported profile tags and turns them into JSON. toJsonString serializes the
 * fields with a new Gson instance, and toJson parses that string into an org.json JSONObject.
 */
package com.app.meta.sdk.api.user

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.json.JSONObject

class MetaUserInfo : Serializable {

    @SerializedName("hobby")
    var hobby: List<String>? = null

    @SerializedName("gender")
    var gender: String = ""

    @SerializedName("age_stage")
    var ageStage: String = ""

    @SerializedName("game_duration")
    var gameDuration: String = ""

    @SerializedName("free_time2")
    var freeTime: String = ""

    @SerializedName("iap_habit")
    var iAPHabit: String = ""

    @SerializedName("no_iap_reason")
    var noIAPReason: String = ""


    fun toJson(): JSONObject {
        try {
            return JSONObject(toJsonString())
        } catch (e: Throwable) {
            e.printStackTrace()
            return JSONObject()
        }
    }

    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    override fun toString(): String {
        return "UserTagInfo{" +
                "gender=" + gender +
                ", ageStage=" + ageStage +
                ", hobby=" + hobby +
                ", gameDuration=" + gameDuration +
                ", freeTime=" + freeTime +
                ", iAPHabit=" + iAPHabit +
                ", noIAPReason=" + noIAPReason +
                "}"
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
