/*
 * Maps each tracked event to an Adjust event token and a lowercase event name. fromEventName
 * resolves a name case-insensitively and falls back to v2_UA_EVENT_0, and getAll returns a fixed
 * list of every constant. AdjustHelper.reportCheckoutRevenue reads the CHECKOUT token from here.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.adjust;

public enum AdJustEvent {
    /**
     * v2_UA_EVENT_0 is the value fromEventName returns for any name it cannot match, so unknown
     * events are tracked under its token.
     */
    v2_UA_EVENT_0("default", "v2_ua_event_0"),
    v2_UA_EVENT_1("pur5fu", "v2_ua_event_1"),
    v2_UA_EVENT_2("bvcbt0", "v2_ua_event_2"),
    v2_UA_EVENT_3("ur5s3c", "v2_ua_event_3"),
    v2_UA_EVENT_4("elvju5", "v2_ua_event_4"),
    v2_UA_EVENT_5("257s1p", "v2_ua_event_5"),
    v2_UA_EVENT_6("vg63kf", "v2_ua_event_6"),
    v2_UA_EVENT_7("d9v6cu", "v2_ua_event_7"),
    v2_UA_EVENT_8("2ps4q1", "v2_ua_event_8"),
    v2_UA_EVENT_9("okpt24", "v2_ua_event_9"),
    v2_UA_EVENT_10("6axbci", "v2_ua_event_10"),
    v2_UA_EVENT_11("veh209", "v2_ua_event_11"),
    v2_UA_EVENT_12("hmb0sc", "v2_ua_event_12"),
    v2_UA_EVENT_13("yp0rfs", "v2_ua_event_13"),
    v2_UA_EVENT_14("z57n0j", "v2_ua_event_14"),
    v2_UA_EVENT_15("rxz5az", "v2_ua_event_15"),
    v2_UA_EVENT_16("mpkp0m", "v2_ua_event_16"),
    v2_UA_EVENT_17("rqsw68", "v2_ua_event_17"),
    v2_UA_EVENT_18("tum3w0", "v2_ua_event_18"),
    v2_UA_EVENT_19("d03tpz", "v2_ua_event_19"),
    v2_UA_EVENT_20("3f2u6f", "v2_ua_event_20"),
    v2_UA_EVENT_10000("wxy415", "v2_ua_event_10000"),
    v2_UA_EVENT_10001("jhunij", "v2_ua_event_10001"),
    v2_UA_EVENT_10002("sobx0q", "v2_ua_event_10002"),
    v2_UA_EVENT_10003("bdn43h", "v2_ua_event_10003"),
    v2_UA_EVENT_10004("ma2o5a", "v2_ua_event_10004"),
    v2_UA_EVENT_10005("433u4c", "v2_ua_event_10005"),
    v2_UA_EVENT_10006("q813ov", "v2_ua_event_10006"),
    v2_UA_EVENT_10007("m9zqyk", "v2_ua_event_10007"),
    v2_UA_EVENT_10008("er2sb0", "v2_ua_event_10008"),
    v2_UA_EVENT_10009("u1q5cc", "v2_ua_event_10009"),
    v2_UA_EVENT_10010("tcoyol", "v2_ua_event_10010"),
    /**
     * CHECKOUT is the one constant whose token AdjustHelper sends together with a revenue amount.
     */
    CHECKOUT("6w27wm", "event_checkout");

    /**
     * token is the string handed to the Adjust SDK's AdjustEvent constructor, while eventName is
     * only used for matching in fromEventName.
     */
    public String token;
    public String eventName;

    AdJustEvent(String token, String eventName) {
        this.token = token;
        this.eventName = eventName;
    }

    public String getToken() {
        return token;
    }

    /**
     * Scans the constants in declaration order and returns the first whose eventName matches,
     * ignoring case. For example, "V2_UA_EVENT_3" resolves to v2_UA_EVENT_3. equalsIgnoreCase
     * returns false for null, so null or unknown input yields v2_UA_EVENT_0.
     */
    public static AdJustEvent fromEventName(String eventName) {
        for (AdJustEvent event : AdJustEvent.values()) {
            if (event.eventName.equalsIgnoreCase(eventName)) {
                return event;
            }
        }
        return v2_UA_EVENT_0;
    }

    /**
     * Builds a new 33-element array on each call, covering 21 numbered events from 0 to 20, 11
     * from 10000 to 10010, and CHECKOUT. Callers can therefore change the array without affecting
     * other callers, but a new constant only appears here if it is also added to this list.
     */
    public static AdJustEvent[] getAll() {
        return new AdJustEvent[]{
                v2_UA_EVENT_0,
                v2_UA_EVENT_1,
                v2_UA_EVENT_2,
                v2_UA_EVENT_3,
                v2_UA_EVENT_4,
                v2_UA_EVENT_5,
                v2_UA_EVENT_6,
                v2_UA_EVENT_7,
                v2_UA_EVENT_8,
                v2_UA_EVENT_9,
                v2_UA_EVENT_10,
                v2_UA_EVENT_11,
                v2_UA_EVENT_12,
                v2_UA_EVENT_13,
                v2_UA_EVENT_14,
                v2_UA_EVENT_15,
                v2_UA_EVENT_16,
                v2_UA_EVENT_17,
                v2_UA_EVENT_18,
                v2_UA_EVENT_19,
                v2_UA_EVENT_20,
                v2_UA_EVENT_10000,
                v2_UA_EVENT_10001,
                v2_UA_EVENT_10002,
                v2_UA_EVENT_10003,
                v2_UA_EVENT_10004,
                v2_UA_EVENT_10005,
                v2_UA_EVENT_10006,
                v2_UA_EVENT_10007,
                v2_UA_EVENT_10008,
                v2_UA_EVENT_10009,
                v2_UA_EVENT_10010,
                CHECKOUT
        };
    }
}
