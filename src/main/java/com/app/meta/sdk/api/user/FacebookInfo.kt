/*
 * Holds a user's Facebook profile as mutable strings, empty by default, that Gson maps from the
 * snake_case keys named in each SerializedName; Java serialization lets instances be passed along.
 */
package com.app.meta.sdk.api.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FacebookInfo : Serializable {

    @SerializedName("email")
    var email: String = ""

    @SerializedName("fb_openid")
    var openId: String = ""

    @SerializedName("fb_name")
    var name: String = ""

    @SerializedName("first_name")
    var firstName: String = ""

    @SerializedName("last_name")
    var lastName: String = ""

    override fun toString(): String {
        return "FacebookInfo{" +
                "email=" + email +
                ", openId=" + openId +
                ", name=" + name +
                ", firstName=" + firstName +
                ", lastName=" + lastName +
                "}"
    }

    companion object {
        /**
         * A fixed version keeps Java-serialized copies readable while the field layout stays
         * compatible.
         */
        private const val serialVersionUID = 1L
    }
}
