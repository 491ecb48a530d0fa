/*
 * A marker interface that declares no members.
 */
package com.callevex.base.sdk.onesignal.listener;

public interface ListenerMarker {
}
