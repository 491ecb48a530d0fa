/*
 * Per-prefix event counter and gatekeeper. addEventCount increments an overall record and a
 * per-event record and saves both through CacheManager2; meetControl reads those same records and
 * asks the attached EventControl whether the next event may be sent. The prefix namespaces both
 * the log tag and the cache keys, so helpers with different prefixes keep separate counts. The
 * overall record is kept in allEventRecord after its first load and shared by both methods, which
 * synchronize on the helper.
 */
package com.callevex.base.sdk.event.comm;

import android.content.Context;
import android.text.TextUtils;

import com.callevex.base.sdk.cache.CacheManager2;
import com.callevex.base.sdk.util.Logger;

public class EventHelperV2 {

    public String tag = "EventHelperV2";
    public String prefix;
    public EventControl eventControl;
    public EventRecord allEventRecord;

    /**
     * A prefix "ad" gives the tag "EventHelperV2_ad" and the key "ad_all_event_record". An empty
     * or null prefix leaves the plain names.
     */
    public EventHelperV2(String prefix) {
        this.prefix = prefix;
        if (!TextUtils.isEmpty(this.prefix)) {
            tag = tag.concat("_").concat(this.prefix);
        }
    }

    public final String getAllEventRecordKey() {
        if (TextUtils.isEmpty(prefix)) {
            return "all_event_record";
        }
        return prefix.concat("_").concat("all_event_record");
    }

    public synchronized void addEventCount(Context context, String eventName) {
        Logger.debug(tag, "====== addEventCount, " + eventName);

        // 变更全局的计数
        if (allEventRecord == null) {
            // Loads the overall record only once. After that, the in-memory copy is incremented
            // and written back on each call.
            allEventRecord = CacheManager2.getInstance().getEventData(context, getAllEventRecordKey());
            if (allEventRecord == null) {
                allEventRecord = new EventRecord();
            }
        }
        allEventRecord.recordEvent();
        CacheManager2.getInstance().saveEventData(context, getAllEventRecordKey(), allEventRecord);
        Logger.debug(tag, "AllEventRecord: " + allEventRecord);

        // 变更单个事件的计数
        EventRecord singleEventRecord = CacheManager2.getInstance().getFormattedEventData(context, getSingleEventRecordKey(), eventName);
        if (singleEventRecord == null) {
            singleEventRecord = new EventRecord();
        }
        singleEventRecord.recordEvent();
        CacheManager2.getInstance().saveFormattedEventData(context, getSingleEventRecordKey(), eventName, singleEventRecord);
        Logger.debug(tag, "SingleEventRecord: " + singleEventRecord);
    }

    /**
     * Returns a pattern containing %s, which CacheManager2's formatted accessors receive together
     * with the event name. For example, prefix "ad" gives "ad_single_event_record_%s".
     */
    public final String getSingleEventRecordKey() {
        if (TextUtils.isEmpty(prefix)) {
            return "single_event_record_%s";
        }
        return prefix.concat("_").concat("single_event_record_%s");
    }

    public EventRecord getRecord(Context context, String eventName) {
        EventRecord eventRecord = CacheManager2.getInstance().getFormattedEventData(
                context, getSingleEventRecordKey(), eventName);
        Logger.debug(tag, "getRecord, eventName: " + eventName + ", record: " + eventRecord);
        return eventRecord;
    }

    public synchronized boolean meetControl(Context context, String eventName, String eventValue) {
        Logger.debug(tag, "====== meetControl: " + eventName);
        Logger.debug(tag, "Control: " + eventControl);
        // With no policy set, every event is allowed and no records are read.
        if (eventControl == null) {
            return true;
        }
        if (allEventRecord == null) {
            allEventRecord = CacheManager2.getInstance().getEventData(context, getAllEventRecordKey());
        }
        // Unlike addEventCount, this does not create a missing overall record. A missing record
        // counts as 0, so early events are judged against an empty day.
        int allCount = allEventRecord != null ? allEventRecord.getTodayCount() : 0;
        Logger.debug(tag, "AllEventRecord: " + allEventRecord);

        EventRecord singleEventRecord = getRecord(context, eventName);
        Logger.debug(tag, "SingleEventRecord: " + singleEventRecord);

        boolean canSend = eventControl.canSend(context, eventName, allCount, singleEventRecord, eventValue);
        Logger.debug(tag, "canSend: " + canSend);
        return canSend;
    }

    public void setEventControl(EventControl control) {
        eventControl = control;
        Logger.debug(tag, "setEventControl: " + control);
    }
}
