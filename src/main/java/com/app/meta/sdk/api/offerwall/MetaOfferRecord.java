/*
 * Gson-mapped page of offers with a count, a total count and a timeStamp that the caller sets
 * through setTimeStamp. getOfferList returns a fresh list without install-category offers, so its
 * size can differ from count.
 */
package com.app.meta.sdk.api.offerwall;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

public class MetaOfferRecord {

    @SerializedName("total_count")
    private int total_count;
    /**
     * This field has no annotation, so Gson maps it under the name timeStamp.
     */
    public long timeStamp;
    @SerializedName("offers")
    private ArrayList<MetaOffer> offers;
    @SerializedName("count")
    private int count;


    public int getCount() {
        return count;
    }

    public ArrayList<MetaOffer> getOfferList() {
        if (offers != null && !offers.isEmpty()) {
            ArrayList<MetaOffer> arrayList = new ArrayList<>();
            Iterator<MetaOffer> it = offers.iterator();

            while (it.hasNext()) {
                MetaOffer offer = it.next();
                // Install-category offers are skipped; the backing list is left untouched.
                if (!offer.isInstallCategory()) {
                    arrayList.add(offer);
                }
            }
            return arrayList;
        } else {
            // A null or empty source yields a new empty list, never null.
            return new ArrayList<>();
        }
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getTotalCount() {
        return total_count;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "MetaOfferRecord{" +
                "mTimeStamp=" + timeStamp +
                ", mCount=" + count +
                ", mTotalCount=" + total_count +
                ", mOfferList=" + offers +
                '}';
    }
}
