/*
 * Binds MessageItem objects to rows of the message list, each row holding one MessageView.
 * MessageActivity passes each list it observes to setMessages, which redraws every row. Until then
 * the item count is zero, so no row is bound. Tapping a row turns its item into OneSignalData and
 * hands it to NotificationHelper together with the home activity.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.third.onesignal.MessageItem;
import com.pritedor.step.money.water.sweat.now.tracker.third.onesignal.NotificationHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.onesignal.OneSignalData;
import com.sweat.now.record.daily.fun.R;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    public final Context context;
    /**
     * Stays null until setMessages is first called. The list reference passed in is kept as it is.
     */
    public List<MessageItem> messages;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_message, parent, false);
        return new ViewHolder(view);
    }

    public void setMessages(List<MessageItem> messages) {
        this.messages = messages;
        // notifyDataSetChanged rebinds every visible row, since the adapter does not work out
        // which items changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final MessageView messageView;

        public ViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.messageView);
        }

        /**
         * This runs on every bind, so a recycled holder gets a new click listener that replaces
         * the one for its previous item.
         */
        public void bind(MessageItem message) {
            messageView.setTitle(message.getTitle());
            messageView.setDesc(message.getBody());
            messageView.setTime(message.getReceiveTime());
            messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // opens what the message names, as its push did; it is listed already
                    JsonObject data = new Gson().toJsonTree(message).getAsJsonObject();
                    // The item goes through a Gson JSON tree, and fields are matched by their JSON
                    // names. Removing the "as_msg" key first keeps that field out of the
                    // OneSignalData built from the tree.
                    data.remove("as_msg");
                    NotificationHelper.handleMessage(AppContextHolder.getHomeActivity(), new Gson().fromJson(data, OneSignalData.class));
                }
            });
        }
    }
}
