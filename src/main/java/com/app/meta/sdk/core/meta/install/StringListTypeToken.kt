/*
 * Subclassing TypeToken captures ArrayList<String> so Gson can read the full generic type.
 */
package com.app.meta.sdk.core.meta.install

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<ArrayList<String>>() {}
