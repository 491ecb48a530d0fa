package com.pritedor.step.money.water.sweat.now.tracker.third.echarts;

import android.content.Context;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 生成报表折线图的 ECharts option (JSON)，交给 {@link EchartsView#refreshEchartsWithOption(String)}。
 */
public class EchartsOptionBuilder {
    private static final String TAG = "EchartsOptionBuilder";

    /**
     * @param xAxisData x 轴标签
     * @param data      每个标签的数值
     * @param yUnit     y 轴单位
     * @param timeUnit  0 日, 1 周, 2 月
     */
    public static String build(Context context, Object[] xAxisData, Object[] data, String yUnit, int timeUnit) {
        JSONObject option = new JSONObject();
        try {
            JSONArray xs = new JSONArray();
            if (xAxisData != null) {
                for (Object x : xAxisData) {
                    xs.put(String.valueOf(x));
                }
            }
            JSONArray ys = new JSONArray();
            if (data != null) {
                for (Object y : data) {
                    ys.put(y instanceof Number ? y : 0);
                }
            }
            option.put("xAxis", new JSONObject().put("type", "category").put("data", xs));
            option.put("yAxis", new JSONObject().put("type", "value").put("name", yUnit != null ? yUnit : ""));
            option.put("series", new JSONArray().put(new JSONObject().put("type", "line").put("data", ys)));
            option.put("timeUnit", timeUnit);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        LogUtil2.debug(TAG, "build: " + option);
        return option.toString();
    }

    /**
     * 饮水报表：period 0 日, 1 周, 2 月
     */
    public static String buildOption(Context context, Object[] xAxisData, Integer[] data, String unit, int period) {
        return build(context, xAxisData, data, unit, period);
    }
}
