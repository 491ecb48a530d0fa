/*
 * Holds a user's Google profile as mutable strings, empty by default, mapped by Gson from the keys
 * in each SerializedName, with the google_sub key stored as googleSubId.
 */
package com.app.meta.sdk.api.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GoogleInfo : Serializable {

    @SerializedName("email")
    var email: String = ""

    @SerializedName("family_name")
    var familyName: String = ""

    @SerializedName("given_name")
    var givenName: String = ""

    @SerializedName("google_name")
    var googleName: String = ""

    @SerializedName("google_sub")
    var googleSubId: String = ""

    override fun toString(): String {
        return "GoogleInfo{" +
                "email=" + email +
                ", familyName=" + familyName +
                ", givenName=" + givenName +
                ", googleName=" + googleName +
                ", googleSubId=" + googleSubId +
                "}"
    }

    companion object {
        /**
         * A fixed version lets Java-serialized copies stay readable across rebuilds of this class.
         */
        private const val serialVersionUID = 1L
    }
}
