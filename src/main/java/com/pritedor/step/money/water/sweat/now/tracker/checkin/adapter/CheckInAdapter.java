/*
 * Renders the check-in task list in a RecyclerView, one row per CheckInTask. A row's view type is
 * the task's type value itself. onCreateViewHolder maps each type to a holder wrapping a
 * task-specific widget, and onBindViewHolder passes the type to that holder. For keyed tasks, the
 * key is passed first as a survey id. The list comes from setTasks, and a listener is told once
 * about the first coin-earning row bound.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.ui.recommend.RecommendConfig;
import com.app.meta.sdk.ui.recommend.RecommendView;
import com.pritedor.step.money.water.sweat.now.tracker.acts.install.InstallActiveView;
import com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.reward.NewbieAssetRewardView;
import com.pritedor.step.money.water.sweat.now.tracker.acts.recommend.AdvertiserTracker;
import com.pritedor.step.money.water.sweat.now.tracker.acts.recommend.CustomRecommendView;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.CheckInTask;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.KeyedCheckInTask;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.ViewClickListener;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.widget.DailyBonusView;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.widget.DailySurveyView;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.widget.EarnCoinView;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RecommendConfigHolder;
import com.sweat.now.record.daily.fun.R;

import java.util.ArrayList;
import java.util.List;

public class CheckInAdapter extends RecyclerView.Adapter<CheckInAdapter.TaskViewHolder> {

    /**
     * Replaced wholesale by setTasks with the caller's list; getItemCount still guards against
     * null.
     */
    public List<CheckInTask> tasks = new ArrayList<>();

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0, 1 and 5 share the coin-earning row, and any type not listed below falls back to
        // it, so an unknown type still shows a row; CheckInManager's type 30 gets the drink-step
        // row and type 10 the recommend row.
        if (viewType == 0 ||
                viewType == 1
                || viewType == 5) {
            return new EarnCoinHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_daily_task, parent, false));
        } else if (viewType == 2) {
            return new SurveyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_daily_survey, parent, false));
        } else if (viewType == 3) {
            return new InstallActiveHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_daily_install_active_view, parent, false));
        } else if (viewType == 30) {
            return new DrinkStepHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_daily_drink_step, parent, false));
        } else if (viewType == 20) {
            return new BonusHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_daily_bonus, parent, false));
        } else if (viewType == 21) {
            return new NewbieRewardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_daily_newbie_asset_reward_view, parent, false));
        } else if (viewType == 10) {
            return new RecommendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_daily_recommend_view, parent, false));
        } else {
            return new EarnCoinHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_daily_task, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        CheckInTask task = tasks.get(position);
        // A keyed task's holder is cast to SurveyHolder, so keyed tasks need type 2; the survey id
        // is set before bind so refresh runs with it.
        if (task instanceof KeyedCheckInTask) {
            ((SurveyHolder) holder).bindSurveyId(((KeyedCheckInTask) task).getKey());
        }
        holder.bind(task.getType());

        // Fires at most once per adapter: the first EarnCoinHolder bound hands its EarnCoinView to
        // the listener. listenerNotified is never reset here, so rows bound later or after
        // setTasks are not reported.
        if (itemShownListener != null
                && holder instanceof EarnCoinHolder
                && !listenerNotified) {
            EarnCoinHolder h = (EarnCoinHolder) holder;
            itemShownListener.onClick(h.earnCoinView);
            listenerNotified = true;
        }
    }

    @Override
    public int getItemCount() {
        return tasks != null ? tasks.size() : 0;
    }

    /**
     * Returns the raw task type, which onCreateViewHolder receives as viewType, so tasks of the
     * same type share recycled holders.
     */
    @Override
    public int getItemViewType(int position) {
        return tasks.get(position).getType();
    }

    /**
     * Base for every row; bind receives the task type rather than the task.
     */
    public abstract class TaskViewHolder extends RecyclerView.ViewHolder {
        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(int type);
    }

    public class EarnCoinHolder extends TaskViewHolder {

        public EarnCoinView earnCoinView;

        public EarnCoinHolder(@NonNull View itemView) {
            super(itemView);
            earnCoinView = itemView.findViewById(R.id.daily_task_view);
        }

        @Override
        public void bind(int type) {
            // The type tells the shared EarnCoinView which coin task this row shows: 0, 1, 5 or a
            // fallback type.
            earnCoinView.refresh(type);
        }
    }

    public class SurveyHolder extends TaskViewHolder {
        public DailySurveyView surveyView;

        public SurveyHolder(@NonNull View itemView) {
            super(itemView);
            surveyView = itemView.findViewById(R.id.daily_survey_view);
        }

        @Override
        public void bind(int type) {
            surveyView.refresh(type);
        }

        /**
         * Called from onBindViewHolder before bind, for keyed tasks only.
         */
        public void bindSurveyId(String id) {
            surveyView.setSurveyId(id);
        }
    }

    public class InstallActiveHolder extends TaskViewHolder {
        public InstallActiveView installActiveView;

        public InstallActiveHolder(@NonNull View itemView) {
            super(itemView);
            installActiveView = itemView.findViewById(R.id.daily_install_active_view);
        }

        /**
         * Leaves the install-active view as inflated; the type is ignored.
         */
        @Override
        public void bind(int type) {
        }
    }

    public class DrinkStepHolder extends TaskViewHolder {
        public DrinkStepHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * No widget is looked up and bind does nothing, so the row shows its layout as inflated.
         */
        @Override
        public void bind(int type) {
        }
    }

    public class BonusHolder extends TaskViewHolder {
        public DailyBonusView bonusView;

        public BonusHolder(@NonNull View itemView) {
            super(itemView);
            bonusView = itemView.findViewById(R.id.daily_bonus_view);
        }

        @Override
        public void bind(int type) {
            bonusView.refresh(type);
        }
    }

    public class NewbieRewardHolder extends TaskViewHolder {
        public NewbieAssetRewardView newbieRewardView;

        public NewbieRewardHolder(@NonNull View itemView) {
            super(itemView);
            newbieRewardView = itemView.findViewById(R.id.newbie_asset_reward_view);
        }

        /**
         * Nothing to bind; the type is ignored.
         */
        @Override
        public void bind(int type) {
        }
    }

    public class RecommendHolder extends TaskViewHolder {
        public CustomRecommendView recommendView;

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            recommendView = itemView.findViewById(R.id.daily_offer_recommend_view);
        }

        /**
         * Reads the home recommend config on every bind; with no config, the view keeps whatever
         * config and listener it had. Clicks open the advertiser detail, shows are reported and no
         * fill reports an offer-wall view, all tagged home.
         */
        @Override
        public void bind(int type) {
            RecommendConfig config = RecommendConfigHolder.getInstance().getConfig("home");
            if (config != null) {
                recommendView.setConfig(config);
                recommendView.setListener(new RecommendView.Listener() {
                    @Override
                    public void onClick(MetaAdvertiser metaAdvertiser) {
                        AdvertiserTracker.openDetail(recommendView.getContext(), metaAdvertiser, "home");
                    }

                    @Override
                    public void onShow(MetaAdvertiser metaAdvertiser) {
                        AdvertiserTracker.reportShow(recommendView.getContext(), metaAdvertiser, "home");
                    }

                    @Override
                    public void onNoFill() {
                        AdvertiserTracker.reportOfferWallView(recommendView.getContext());
                    }
                });
            }
        }
    }


    /**
     * Set after the first report and checked in onBindViewHolder, so the listener fires only once.
     */
    public boolean listenerNotified = false;
    public ViewClickListener itemShownListener;

    /**
     * Keeps the given list by reference, so a later sort or change by its owner shows on the next
     * bind; notifyDataSetChanged rebinds every row.
     */
    public void setTasks(List<CheckInTask> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    public void setItemShownListener(ViewClickListener listener) {
        this.itemShownListener = listener;
    }
}
