/*
 * Declares an empty final class with no declared members.
 */
package com.app.meta.sdk.ui.ongoing;

public final class OngoingStub {
}
