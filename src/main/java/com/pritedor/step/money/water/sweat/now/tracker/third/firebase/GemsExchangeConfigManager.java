package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.bean.GemsExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * gems_exchange_config: the exchanges of coins or tickets for diamonds.
 */
public class GemsExchangeConfigManager {
    public static final GemsExchangeConfigManager instance = new GemsExchangeConfigManager();

    public static GemsExchangeConfigManager getInstance() {
        return instance;
    }

    public List<GemsExchange> getGemsExchangeList() {
        List<GemsExchange> list = new ArrayList<>();
        String json = RemoteConfigHelper.getInstance().getGemsExchangeConfig();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    GemsExchange exchange = gson.fromJson(item.toString(), GemsExchange.class);
                    if (exchange != null) {
                        list.add(exchange);
                    }
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return list;
    }
}
