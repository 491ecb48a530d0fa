/*
 * A ProductCallback that keeps only the Product from the most recent report call, ignoring the
 * context, so it can be read later from the public field.
 */
package com.app.meta.sdk.core.dataflyer;

import android.content.Context;

import com.app.meta.sdk.core.dataflyer.api.Product;
import com.app.meta.sdk.core.dataflyer.privacydata.ProductCallback;

public class ProductHolder implements ProductCallback {

    public Product product;

    @Override
    public void report(Context context, Product product) {
        this.product = product;
    }
}
