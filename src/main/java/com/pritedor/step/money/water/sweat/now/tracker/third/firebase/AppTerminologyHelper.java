package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * app_terminology: the app's terms explained in the help center.
 */
public class AppTerminologyHelper {
    public static final AppTerminologyHelper instance = new AppTerminologyHelper();

    public static AppTerminologyHelper getInstance() {
        return instance;
    }

    public static class Terminology {
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
    }

    public static class TerminologyConfig {
        @SerializedName("list")
        public Terminology[] list;
    }

    public List<Terminology> getTerminologyList() {
        String json = RemoteConfigHelper.getInstance().getAppTerminology();
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            TerminologyConfig config = new Gson().fromJson(json, TerminologyConfig.class);
            if (config != null && config.list != null) {
                return new ArrayList<>(Arrays.asList(config.list));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
