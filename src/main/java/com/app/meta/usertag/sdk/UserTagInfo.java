/*
 * Holds the user's questionnaire answers and converts them to and from JSON with Gson, using the
 * @SerializedName keys as field names. fromJson parses the string form of an org.json object, and
 * toJson goes back the same way, so both forms share the same keys. Every field is mutable through
 * a setter and may be null.
 */
package com.app.meta.usertag.sdk;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

public class UserTagInfo {
    @SerializedName("gender")
    private String gender;

    @SerializedName("age_stage")
    private String ageStage;

    @SerializedName("hobby")
    private List<String> hobby;

    @SerializedName("game_duration")
    private String gameDuration;

    /**
     * Read and written under the JSON key "free_time2", while the accessors use freeTime.
     */
    @SerializedName("free_time2")
    private String freeTime;

    @SerializedName("iap_habit")
    private String iapHabit;

    @SerializedName("no_iap_reason")
    private String noIapReason;

    /**
     * Catches Exception and Error alike, prints the stack trace and returns null on any parse
     * failure, so callers must check for null.
     */
    public static UserTagInfo fromJson(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(), UserTagInfo.class);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAgeStage() {
        return this.ageStage;
    }

    public String getFreeTime() {
        return this.freeTime;
    }

    public String getGameDuration() {
        return this.gameDuration;
    }

    public String getGender() {
        return this.gender;
    }

    public List<String> getHobby() {
        return this.hobby;
    }

    public String getIAPHabit() {
        return this.iapHabit;
    }

    public String getNoIAPReason() {
        return this.noIapReason;
    }

    public void setAgeStage(String ageStage) {
        this.ageStage = ageStage;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public void setGameDuration(String gameDuration) {
        this.gameDuration = gameDuration;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHobby(List<String> hobby) {
        this.hobby = hobby;
    }

    public void setIAPHabit(String iapHabit) {
        this.iapHabit = iapHabit;
    }

    public void setNoIAPReason(String noIapReason) {
        this.noIapReason = noIapReason;
    }

    /**
     * Never returns null. If the Gson string cannot be parsed back into a JSONObject, an empty
     * object is returned instead.
     */
    public JSONObject toJson() {
        JSONObject ret = null;
        try {
            ret = new JSONObject(toJsonString());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        if (ret == null) {
            ret = new JSONObject();
        }

        return ret;
    }

    /**
     * Gson leaves out null fields by default, so unset answers produce no key in the output.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return "UserTagInfo{" +
                "mGender='" + this.gender + '\'' +
                ", mAgeStage='" + this.ageStage + '\'' +
                ", mHobbyList=" + this.hobby +
                ", mGameDuration='" + this.gameDuration + '\'' +
                ", mFreeTime='" + this.freeTime + '\'' +
                ", mIAPHabit='" + this.iapHabit + '\'' +
                ", mNoIAPReason='" + this.noIapReason + '\'' +
                '}';
    }
}
