/*
 * Empty final class with no fields or methods; the shown code never references it.
 */
package com.app.meta.sdk.ui.keepplaying;

public final class KeepPlayingDefaults {

}
