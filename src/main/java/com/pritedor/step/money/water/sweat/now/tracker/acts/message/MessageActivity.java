/*
 * Shows the stored push messages as a list, and an empty panel when none are stored. onCreate runs
 * initView before initData, because initData attaches the adapter to the RecyclerView that
 * initView looks up. MessageViewModel reads MessageCache off the main thread and publishes a list
 * through LiveData. The observer here then shows either the list or the empty panel for each new
 * value.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.third.onesignal.MessageItem;
import com.sweat.now.record.daily.fun.R;

import java.util.List;

/**
 * 消息列表页面。
 */
public class MessageActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK. An Activity context starts the screen in its own task instead.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public RecyclerView recyclerView;
    public View emptyPanel;
    public ImageView cleanView;

    public MessageViewModel viewModel;
    public MessageAdapter messageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.title_view_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cleanView = (ImageView) findViewById(R.id.imageView_clean);
        cleanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageCache.INSTANCE.clear(MessageActivity.this);
                // Reloading after clearing matters because the cache now holds an empty string.
                // The view model turns that into a null value, so the observer switches to the
                // empty panel.
                viewModel.loadMessages(MessageActivity.this);
            }
        });

        recyclerView = (RecyclerView) findViewById(com.bririlin.meta.helpcenter.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyPanel = findViewById(R.id.message_empty_panel);
    }

    private void initData() {
        messageAdapter = new MessageAdapter(this);
        recyclerView.setAdapter(messageAdapter);
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        // Starting the load before observing still reaches the observer, because LiveData delivers
        // its latest value to an observer once that observer becomes active.
        viewModel.loadMessages(this);
        viewModel.getMessages().observe(this, new Observer<List<MessageItem>>() {
            @Override
            public void onChanged(List<MessageItem> messages) {
                // Null and empty lists both count as nothing to show. In that case the adapter
                // keeps its previous list, but the RecyclerView is hidden.
                if (messages == null || messages.isEmpty()) {
                    emptyPanel.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyPanel.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    messageAdapter.setMessages(messages);
                }
            }
        });
    }
}
