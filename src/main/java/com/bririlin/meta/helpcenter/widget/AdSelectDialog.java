/*
 * Bottom-anchored, full-width dialog that lists selections in a RecyclerView through
 * AdSelectAdapter. The int type picks the wording: 1 shows the advertiser prompt and hides the
 * offer tips, and any other value shows the offer prompt and the tips. onCreate sizes the window
 * and sets the layout before initViews looks up views, because findViewById needs the content in
 * place first. show and dismiss act only when the context is an Activity that is neither finishing
 * nor destroyed; with any other context the dialog never shows.
 */
package com.bririlin.meta.helpcenter.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririlin.meta.helpcenter.R;
import com.bririlin.meta.helpcenter.adapter.AdSelectAdapter;
import com.bririlin.meta.helpcenter.bean.Selection;

import java.util.List;

public class AdSelectDialog extends Dialog {

    public Context context;
    public List<Selection> selections;
    public int type;

    public TextView descView, offerTipsView;
    public RecyclerView recyclerView;
    public View emptyView;

    public AdSelectDialog(Context context, int type, List<Selection> selections) {
        super(context, R.style.HelpCenterDialogStyle);
        this.context = context;
        this.type = type;
        this.selections = selections;
    }

    public final void initViews() {
        descView = (TextView) findViewById(R.id.select_desc);
        recyclerView = (RecyclerView) findViewById(R.id.select_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        emptyView = (View) findViewById(R.id.empty_layout);
        AdSelectAdapter adapter = new AdSelectAdapter(context);
        adapter.setData(type, selections);
        recyclerView.setAdapter(adapter);
        // A null or empty list shows the empty layout instead of the list; the adapter still
        // receives the same data.
        if (selections == null || selections.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        offerTipsView = (TextView) findViewById(R.id.offer_tips);
        //广告主
        if (type == 1) {
            descView.setText(R.string.help_center_submit_select_advertiser);
            offerTipsView.setVisibility(View.GONE);
        } else {
            descView.setText(R.string.help_center_submit_select_offer);
            offerTipsView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void dismiss() {
        if (context instanceof Activity) {
            if (context != null&& !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                super.dismiss();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the decor padding and using MATCH_PARENT width lets the sheet span the screen
        // edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        setContentView(R.layout.help_center_dialog_ad_select);
        initViews();
        // Tapping outside the sheet dismisses it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        if (context instanceof Activity) {
            if (context != null&& !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                super.show();
            }
        }
    }
}
