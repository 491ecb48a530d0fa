/*
 * Lets Room store an ArrayList<String> column as a single JSON string with Gson and rebuild the
 * list when it reads the row.
 */
package com.app.meta.sdk.core.meta.install

import androidx.room.TypeConverter
import com.google.gson.Gson

class StringListConverter {
    @TypeConverter
    fun listToString(list: ArrayList<String>): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(value: String): ArrayList<String> {
        // The TypeToken subclass keeps the generic element type at runtime, so Gson builds an
        // ArrayList<String> rather than a raw list.
        val typeToken = StringListTypeToken().type
        val gson = Gson()
        return gson.fromJson(value, typeToken)
    }
}
