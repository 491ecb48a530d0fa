/*
 * Describes which creatives a display may use and how to pick among them. The source is either a
 * named library resolved through CreativeLibrary or an inline id list, and the mode string is read
 * by CreativeManager.
 */
package com.callevex.base.sdk.onesignal.creative;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreativeDisplay {

    @SerializedName("mode")
    private String mMode;
    @SerializedName("creative_library_id")
    private String mLibraryId;
    @SerializedName("creative_id_list")
    private List<String> mCreativeIdList;

    /**
     * The library's id list wins when the library id is set, found and non-empty. Otherwise the
     * inline list is returned, which may be null or empty.
     */
    public List<String> resolveCreativeIds(CreativeLibrary creativeLibrary) {
        if (!TextUtils.isEmpty(mLibraryId)) {
            CreativeLibrary.Library library = creativeLibrary.findLibrary(mLibraryId);
            if (library != null && library.hasCreativeIds()) {
                return library.getCreativeIds();
            }
        }
        return mCreativeIdList;
    }

    public String getMode() {
        return mMode;
    }

    /**
     * True when either source is set. A library id that later resolves to nothing still passes, so
     * callers check the resolved list as well.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(mLibraryId)
                && (mCreativeIdList == null
                || mCreativeIdList.isEmpty())
        ) {
            return false;
        } else {
            return true;
        }
    }


    @Override
    public String toString() {
        return "OSCreativeDisplay{" +
                "mMode='" + mMode + '\'' +
                ", mLibraryId='" + mLibraryId + '\'' +
                ", mCreativeIdList=" + mCreativeIdList +
                '}';
    }
}
