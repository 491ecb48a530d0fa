package com.bririlin.meta.helpcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bririlin.meta.helpcenter.activity.HelpCenterBaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 术语页：初始化时设置的术语列表（每项的 title 和 desc）
 */
public class TerminologyActivity extends HelpCenterBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_center_activity_terminology);
        findViewById(R.id.message_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<String> terms = new ArrayList<>();
        HelpCenterBuilder builder = HelpCenter.getInstance().builder;
        if (builder != null && builder.getTerminologyList() != null) {
            for (Object item : builder.getTerminologyList()) {
                JsonElement term = new Gson().toJsonTree(item);
                if (term.isJsonObject()) {
                    JsonObject o = term.getAsJsonObject();
                    terms.add(text(o, "title") + "\n" + text(o, "desc"));
                }
            }
        }
        ListView listView = findViewById(R.id.help_center_terminology_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, terms));
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
