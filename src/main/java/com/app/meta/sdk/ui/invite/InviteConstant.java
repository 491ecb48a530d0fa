/*
 * Two fixed lookup tables that invert each other: one maps display name to Android package, the
 * other maps package back to display name. Insertion order is kept, so iterating appPackages
 * yields Facebook, WhatsApp, X, Instagram, Telegram.
 */
package com.app.meta.sdk.ui.invite;

import java.util.LinkedHashMap;

public interface InviteConstant {

    LinkedHashMap<String, String> appPackages = new LinkedHashMap<String, String>() {{
        put("Facebook", "com.facebook.katana");
        put("WhatsApp", "com.whatsapp");
        put("X", "com.twitter.android");
        put("Instagram", "com.instagram.android");
        put("Telegram", "org.telegram.messenger");
    }};

    LinkedHashMap<String, String> appNamesByPackage = new LinkedHashMap<String, String>() {{
        put("com.facebook.katana", "Facebook");
        put("com.whatsapp", "WhatsApp");
        put("com.twitter.android", "X");
        put("com.instagram.android", "Instagram");
        put("org.telegram.messenger", "Telegram");
    }};

}
