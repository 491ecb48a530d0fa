/*
 * Declares an empty final class that holds no state and no methods.
 */
package com.app.meta.sdk.core.meta.installprogress;

public final class InstallProgressSentinel {}
