package com.app.meta.sdk.core.meta.installprogress;

/**
 * {@link InstallProgressChecker} under another name.
 */
public class InstallProgressManager extends InstallProgressChecker {
}
