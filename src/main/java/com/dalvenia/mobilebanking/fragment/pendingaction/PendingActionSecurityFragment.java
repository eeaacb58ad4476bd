/*
 * Collects three security questions with their answers as one step of the pending-action flow,
 * then submits them. At setup it fetches one candidate question list per row from
 * PendingActionManager. Tapping a row's button opens SecurityQuestionSelectionActivity with that
 * row's list, and the chosen question comes back through onActivityResult keyed by request codes 1
 * to 3. updateView shows an answer field once its row has a question and moves focus to the row
 * just filled, while every text edit re-checks whether Next may be enabled. Next locks the UI and
 * runs SecurityTask, which sends the three questions with their answers through
 * ChallengeQuestionService.
 */
package com.dalvenia.mobilebanking.fragment.pendingaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.activity.SecurityQuestionSelectionActivity;
import com.dalvenia.mobilebanking.manager.PendingActionManager;
import com.dalvenia.mobilebanking.model.CesSecurityQuestion;
import com.dalvenia.mobilebanking.model.requestresponse.CesRecollectRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.ChallengeQuestionService;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PendingActionSecurityFragment extends PendingActionScrollViewBaseFragment implements
        TextWatcher, View.OnFocusChangeListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult matches them to decide
     * which of q1, q2 or q3 receives the returned question.
     */
    public static final int ResultQ1 = 1;
    public static final int ResultQ2 = 2;
    public static final int ResultQ3 = 3;

    /**
     * One candidate list per row, indexed 0 to 2 by the position argument of presentQuestions, so
     * the result of getRandomQuestions needs at least three entries.
     */
    private List<List<CesSecurityQuestion>> possibleQuestionsLists;

    @AndroidView
    private TextView infoHeaderTextView;
    @AndroidView
    private TextView sectionHeaderTextView;
    @AndroidView
    private Button question1Button, question2Button, question3Button;
    @AndroidView
    private EditText answer1TextField, answer2TextField, answer3TextField;

    /**
     * Row from 1 to 3 whose answer field should take focus on the next updateView, which resets it
     * to -1 afterwards; the initial 0 matches no case, so the first updateView moves no focus.
     */
    private int questionAnswerRowNum;

    /**
     * Null means the row has no question yet, which hides that row's answer field and keeps Next
     * disabled.
     */
    @SaveInstance
    private CesSecurityQuestion q1, q2, q3;

    @Override
    public int scrollableContentResource() {
        return R.layout.pending_action_security_fragment;
    }

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {

        // Fetched once here; all three pickers read from this same result.
        possibleQuestionsLists = PendingActionManager.getInstance().getRandomQuestions();

        listener.getTitleTextView().setText(StringUtil.encode("Security Questions"));
        listener.getNextButton().setText(StringUtil.encode("NEXT"));
        // The UI is locked before the task starts, and the task reads the answer fields in its
        // onPreExecute.
        listener.getNextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseFragmentActivity)getActivity()).lockUI();
                new SecurityTask().execute();
            }
        });
        infoHeaderTextView.setText(StringUtil.encode("Select and answer 3 security questions as another way we can verify your identity. Periodically you may be asked to update these questions."));
        sectionHeaderTextView.setText(StringUtil.encode("SECURITY QUESTIONS"));

        question1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button passes its current pick, which may be null, its zero-based list
                // index and its row's request code.
                presentQuestions(q1,0,ResultQ1);
            }
        });
        question2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentQuestions(q2,1,ResultQ2);
            }
        });
        question3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentQuestions(q3,2,ResultQ3);
            }
        });

        updateView();

        answer1TextField.addTextChangedListener(this);
        answer2TextField.addTextChangedListener(this);
        answer3TextField.addTextChangedListener(this);

        answer1TextField.setOnFocusChangeListener(this);
        answer2TextField.setOnFocusChangeListener(this);
        answer3TextField.setOnFocusChangeListener(this);

        // Sets the starting enabled state, since afterTextChanged only runs on later edits.
        checkEnableNextButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the row's question unchanged; on RESULT_OK the intent is
        // expected to carry the question under "answer".
        if(resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            CesSecurityQuestion question = (CesSecurityQuestion) bundle.getSerializable("answer");
            // Example: request code 2 stores into q2 and sets row 2, so updateView shows
            // answer2TextField and focuses it; an unmatched code changes nothing, but updateView
            // still runs.
            switch(requestCode) {
                case ResultQ1:
                    q1 = question;
                    questionAnswerRowNum = 1;
                    break;
                case ResultQ2:
                    q2 = question;
                    questionAnswerRowNum = 2;
                    break;
                case ResultQ3:
                    q3 = question;
                    questionAnswerRowNum = 3;
                    break;
            }

            updateView();

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit in any of the three answer fields re-evaluates the Next button.
        checkEnableNextButton();
    }

    /**
     * Next is enabled only when all three questions are chosen and each answer has at least 3
     * characters; e.g. answers "dog", "ab" and "cat" keep it disabled because "ab" has length 2.
     */
    private void checkEnableNextButton() {

        boolean enabled = true;

        if(q1 == null || q2 == null || q3 == null)
            enabled = false;


        if(
                answer1TextField.getText().toString().length() < 3 ||
                        answer2TextField.getText().toString().length() < 3 ||
                        answer3TextField.getText().toString().length() < 3
          )
            enabled = false;

        listener.getNextButton().setEnabled(enabled);
    }

    /**
     * The current pick goes under "question" only when set, the row's candidate list under
     * "questions", plus the host's progress total and current step.
     */
    private void presentQuestions(CesSecurityQuestion theQuestion, int position, int result) {

        Intent intent = new Intent(getActivity(), SecurityQuestionSelectionActivity.class);

        if(theQuestion != null)
            intent.putExtra("question",theQuestion);

        // The cast requires the stored list to be Serializable, otherwise a ClassCastException is
        // thrown here.
        Serializable questionSerializable = (Serializable) possibleQuestionsLists.get(position);

        intent.putExtra("questions", questionSerializable);

        intent.putExtra("prog_total_key",listener.getProgressTotalSteps());
        intent.putExtra("prog_current_key",listener.getProgressCurrentStep());

        startActivityForResult(intent, result);
    }

    /**
     * For each row, a chosen question puts its text on the button and shows the answer field;
     * otherwise the button gets its placeholder label and the field is hidden.
     */
    private void updateView() {

        if(q1 != null) {
            question1Button.setText(q1.getQuestionText());
            answer1TextField.setVisibility(View.VISIBLE);
        } else {
            answer1TextField.setVisibility(View.GONE);
            question1Button.setText(StringUtil.encode("Question 1"));

        }

        if(q2 != null) {
            question2Button.setText(q2.getQuestionText());
            answer2TextField.setVisibility(View.VISIBLE);
        } else {
            answer2TextField.setVisibility(View.GONE);
            question2Button.setText(StringUtil.encode("Question 2"));

        }

        if(q3 != null) {
            question3Button.setText(q3.getQuestionText());
            answer3TextField.setVisibility(View.VISIBLE);
        } else {
            answer3TextField.setVisibility(View.GONE);
            question3Button.setText(StringUtil.encode("Question 3"));

        }

        // -1 means no pending focus move; after a pick, focus goes to that row's answer and is
        // cleared from the other two, then the marker is reset so later calls leave focus alone.
        if(questionAnswerRowNum != -1) {

            switch(questionAnswerRowNum) {
                case 1:
                    answer1TextField.requestFocus();
                    answer2TextField.clearFocus();
                    answer3TextField.clearFocus();
                    break;
                case 2:
                    answer1TextField.clearFocus();
                    answer2TextField.requestFocus();
                    answer3TextField.clearFocus();
                    break;
                case 3:
                    answer1TextField.clearFocus();
                    answer2TextField.clearFocus();
                    answer3TextField.requestFocus();
                    break;
            }

            questionAnswerRowNum = -1;
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused answer field forces the soft keyboard visible; onPause sets the mode back to
        // unspecified so the setting does not outlast this screen.
        if(hasFocus) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
    }

    /**
     * Submits the answers; getServicesCommunicator hands the service's communicator to
     * PendingActionNetworkTask once the call has been made.
     */
    private class SecurityTask extends PendingActionNetworkTask {
        private ServicesCommunicator communicator;

        private String answer1, answer2, answer3;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            answer1 = answer1TextField.getText().toString();
            answer2 = answer2TextField.getText().toString();
            answer3 = answer3TextField.getText().toString();
        }

        @Override
        protected CesResponse doNetworkInBackground(Void... params) throws Exception {

            // The answers are written into the q1, q2 and q3 objects themselves, and the list
            // keeps row order 1, 2, 3.
            CesRecollectRequest request = new CesRecollectRequest();

            CesSecurityQuestion question1 = q1;

            question1.setAnswerText(answer1);

            CesSecurityQuestion question2 = q2;

            question2.setAnswerText(answer2);

            CesSecurityQuestion question3 = q3;

            question3.setAnswerText(answer3);

            List<CesSecurityQuestion> answers = new ArrayList<CesSecurityQuestion>();

            answers.add(question1);
            answers.add(question2);
            answers.add(question3);

            request.setAnswers(answers);

            // send it to the back end service

            ChallengeQuestionService service = new ChallengeQuestionService();

            CesResponse response = service.setChallengeQuestionsWithRequest(request);

            // Captured only after the call, so getServicesCommunicator returns null until the
            // request has run.
            communicator = service.getServicesCommunicator();

            return response;

        }

        @Override
        protected ServicesCommunicator getServicesCommunicator() {
            return communicator;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

}
