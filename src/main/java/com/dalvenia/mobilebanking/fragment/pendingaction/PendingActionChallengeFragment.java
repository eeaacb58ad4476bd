/*
 * Shows two security questions from PendingActionManager, collects one answer for each and submits
 * them as a challenge request. The Next button is enabled only while both answer fields hold text.
 * A click locks the UI and starts ChallengeTask, whose success and failure handling come from
 * PendingActionNetworkTask. When fewer than two questions are available, an error is shown and no
 * submit handler is attached.
 */
package com.dalvenia.mobilebanking.fragment.pendingaction;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.manager.PendingActionManager;
import com.dalvenia.mobilebanking.model.CesSecurityQuestion;
import com.dalvenia.mobilebanking.model.requestresponse.CesChallengeRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.ChallengeQuestionService;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;
import com.dalvenia.mobilebanking.util.ErrorUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.List;

public class PendingActionChallengeFragment extends PendingActionScrollViewBaseFragment implements TextWatcher {

    @SaveInstance
    private List<CesSecurityQuestion> challengeQuestions;

    @AndroidView
    private TextView infoHeaderTextView;

    @AndroidView
    private EditText question1AnswerTextField;

    @AndroidView
    private EditText question2AnswerTextField;

    @AndroidView
    private TextView question1TextView;

    @AndroidView
    private TextView question2TextView;

    @AndroidView
    private TextView sectionHeaderTextView;

    @Override
    public int scrollableContentResource() {
        return R.layout.pending_action_challenge_fragment;
    }

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        // Only the label changes. The click handling installed by the base fragment still decides
        // between leaving directly and declining first.
        listener.getLogOutButton().setText(StringUtil.encode("CANCEL"));
        challengeQuestions = PendingActionManager.getInstance().getChallengeQuestions();

        question1AnswerTextField.setHint(StringUtil.encode("Answer"));
        question2AnswerTextField.setHint(StringUtil.encode("Answer"));

        // At least two questions are needed because only indexes 0 and 1 are shown and answered. A
        // list of three still passes, but the third question is sent with no answer set by this
        // screen.
        if (challengeQuestions != null && challengeQuestions.size() >= 2) {
            infoHeaderTextView.setText(StringUtil.encode("Answer the following questions to help us verify your identity."));
            sectionHeaderTextView.setText(StringUtil.encode("SECURITY QUESTIONS"));
            listener.getTitleTextView().setText(StringUtil.encode("Challenge"));
            listener.getNextButton().setText(StringUtil.encode("NEXT"));
            listener.getNextButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseFragmentActivity) getActivity()).lockUI();
                    new ChallengeTask().execute();
                }
            });
            question1TextView.setText(challengeQuestions.get(0).getQuestionText());
            question2TextView.setText(challengeQuestions.get(1).getQuestionText());
            question1AnswerTextField.addTextChangedListener(this);
            question2AnswerTextField.addTextChangedListener(this);
            // Sets the initial enabled state, since the text listeners above fire only on later
            // edits.
            checkEnableNextButton();
        } else {
            // In this branch the Next button keeps whatever label and click handler it already
            // had.
            ErrorUtil.showMessageForError(new Exception("You are being challenged by the server, however no challenge questions were found."));
            question1TextView.setText("");
            question2TextView.setText("");
        }
    }

    // TextWatcher Implementation
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        checkEnableNextButton();
    }

    //Methods

    private void checkEnableNextButton() {
        // Only length is checked. For example, answers "blue" and "" leave the button disabled,
        // while a single space counts as an answer.
        boolean questionsAnswered = question1AnswerTextField.getText().toString().length() > 0
                                        && question2AnswerTextField.getText().toString().length() > 0;
        listener.getNextButton().setEnabled(questionsAnswered);
    }

    private class ChallengeTask extends PendingActionNetworkTask {

        private ServicesCommunicator communicator;
        private String answer1;
        private String answer2;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The answers are copied to strings before the task runs, so the network step reads no
            // views.
            answer1 = question1AnswerTextField.getText().toString();
            answer2 = question2AnswerTextField.getText().toString();
        }

        @Override
        protected CesResponse doNetworkInBackground(Void... voids) throws Exception {
            CesChallengeRequest request = new CesChallengeRequest();
            // The answers are written into the question objects of the list itself, and the whole
            // list is then placed in the request.
            challengeQuestions.get(0).setAnswerText(answer1);
            challengeQuestions.get(1).setAnswerText(answer2);
            request.setChallengeQuestions(challengeQuestions);

            ChallengeQuestionService service = new ChallengeQuestionService();
            CesResponse response = service.answerChallengeQuestionsWithRequest(request);
            // Stored for getServicesCommunicator, which the base task calls on success to build
            // the completion bundle.
            communicator = service.getServicesCommunicator();
            return response;
        }

        @Override
        protected ServicesCommunicator getServicesCommunicator() {
            return communicator;
        }

        @Override
        protected void onCancelled() {
            // Adds nothing to the base. After a failed submit the UI is unlocked and the typed
            // answers stay in the fields for another try.
            super.onCancelled();
        }
    }

}
