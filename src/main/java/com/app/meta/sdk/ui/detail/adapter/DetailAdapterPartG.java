/*
 * Declares an empty final class with no fields or methods.
 */
package com.app.meta.sdk.ui.detail.adapter;

public final class DetailAdapterPartG {
}
