/*
 * Lists help-center questions by title and opens the appeal screen for the tapped one.
 * setQuestions replaces the list and refreshes it. setFeedback stores a Feedback object that each
 * tap passes on, together with the QuestionItem, after logging a choose-question event tagged with
 * the item's mTag.
 */
package com.bririlin.meta.helpcenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririlin.meta.helpcenter.R;
import com.bririlin.meta.helpcenter.activity.AppealActivity;
import com.bririlin.meta.helpcenter.bean.Feedback;
import com.bririlin.meta.helpcenter.bean.QuestionItem;
import com.bririlin.meta.helpcenter.util.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    public List<QuestionItem> questions = new ArrayList<>();

    /**
     * Read when a row is tapped, not when it is bound, so a value set after the list is shown
     * still reaches AppealActivity. Until it is set, it is null.
     */
    public Feedback feedback;

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_center_holder_question, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        final QuestionItem item = questions.get(position);
        holder.titleView.setText(item.mTitle);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is sent before the activity starts, with the item's tag under the key
                // type.
                Map<String, Object> params = new HashMap<>();
                params.put("type", item.mTag);
                EventTracker.trackEventWithParams(holder.titleView.getContext(), EventTracker.chooseQuestionEvent, params);

                AppealActivity.start(holder.container.getContext(), item, feedback);
            }
        });
    }

    public void setFeedback(Feedback f) {
        this.feedback = f;
    }

    /**
     * Keeps the caller's list object and redraws every row.
     */
    public void setQuestions(List<QuestionItem> datas) {
        this.questions = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list from setQuestions counts as no rows.
        return (questions == null || questions.size() == 0) ? 0 : questions.size();
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public TextView titleView;
        public ImageView moreIcon;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            // The whole row is the click target.
            container = itemView;
            titleView = itemView.findViewById(R.id.question_title);
            moreIcon = itemView.findViewById(R.id.question_more);
        }
    }
}
