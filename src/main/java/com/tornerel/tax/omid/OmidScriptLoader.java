package com.tornerel.tax.omid;

import android.content.Context;

import com.tornerel.tax.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads the OM SDK's JavaScript from the app's assets, once.
 */
public final class OmidScriptLoader {
    public static final String OMID_JS_ASSET = "omsdk-v1.js";

    public static String omidJs;

    public static synchronized String loadOmidJs(Context context) {
        if (omidJs != null) {
            return omidJs;
        }
        try (InputStream in = context.getAssets().open(OMID_JS_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            omidJs = out.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.d("OmidScriptLoader", "can not read " + OMID_JS_ASSET + ": " + e);
            return "";
        }
        return omidJs;
    }
}
