/*
 * Lets the user type a help question and send it as an email. The HelpInfo and Feedback objects
 * arrive as intent extras through start. On each tap of the send view, the typed text, plus the
 * receiver and subject taken from the HelpCenter singleton, go to EmailUtils, with a footer
 * variant used when the feedback carries extra info. A tracking event follows the send.
 */
package com.bririlin.meta.helpcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bririlin.meta.helpcenter.HelpCenter;
import com.bririlin.meta.helpcenter.R;
import com.bririlin.meta.helpcenter.bean.Feedback;
import com.bririlin.meta.helpcenter.bean.HelpInfo;
import com.bririlin.meta.helpcenter.util.EmailUtils;
import com.bririlin.meta.helpcenter.util.EventTracker;
import com.bririlin.meta.helpcenter.util.ScreenUtils;

import java.util.List;

public class EmailHelpActivity extends HelpCenterBaseActivity {

    // UI
    public View emptyMarginView;
    public EditText questionEditText;

    public View sendView;

    public List<String> imageList = null;

    public Feedback feedback;

    public HelpInfo helpInfo;

    /**
     * Both objects are stored under HelpCenter's keys, and readArguments reads them back under the
     * same keys.
     */
    public static void start(Context ac, HelpInfo helpInfo, Feedback feedback) {
        Intent intent = new Intent(ac, EmailHelpActivity.class);
        intent.putExtra(HelpCenter.HELP_INFO, helpInfo);
        intent.putExtra(HelpCenter.FEEDBACK, feedback);
        ac.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_center_activity_email);
        readArguments();
        initViews();
        setupPlaceholder();
    }

    private void readArguments() {
        // getExtras is dereferenced directly, so the activity expects to be opened through start,
        // which always puts the extras.
        helpInfo = (HelpInfo) getIntent().getExtras().get(HelpCenter.HELP_INFO);
        feedback = (Feedback) getIntent().getExtras().get(HelpCenter.FEEDBACK);
    }

    private void setupPlaceholder() {

    }

    private void initViews() {

        // Status bar padding
        emptyMarginView = findViewById(R.id.empty_margin);
        // The spacer's height is set to the status bar height when one is reported, so content
        // starts below the bar.
        ConstraintLayout.LayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams)emptyMarginView.getLayoutParams();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            marginLayoutParams.height = statusBarHeight;
            emptyMarginView.setLayoutParams(marginLayoutParams);
        }

        // Title
        findViewById(R.id.title_view_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Question
        questionEditText = findViewById(R.id.question_content);

        // Send
        sendView = findViewById(R.id.send);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = questionEditText.getText().toString();
                String receiver = HelpCenter.getInstance().getEmail();
                String subject = HelpCenter.getInstance().getSubject();

                // The footer variant is used only when feedback exists and its extra info is
                // non-empty; a null feedback falls through to the plain email.
                if (feedback != null && !TextUtils.isEmpty(feedback.mExtraInfo)) {
                    EmailUtils.sendEmailWithFooter(EmailHelpActivity.this, receiver, subject, message, feedback.mExtraInfo);
                } else {
                    EmailUtils.sendEmail(EmailHelpActivity.this, receiver, subject, message);
                }

                // The event is tracked on every tap right after the email call, whatever the typed
                // message.
                EventTracker.trackEvent(EmailHelpActivity.this, EventTracker.emailSendEvent);
            }
        });
    }
}
