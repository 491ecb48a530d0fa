/*
 * Declares an empty class with no fields or methods.
 */
package com.app.meta.sdk.ui.keepplaying;

public class KeepPlayingStub {
}
