package com.app.meta.sdk.richox.withdraw.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An account input that offers the common email domains once the user has typed the name part.
 */
public class AutoEmailCompleteTextView extends AppCompatAutoCompleteTextView {

    public static final String[] EMAIL_DOMAINS = {
            "gmail.com", "yahoo.com", "hotmail.com", "outlook.com", "icloud.com", "aol.com"
    };

    public AutoEmailCompleteTextView(Context context) {
        super(context);
        init();
    }

    public AutoEmailCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoEmailCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setThreshold(1);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before the view's own watcher filters the adapter, after the change
                updateSuggestions(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void updateSuggestions(String text) {
        List<String> suggestions = new ArrayList<>();
        int at = text.indexOf('@');
        if (at > 0 && at == text.lastIndexOf('@')) {
            String name = text.substring(0, at);
            String domainPart = text.substring(at + 1);
            for (String domain : EMAIL_DOMAINS) {
                if (domain.startsWith(domainPart) && !domain.equals(domainPart)) {
                    suggestions.add(name + "@" + domain);
                }
            }
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, suggestions));
    }
}
