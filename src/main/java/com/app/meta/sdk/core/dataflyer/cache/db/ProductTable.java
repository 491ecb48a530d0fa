/*
 * Maps a product to its table name, the lowercased enum name, ignoring the context.
 */
package com.app.meta.sdk.core.dataflyer.cache.db;

import android.content.Context;
import android.provider.BaseColumns;

import com.app.meta.sdk.core.dataflyer.api.Product;

public class ProductTable implements BaseColumns {

    public static String tableName(Context context, Product product) {
        return product.name().toLowerCase();
    }
}
