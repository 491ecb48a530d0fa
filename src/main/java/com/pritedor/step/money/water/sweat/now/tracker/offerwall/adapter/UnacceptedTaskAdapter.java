package com.pritedor.step.money.water.sweat.now.tracker.offerwall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.ui.discover.DiscoverAdapter;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.widget.DailySurveyView;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.widget.TicketInfoView;
import com.sweat.now.record.daily.fun.R;

/**
 * The offer wall's list of games not yet accepted, with the survey and ticket footers.
 */
public class UnacceptedTaskAdapter extends DiscoverAdapter {

    private static final int VIEW_TYPE_SURVEY = 101;
    private static final int VIEW_TYPE_TICKET = 102;

    public UnacceptedTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        Object data = getItem(position);
        if (data instanceof SurveyItem) {
            return VIEW_TYPE_SURVEY;
        }
        if (data instanceof TicketItem) {
            return VIEW_TYPE_TICKET;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SURVEY) {
            return new SurveyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_daily_survey, parent, false));
        }
        if (viewType == VIEW_TYPE_TICKET) {
            TicketInfoView ticketView = new TicketInfoView(parent.getContext());
            ticketView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TicketHolder(ticketView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SurveyHolder) {
            SurveyItem item = (SurveyItem) getItem(position);
            DailySurveyView surveyView = ((SurveyHolder) holder).surveyView;
            surveyView.setSurveyId(item != null ? item.surveyId : "");
            surveyView.refresh(0);
            return;
        }
        if (holder instanceof TicketHolder) {
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    public static class SurveyHolder extends RecyclerView.ViewHolder {
        public DailySurveyView surveyView;

        public SurveyHolder(@NonNull View itemView) {
            super(itemView);
            surveyView = itemView.findViewById(R.id.daily_survey_view);
        }
    }

    public static class TicketHolder extends RecyclerView.ViewHolder {
        public TicketHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
