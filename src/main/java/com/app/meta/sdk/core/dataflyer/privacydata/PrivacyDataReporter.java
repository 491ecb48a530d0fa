/*
 * Defines one hook that reports privacy data for a Product, given a Context.
 */
package com.app.meta.sdk.core.dataflyer.privacydata;

import android.content.Context;

import com.app.meta.sdk.core.dataflyer.api.Product;

public interface PrivacyDataReporter {

    void report(Context context, Product product);
}
