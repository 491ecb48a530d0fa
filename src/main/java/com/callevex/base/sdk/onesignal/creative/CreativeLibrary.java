/*
 * Holds the full set of creatives plus named libraries that group creative ids, both mapped by
 * Gson. Lookups scan linearly and return the first match by TextUtils.equals on ids.
 * filterCreatives turns an id list into creative objects for CreativeManager, and hasCreatives
 * gates both creative lookups.
 */
package com.callevex.base.sdk.onesignal.creative;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreativeLibrary {

    @SerializedName("library_list")
    private ArrayList<Library> mLibraryList;
    @SerializedName("creative_list")
    private ArrayList<Creative> mCreativeList;

    /**
     * Returns null when the list is missing or empty, or when no id matches. With duplicate ids,
     * the earliest entry wins.
     */
    public Creative findCreative(String id) {
        if (hasCreatives()) {
            for (Creative can : mCreativeList) {
                if (TextUtils.equals(can.getId(), id)) {
                    return can;
                }
            }
        }
        return null;
    }

    /**
     * The result is always a new list in library order, not id-list order. For example, ids [b, a]
     * against creatives [a, b] gives [a, b]. A creative with a duplicated id appears once per
     * entry. creativeIdList must be non-null whenever the library has creatives.
     */
    public ArrayList<Creative> filterCreatives(List<String> creativeIdList) {
        ArrayList<Creative> list = new ArrayList<>();
        if (hasCreatives()) {
            for (Creative can : mCreativeList) {
                if (creativeIdList.contains(can.getId())) {
                    list.add(can);
                }
            }
        }
        return list;
    }

    /**
     * Returns null when there are no libraries or no id matches.
     */
    public Library findLibrary(String id) {
        if (mLibraryList != null
                && !mLibraryList.isEmpty()) {
            for (Library library : mLibraryList) {
                if (TextUtils.equals(library.getId(), id)) {
                    return library;
                }
            }
        }
        return null;
    }

    public boolean hasCreatives() {
        if (mCreativeList != null && !mCreativeList.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "OSCreativeLibrary{" +
                "mLibraryList=" + mLibraryList +
                ", mCreativeList=" + mCreativeList +
                '}';
    }

    /**
     * A named group of creative ids, referenced by a display's library id.
     */
    public static class Library {

        @SerializedName("id")
        private String mId;
        @SerializedName("creative_list")
        private ArrayList<String> mCreativeIdList;

        public ArrayList<String> getCreativeIds() {
            return mCreativeIdList;
        }

        public String getId() {
            return mId;
        }

        public boolean hasCreativeIds() {
            if (mCreativeIdList != null && !mCreativeIdList.isEmpty()) {
                return true;
            }
            return false;
        }

        @Override
        public String toString() {
            return "Library{" +
                    "mId='" + mId + '\'' +
                    ", mCreativeList=" + mCreativeIdList +
                    '}';
        }
    }
}
