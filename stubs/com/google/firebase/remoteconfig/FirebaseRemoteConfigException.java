// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException (com.google.firebase:firebase-config),
// which the registry does not serve: an error with its code.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    private final Code code;

    public FirebaseRemoteConfigException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }

    public enum Code {
        CONFIG_UPDATE_UNAVAILABLE
    }
}
