package com.evdedex.infra.messaging_ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evdedex.infra.messaging_ui.R;

import messaging.response.AppComponent;

/**
 * The satisfaction survey shown when a conversation ends: a rating of one to five stars (rating,
 * each star's tag is its value), whether the issue was resolved (yesButton, noButton), submit
 * (submitAnswer) and skip. The handler closes the survey on message 3 (SLIDE_OUT_FRAGMENT);
 * csatSender sends the answer, send(-1, -1) when skipped.
 */
public class FeedbackFragment extends Fragment {
    public static final String TAG = "FeedbackFragment";
    private static final String ARG_BRAND_ID = "brand_id";
    private static final int SLIDE_OUT_FRAGMENT = 3;

    /** The "yes, resolved" button. */
    public View yesButton;
    /** The "no, not resolved" button. */
    public View noButton;
    /** The selected rating, 0 when none. */
    public int rating;
    /** Closes the survey on message 3. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == SLIDE_OUT_FRAGMENT) {
                close();
            }
        }
    };
    /** Sends the survey's answer for this brand. */
    public final CsatSender csatSender = new CsatSender();

    private LinearLayout stars;
    private Button submit;
    private String brandId;

    /** Sends the rating (rate 1..5, -1 none) and resolution (1 yes, 0 no, -1 unanswered). */
    public final class CsatSender {
        public void send(int rate, int resolution) {
            boolean skipped = rate == -1 && resolution == -1;
            Boolean resolved = resolution == -1 ? null : resolution == 1;
            AppComponent.getInstance().getMessagingComponents().sendCsat(brandId, rate, resolved, skipped);
        }
    }

    public static FeedbackFragment newInstance(String brandId) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BRAND_ID, brandId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_feedback_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        brandId = requireArguments().getString(ARG_BRAND_ID);
        yesButton = view.findViewById(R.id.chat_feedback_yes);
        noButton = view.findViewById(R.id.chat_feedback_no);
        submit = view.findViewById(R.id.chat_feedback_submit);
        stars = view.findViewById(R.id.chat_feedback_stars);
        for (int value = 1; value <= 5; value++) {
            TextView star = new TextView(requireContext());
            star.setTag(value);
            star.setText("☆");
            star.setTextSize(32f);
            star.setPadding(8, 0, 8, 0);
            star.setContentDescription(getString(R.string.chat_feedback_star, value));
            star.setOnClickListener(v -> {
                int tag = (Integer) v.getTag();
                if (tag != rating) {
                    rating = tag;
                    showRating();
                    updateSubmitEnabled();
                }
            });
            stars.addView(star);
        }
        yesButton.setOnClickListener(v -> {
            noButton.setSelected(false);
            yesButton.setSelected(true);
            updateSubmitEnabled();
        });
        noButton.setOnClickListener(v -> {
            yesButton.setSelected(false);
            noButton.setSelected(true);
            updateSubmitEnabled();
        });
        submit.setOnClickListener(v -> submitAnswer());
        view.findViewById(R.id.chat_feedback_skip).setOnClickListener(v -> {
            handler.sendEmptyMessage(SLIDE_OUT_FRAGMENT);
            csatSender.send(-1, -1);
        });
        showRating();
        updateSubmitEnabled();
    }

    /** Submit is possible once a rating is chosen. */
    public void updateSubmitEnabled() {
        if (submit != null) {
            submit.setEnabled(rating > 0);
        }
    }

    /** Shows the chosen rating as filled stars. */
    public void showRating() {
        if (stars == null) {
            return;
        }
        for (int i = 0; i < stars.getChildCount(); i++) {
            TextView star = (TextView) stars.getChildAt(i);
            int value = (Integer) star.getTag();
            star.setText(value <= rating ? "★" : "☆");
            star.setSelected(value <= rating);
        }
    }

    /** Sends the answer and closes the survey. */
    public void submitAnswer() {
        if (rating <= 0) {
            return;
        }
        int resolution = yesButton != null && yesButton.isSelected() ? 1 : noButton != null && noButton.isSelected() ? 0 : -1;
        csatSender.send(rating, resolution);
        handler.sendEmptyMessage(SLIDE_OUT_FRAGMENT);
    }

    private void close() {
        Fragment parent = getParentFragment();
        if (parent instanceof ConversationFragment) {
            ((ConversationFragment) parent).onFeedbackDone();
        } else if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
