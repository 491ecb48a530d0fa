/*
 * Mutable result holder whose setters return the same instance, so calls can be chained. reset
 * clears only the success flag and leaves type, code and both messages as they were. toString
 * prints every field for logging, under m-prefixed labels that differ from the public field names.
 */
package com.pritedor.step.money.water.sweat.now.tracker.user;

public class ActionResult {
    public boolean success;
    public String type;
    public int code;
    public String message;
    public String subMessage;

    public boolean isSuccess() {
        return success;
    }

    public ActionResult reset() {
        this.success = false;
        return this;
    }

    public ActionResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionResult setSubMessage(String subMessage) {
        this.subMessage = subMessage;
        return this;
    }

    public ActionResult setSuccess() {
        this.success = true;
        return this;
    }

    @Override
    public String toString() {
        return "Result{" +
                "mSuccess=" + success +
                ", mType='" + type + '\'' +
                ", mCode=" + code +
                ", mMessage='" + message + '\'' +
                ", mSubMessage='" + subMessage + '\'' +
                '}';
    }
}
