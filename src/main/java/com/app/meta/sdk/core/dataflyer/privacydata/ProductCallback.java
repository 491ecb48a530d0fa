package com.app.meta.sdk.core.dataflyer.privacydata;

/**
 * {@link PrivacyDataReporter} under another name.
 */
public interface ProductCallback extends PrivacyDataReporter {
}
