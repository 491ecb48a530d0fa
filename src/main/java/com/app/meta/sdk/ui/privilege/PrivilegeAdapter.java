/*
 * A RecyclerView adapter that shows privilege items as rows with an icon, a title and a
 * description. Every position reports view type 0, so onCreateViewHolder inflates the privilege
 * row layout and onBindViewHolder hands the item at that position to ViewHolder.bindData. An item
 * whose id is 1 gets a colored hint inside its description, and a click on it opens
 * SelectGameActivity. The list is held by reference and read on every count and bind.
 */
package com.app.meta.sdk.ui.privilege;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.ColorRes;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.privilege.select_game.SelectGameActivity;

import java.util.List;

public class PrivilegeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String tag = "PrivilegeAdapter";
    public final int viewType = 0;
    public final Context context;
    /**
     * setItems only swaps this reference and does not notify the RecyclerView, so it has to run
     * before the adapter is attached or be followed by a notify call.
     */
    public List<PrivilegeTab.Data> items;

    public PrivilegeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PrivilegeTab.Data> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses type 0, the same value as the viewType field, which onCreateViewHolder
        // maps to the privilege layout.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView desc;
        public final TextView title;
        public final ImageView icon;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(ViewIds.imageView_icon);
            title = view.findViewById(ViewIds.textView_title);
            desc = view.findViewById(ViewIds.textView_desc);
        }

        public final void bindData(PrivilegeTab.Data data) {
            icon.setImageResource(data.getIconResId());
            title.setText(data.getTitle());

            // The hint string is looked up inside the description and only that range is colored.
            // For example, in "Buy X to get Y" with hint "get Y", start is 9 and the span covers 9
            // to 14. INCLUSIVE_INCLUSIVE also colors text later inserted at either edge of the
            // span.
            if (data.getId() == 1) {//购买特权
                String text = data.getDesc();
                String hint = context.getString(StringRes.meta_sdk_privilege_item_make_purchase_desc_hint);
                SpannableString spannableString = new SpannableString(text);
                int start = text.indexOf(hint);
                int end = hint.length();
                spannableString.setSpan(new ForegroundColorSpan(context.getColor(ColorRes.meta_sdk_text_privilege_item_title_hint)),
                        start, start + end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                desc.setText(spannableString);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The "privilege_page" string is passed to SelectGameActivity as the
                        // source of the launch.
                        SelectGameActivity.start(context, "privilege_page");
                    }
                });
            } else {
                desc.setText(data.getDesc());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no rows before setItems is
        // called.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            PrivilegeTab.Data data = items.get(position);
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.bindData(data);
            }
        } catch (Exception | Error error) {
            error.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0: {
                return new ViewHolder(inflater.inflate(LayoutIds.meta_sdk_viewholder_privilege, parent, false));
            }
            default: {
                // This branch is reached only for a view type other than 0; it returns a holder
                // around an empty View, which onBindViewHolder skips because it is not a
                // ViewHolder.
                return new RecyclerView.ViewHolder(new View(context)) {};
            }
        }
    }
}
