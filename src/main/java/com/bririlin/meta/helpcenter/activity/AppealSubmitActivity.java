/*
 * Shows an appeal form in one of two modes, chosen by whether an AppealRecord arrived as an intent
 * extra. In the new-appeal mode the user picks an advertiser and then one of its offers through
 * dialogs, types a description and attaches images, and the submit button hands all of it to
 * AppealManager2. In the review mode the same views are filled read-only from the record and the
 * submit button is hidden. The picks do not come back from the dialogs directly but through
 * observables on the HelpCenterViewModel singleton, which onDestroy resets. onCreate must set
 * launchType before initViews, because initViews decides which listeners to attach by that value.
 */
package com.bririlin.meta.helpcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.playwell.appeal.AppealRecord;
import com.app.meta.sdk.playwell.appeal.AppealSubmit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.bririlin.meta.helpcenter.AppealCallback;
import com.bririlin.meta.helpcenter.HelpCenter;
import com.bririlin.meta.helpcenter.HelpCenterCallback;
import com.bririlin.meta.helpcenter.R;
import com.bririlin.meta.helpcenter.adapter.ImageSelectAdapter;
import com.bririlin.meta.helpcenter.appeal.AppealManager2;
import com.bririlin.meta.helpcenter.bean.Selection;
import com.bririlin.meta.helpcenter.model.HelpCenterViewModel;
import com.bririlin.meta.helpcenter.util.ActivityLauncherUtils;
import com.bririlin.meta.helpcenter.util.EventTracker;
import com.bririlin.meta.helpcenter.util.HelpCenterLog;
import com.bririlin.meta.helpcenter.util.ScreenUtils;
import com.bririlin.meta.helpcenter.widget.AdSelectDialog;
import com.bririlin.meta.helpcenter.widget.RewardDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppealSubmitActivity extends HelpCenterBaseActivity {

    private static final String TAG = "AppealSubmitActivity";

    // 1: select and submit a new appeal, 2: show an existing appeal record
    public int launchType;

    public View emptyMarginView;
    public View submitStatusView;
    public TextView submitResultView;
    public ImageView adIconView;
    public TextView selectAdHintView;
    public ImageView selectAdIconView;
    public View selectAdPanel;
    public TextView selectOfferHintView;
    public ImageView selectOfferIconView;
    public View selectOfferPanel;
    public EditText problemEditText;
    public TextView problemIndicatorView;
    public TextView uploadHintView;
    public RecyclerView uploadRecyclerView;
    public TextView submitButton;
    /**
     * Dialogs are kept as fields so the view model visibility observers can dismiss the one
     * currently showing; each panel click replaces them with a new instance.
     */
    public AdSelectDialog advertiserSelectDialog;
    public AdSelectDialog offerSelectDialog;

    /**
     * Current picks, written only by the view model observers in bindSelectState; choosing a
     * different advertiser clears offer, so a submitted offer always belongs to the advertiser
     * picked before it.
     */
    public MetaAdvertiser advertiser;
    public MetaOffer offer;
    /**
     * Set only in review mode; the select-mode observer builds its own local transform with a
     * smaller radius.
     */
    public RoundedCorners iconTransform;
    public AppealRecord appealRecord;
    public ImageSelectAdapter imageAdapter;
    /**
     * Replaced at submit time with the adapter's selection, and in review mode with the record's
     * image list.
     */
    public List<String> imageList = new ArrayList<>();

    /**
     * No extra is added, so readLaunchRecord finds null and the screen opens in new-appeal mode.
     */
    public static void start(Context ac) {
        Intent intent = new Intent(ac, AppealSubmitActivity.class);
        ac.startActivity(intent);
    }

    /**
     * The record travels as a Serializable extra under "launch" and is read back under the same
     * key, which switches the screen to review mode.
     */
    public static void start(Context ac, AppealRecord record) {
        Intent intent = new Intent(ac, AppealSubmitActivity.class);
        intent.putExtra("launch", record);
        ac.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_center_activity_reward_submit);
        // Must run before initViews, which branches on launchType when attaching the text watcher,
        // the panel listeners and the adapter mode.
        readLaunchRecord();
        initViews();
        bindByLaunchType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model is a singleton that outlives this activity, so both selections are
        // cleared here, leaving the next opening of the screen without this screen's picks.
        HelpCenterViewModel.getInstance().setSelection(null);
        HelpCenterViewModel.getInstance().setOfferSelection(null);
        HelpCenterLog.debug(TAG, "Reset the model data");
    }

    private void readLaunchRecord() {
        // A start without the extra yields null here, which maps to launchType 1.
        appealRecord = (AppealRecord) getIntent().getSerializableExtra("launch");
        if (appealRecord == null) {
            launchType = 1;
        } else {
            launchType = 2;
        }
    }

    private void bindByLaunchType() {
        ActivityLauncherUtils.registerLaunchers(this);
        HelpCenterLog.debug(TAG, "Current launch type is " + launchType);
        if (launchType == 1) {
            bindSelectState();
        } else {
            bindReviewState();
        }
    }

    private void initViews() {
        emptyMarginView = findViewById(R.id.empty_margin);
        // The cast assumes the spacer sits in a ConstraintLayout; its height is set to the status
        // bar height so content starts below the bar.
        ConstraintLayout.LayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams)emptyMarginView.getLayoutParams();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // A height of 0 or less keeps whatever height the layout file gives the spacer.
        if (statusBarHeight > 0) {
            marginLayoutParams.height = statusBarHeight;
            emptyMarginView.setLayoutParams(marginLayoutParams);
        }

        findViewById(R.id.message_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitStatusView = findViewById(R.id.help_center_submit_status);
        submitResultView = findViewById(R.id.help_center_submit_result);
        adIconView = findViewById(R.id.help_center_submit_ad_icon);
        selectAdHintView = findViewById(R.id.help_center_submit_select_ad_hint);
        selectAdIconView = findViewById(R.id.help_center_submit_select_ad);
        selectAdPanel = findViewById(R.id.help_center_submit_select_ad_panel);
        selectOfferHintView = findViewById(R.id.help_center_submit_select_offer_hint);
        selectOfferIconView = findViewById(R.id.help_center_submit_select_offer);
        selectOfferPanel = findViewById(R.id.help_center_submit_select_offer_panel);
        problemEditText = findViewById(R.id.help_center_submit_problem);
        problemIndicatorView = findViewById(R.id.problem_text_indicator);
        if (launchType == 1) {
            // The character counter is attached only in new-appeal mode, so text placed by
            // bindReviewState shows no counter.
            problemEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    return;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // For example 12 characters shows "12/1000"; deleting everything hides the
                    // counter. The 1000 is only display text here and is not enforced.
                    if (s.length() > 0) {
                        problemIndicatorView.setVisibility(View.VISIBLE);
                        problemIndicatorView.setText(s.length() + "/1000");
                    } else {
                        problemIndicatorView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    return;
                }
            });
        }

        uploadHintView = findViewById(R.id.help_center_submit_problem_upload);
        uploadRecyclerView = findViewById(R.id.help_center_submit_problem_upload_recycler);
        submitButton = findViewById(R.id.help_center_submit_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpCenterLog.debug(TAG, "click submit button");
                String problemDesc = problemEditText.getText().toString();
                // The selection is read from the adapter at click time, so images added or removed
                // after the last hint refresh are included.
                imageList = imageAdapter.getSelectedImages();
                // All five conditions must hold: advertiser and offer picked, a non-empty
                // description and at least one image; otherwise only the incomplete-info toast is
                // shown.
                if (advertiser != null && offer != null
                        && !TextUtils.isEmpty(problemDesc)
                        && imageList != null
                        && !imageList.isEmpty()) {
                    AppealCallback appealCallback = HelpCenter.getInstance().getAppealCallback();
                    // Without an appeal callback registered on HelpCenter the submission is
                    // abandoned with an error toast; the callback itself is not used further in
                    // this handler.
                    if (appealCallback == null) {
                        Toast.makeText(AppealSubmitActivity.this, R.string.help_center_appeal_encounter_problem, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AppealSubmit appealSubmit = new AppealSubmit();
                    appealSubmit.mOfferId = offer.getId();
                    appealSubmit.mOfferName = offer.getMaterial().getTitle();
                    appealSubmit.mAdvertiserId = advertiser.getId();
                    appealSubmit.mAdvertiserTitle = advertiser.getName();
                    appealSubmit.mAdvertiserIcon = advertiser.getIconUrl();
                    appealSubmit.mProblemDesc = problemDesc;
                    appealSubmit.mImageList = imageList;
                    // The result arrives in one of the two callbacks below; both log a tracking
                    // event carrying the offer and advertiser ids plus the outcome.
                    AppealManager2.getInstance().submitAppeal(AppealSubmitActivity.this, appealSubmit, new HelpCenterCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            HelpCenterLog.debug(TAG, "Submit info success");
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("res_bool", true);
                            map.put("code", 0);
                            map.put("message", "");
                            map.put("offer_id", offer.getId());
                            map.put("adv_id", advertiser.getId());
                            EventTracker.trackEventWithParams(AppealSubmitActivity.this, EventTracker.appealSubmitEvent, map);
                            // After a success the manager is asked to refresh its records, then a
                            // RewardDialog of type 2 is shown while this activity stays open.
                            AppealManager2.getInstance().refreshRecords(AppealSubmitActivity.this);
                            RewardDialog dialog = new RewardDialog(AppealSubmitActivity.this);
                            dialog.setType(2);
                            dialog.show();
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            HelpCenterLog.debug(TAG, "Submit failed : " + code + ", " + message);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("res_bool", false);
                            map.put("code", code);
                            map.put("message", message);
                            map.put("offer_id", offer.getId());
                            map.put("adv_id", advertiser.getId());
                            EventTracker.trackEventWithParams(AppealSubmitActivity.this, EventTracker.appealSubmitEvent, map);
                            // Codes 5417 and 5418 get the offer-finished and offer-in-progress
                            // messages; any other code falls through to the common submit error.
                            switch (code) {
                                case 5417:
                                    Toast.makeText(AppealSubmitActivity.this, R.string.help_center_error_offer_finished, Toast.LENGTH_SHORT).show();
                                    break;
                                case 5418:
                                    Toast.makeText(AppealSubmitActivity.this, R.string.help_center_error_offer_in_progress, Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(AppealSubmitActivity.this, R.string.help_center_error_submit_common, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else
                    Toast.makeText(AppealSubmitActivity.this, R.string.help_center_appeal_info_not_complete, Toast.LENGTH_SHORT).show();
            }
        });

        if (launchType == 1) {
            selectAdPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppealCallback appealCallback = HelpCenter.getInstance().getAppealCallback();
                    if(appealCallback != null){
                        // The advertisers from the callback are wrapped one per Selection; a null
                        // or empty list still opens the dialog, just with nothing to choose.
                        List<MetaAdvertiser> advertiserList = appealCallback.getKeepPlaying(AppealSubmitActivity.this);
                        List<Selection> list = new ArrayList<>();
                        if (advertiserList != null && advertiserList.size() > 0)
                            for (MetaAdvertiser advertiser : advertiserList) {
                                Selection model = new Selection();
                                model.mMetaAdvertiser = advertiser;
                                list.add(model);
                            }
                        // Type 1 marks this as the advertiser dialog; its choice comes back
                        // through the view model's selection observable.
                        advertiserSelectDialog = new AdSelectDialog(AppealSubmitActivity.this, 1, list);
                        advertiserSelectDialog.show();
                        HelpCenterLog.debug(TAG, "Go to select advertiser");
                    } else {
                        Toast.makeText(AppealSubmitActivity.this, R.string.help_center_common_error, Toast.LENGTH_SHORT).show();
                    }

                }
            });

            selectOfferPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offers come from the picked advertiser, so an advertiser must be chosen
                    // first.
                    if (advertiser == null) {
                        Toast.makeText(AppealSubmitActivity.this, R.string.help_center_select_advertiser_first, Toast.LENGTH_SHORT).show();
                        HelpCenterLog.debug(TAG, "The select advertiser is null");
                        return;
                    }
                    List<MetaOffer> offerList = advertiser.getOfferList();
                    // With an empty offer list the click does nothing, with no dialog and no
                    // message.
                    if (offerList.size() > 0) {
                        List<Selection> selections = new ArrayList<>();
                        for (MetaOffer op : offerList) {
                            // Offers in the sign_in or use_time_v2 categories and offers whose
                            // status is finished or rewarding are left out, compared
                            // case-insensitively, so a status of "Finished" is skipped as well.
                            if (op.getCategory().equalsIgnoreCase("sign_in")
                                    ||  op.getCategory().equalsIgnoreCase("use_time_v2")
                                    || op.getStatus().equalsIgnoreCase("finished")
                                    || op.getStatus().equalsIgnoreCase("rewarding"))
                            continue;
                            Selection selection = new Selection();
                            selection.mMetaOffer = op;
                            selections.add(selection);
                        }
                        offerSelectDialog = new AdSelectDialog(AppealSubmitActivity.this, 2, selections);
                        offerSelectDialog.show();
                        HelpCenterLog.debug(TAG, "Go to select offer");
                    }
                }
            });
        } else {
            // In review mode both panels stop responding to taps, so the record's advertiser and
            // offer cannot be changed.
            selectAdPanel.setOnClickListener(null);
            selectOfferPanel.setOnClickListener(null);
        }


        // Thumbnails are laid out left to right and wrap onto new rows when the row is full.
        FlexboxLayoutManager fm = new FlexboxLayoutManager(this);
        fm.setFlexDirection(FlexDirection.ROW);
        fm.setFlexWrap(FlexWrap.WRAP);
        fm.setJustifyContent(JustifyContent.FLEX_START);
        uploadRecyclerView.setLayoutManager(fm);
        // Adapter mode 1 or 2 follows launchType, matching the editable or read-only form.
        if (launchType == 1)
            imageAdapter = new ImageSelectAdapter(AppealSubmitActivity.this, 1);
        else
            imageAdapter = new ImageSelectAdapter(AppealSubmitActivity.this, 2);
        // Both callbacks recount the selection so the "(n/5)" hint stays in step with the adapter.
        imageAdapter.setListener(new ImageSelectAdapter.ImageSelectListener() {
            @Override
            public void onImageRemoved() {
                refreshUploadHint();
            }

            @Override
            public void onImageAdded() {
                refreshUploadHint();
            }
        });
        // Starts with an empty list; review mode replaces it with the record's images in
        // bindReviewState.
        imageAdapter.setImages(new ArrayList<String>());
        uploadRecyclerView.setAdapter(imageAdapter);

        refreshUploadHint();
    }

    /**
     * Builds the tip followed by the count, for example 3 selected images gives "(3/5)"; a null
     * selection counts as 0. The 5 is display text only.
     */
    public final void refreshUploadHint() {
        String uploadCount = "(" + (imageAdapter.getSelectedImages() != null ? imageAdapter.getSelectedImages().size() : 0) + "/" + "5)";
        String text = getString(R.string.help_center_submit_upload_image_tip) + uploadCount;
        uploadHintView.setText(text);
    }

    public final void bindSelectState() {
        submitStatusView.setVisibility(View.GONE);
        adIconView.setVisibility(View.GONE);
        selectAdHintView.setText(R.string.help_center_submit_select_hint);
        selectOfferHintView.setText(R.string.help_center_submit_select_hint);

        // The first pick also takes the reset branch, since advertiser is still null. Later picks
        // reset the offer only when the advertiser object differs by reference, clearing both the
        // field and the view model's offer selection.
        HelpCenterViewModel.getInstance().getSelection().observe(this, new Observer<Selection>() {
            @Override
            public void onChanged(Selection selection) {
                if (selection != null) {
                    if (advertiser != selection.mMetaAdvertiser) {
                        offer = null;
                        selectOfferHintView.setText(R.string.help_center_submit_select_hint);
                        HelpCenterViewModel.getInstance().setOfferSelection(null);
                    }
                    advertiser = selection.mMetaAdvertiser;
                    adIconView.setVisibility(View.VISIBLE);
                    // Uses the small-radius dimension for the select-mode icon, unlike the
                    // review-mode radius.
                    int radius = (int)getResources().getDimension(R.dimen.help_center_reward_appeal_icon_small_radius);
                    RoundedCorners iconTransform = new RoundedCorners(radius);
                    Glide.with(AppealSubmitActivity.this).load(selection.mMetaAdvertiser.getIconUrl()).apply(RequestOptions.bitmapTransform(iconTransform)).into(adIconView);
                    selectAdHintView.setText(selection.mMetaAdvertiser.getName());
                    HelpCenterLog.debug(TAG, "Select the advertiser : " + advertiser.getName());
                }
            }
        });
        // Only a true value acts, dismissing the advertiser dialog if it is still showing; false
        // is ignored.
        HelpCenterViewModel.getInstance().getSelectVisible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    if (advertiserSelectDialog != null && advertiserSelectDialog.isShowing()) {
                        advertiserSelectDialog.dismiss();
                        HelpCenterLog.debug(TAG, "Close the advertiser select dialog");
                    }
                }
            }
        });
        // The offer label shows the material title, while the log line prints the offer name.
        HelpCenterViewModel.getInstance().getOfferSelection().observe(this, new Observer<Selection>() {
            @Override
            public void onChanged(Selection selection) {
                if (selection != null) {
                    offer = selection.mMetaOffer;
                    selectOfferHintView.setText(offer.getMaterial().getTitle());
                    HelpCenterLog.debug(TAG, "Select the offer : " + offer.getName());
                }
            }
        });
        // Mirrors the advertiser visibility observer for the offer dialog.
        HelpCenterViewModel.getInstance().getOfferVisible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    if (offerSelectDialog != null && offerSelectDialog.isShowing()) {
                        offerSelectDialog.dismiss();
                        HelpCenterLog.debug(TAG, "Close the offer select dialog");
                    }
                }
            }
        });
    }

    public final void bindReviewState() {
        submitStatusView.setVisibility(View.VISIBLE);
        // Status 0 shows the in-review tip, while 1 and 2 show the record's own result text on the
        // pass and in-review backgrounds; any other value leaves the status view's default
        // background and text.
        switch (appealRecord.mStatus) {
            case 0:
                submitStatusView.setBackgroundResource(R.drawable.help_center_submit_inreview_bg);
                submitResultView.setText(R.string.help_center_appeal_status_review_tips);
                break;
            case 1:
                submitStatusView.setBackgroundResource(R.drawable.help_center_submit_pass_bg);
                submitResultView.setText(appealRecord.mResult);
                break;
            case 2:
                submitStatusView.setBackgroundResource(R.drawable.help_center_submit_inreview_bg);
                submitResultView.setText(appealRecord.mResult);
        }
        // The submit button is hidden and the edit icons removed, so the form only displays the
        // record.
        submitButton.setVisibility(View.GONE);
        adIconView.setVisibility(View.VISIBLE);
        int radius = (int)getResources().getDimension(R.dimen.help_center_reward_appeal_icon_radius);
        iconTransform = new RoundedCorners(radius);
        Glide.with(AppealSubmitActivity.this).load(appealRecord.mAdvertiserIcon).apply(RequestOptions.bitmapTransform(iconTransform)).into(adIconView);
        selectAdHintView.setText(appealRecord.mAdvertiserTitle);
        selectAdIconView.setVisibility(View.GONE);
        selectOfferHintView.setText(appealRecord.mOfferName);
        selectOfferIconView.setVisibility(View.GONE);
        problemEditText.setText(appealRecord.mProblemDesc);
        // The record's images go to the adapter, which was created in read-only mode 2, and the
        // hint is recounted from it.
        imageList = appealRecord.mImageList;
        imageAdapter.setImages(imageList);
        refreshUploadHint();
    }
}
