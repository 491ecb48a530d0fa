/*
 * Gson model of server control flags; sendMmpEvent stays false when the JSON omits send_mmp_event.
 */
package com.app.meta.sdk.playwell.user.controlinfo;

import com.google.gson.annotations.SerializedName;

public class ControlInfo {
    @SerializedName("send_mmp_event")
    private boolean sendMmpEvent;

    public boolean getSendMmpEvent() {
        return sendMmpEvent;
    }

    @Override
    public String toString() {
        return "ControlInfo{" +
                "mSendMMPEvent=" + sendMmpEvent +
                '}';
    }
}
