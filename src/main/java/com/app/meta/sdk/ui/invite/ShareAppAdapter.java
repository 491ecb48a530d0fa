/*
 * Horizontal list adapter for share targets: each row is a package name, bound to that app's icon
 * and label looked up through AppUtil, with the icon rounded by 8dp through Glide. A tap on a row
 * hands the package name to the registered ShareAppSelectedListener, and with no listener the tap
 * is ignored. Callers construct it, then call setAppList and setSelectedListener in either order,
 * since the click handler reads the listener only when the tap happens.
 */
package com.app.meta.sdk.ui.invite;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.core.util.AppUtil;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public class ShareAppAdapter extends RecyclerView.Adapter<ShareAppAdapter.ShareAppViewHolder> {

    public List<String> appList = new ArrayList<>();
    public Context context;

    public ShareAppSelectedListener selectedListener;

    public ShareAppAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedListener(ShareAppSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row; a null list is
     * allowed and yields zero items.
     */
    public void setAppList(List<String> list) {
        this.appList = list;
        notifyDataSetChanged();
    }

    @Override
    public ShareAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.meta_sdk_viewholder_invite_app_item, parent, false);
        return new ShareAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareAppViewHolder holder, int position) {
        String packageName = appList.get(position);
        Drawable icon = AppUtil.getAppIcon(context, packageName);
        String appName = AppUtil.getAppName(context, packageName);

        Glide.with(context)
                .load(icon)
                .transform(new RoundedCorners(ScreenUtil.dp2px(context, 8)))
                .into(holder.iconView);
        holder.nameView.setText(appName);
        // Edge spacing: the first item gets 26dp on the left and 34dp on the right, the last gets
        // 26dp on the right, and the others get 34dp on the right. With a single item, position 0
        // matches the first branch, so the trailing 26dp case never applies.
        if (position == 0) {
            holder.panelView.setPadding(ScreenUtil.dp2px(context, 26), 0, ScreenUtil.dp2px(context, 34), 0);
        } else if (position == getItemCount() - 1) {
            holder.panelView.setPadding(0, 0, ScreenUtil.dp2px(context, 26), 0);
        } else {
            holder.panelView.setPadding(0, 0, ScreenUtil.dp2px(context, 34), 0);
        }

        holder.panelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedListener != null) {
                    selectedListener.onAppSelected(packageName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero, so onBindViewHolder is never asked for an index.
        return (appList == null || appList.size() == 0) ? 0 : appList.size();
    }

    public static class ShareAppViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout panelView;
        public ImageView iconView;
        public TextView nameView;

        public ShareAppViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain these three ids with these view types, or the casts
            // fail.
            panelView = (ConstraintLayout) itemView.findViewById(ViewIds.share_app_panel);
            iconView = (ImageView) itemView.findViewById(ViewIds.share_app_icon);
            nameView = (TextView) itemView.findViewById(ViewIds.share_app_name);
        }
    }

}
