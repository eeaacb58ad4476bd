/*
 * Collects an email address for the pending action and submits it through UserProfileService. The
 * Next button follows StringUtil.isValidEmail on every edit and on resume, so it is enabled only
 * for text that passes that check. A click locks the UI and runs PasswordRequestTask, whose
 * completion handling comes from PendingActionNetworkTask.
 */
package com.dalvenia.mobilebanking.fragment.pendingaction;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.model.requestresponse.EmailCreateRequest;
import com.dalvenia.mobilebanking.network.UserProfileService;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;
import com.dalvenia.mobilebanking.util.StringUtil;

public class PendingActionEmailFragment extends PendingActionScrollViewBaseFragment implements TextWatcher {

    @AndroidView
    private EditText emailTextField;

    @AndroidView
    private TextView infoHeaderTextView;

    @AndroidView
    private TextView infoFooterTextView;

    @Override
    public int scrollableContentResource() {
        return R.layout.pending_action_email_fragment;
    }

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {

        infoHeaderTextView.setText(StringUtil.encode("Provide your email so we can communicate with you about your accounts. We will not share your email with third parties."));
        emailTextField.setHint(StringUtil.encode("user@sample.com"));

        // Starts disabled until the first validation enables it.
        listener.getNextButton().setEnabled(false);

        listener.getNextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseFragmentActivity) getActivity()).lockUI();
                final PasswordRequestTask task = new PasswordRequestTask();
                Void[] voids = {};
                // An empty array is passed explicitly; doNetworkInBackground ignores its
                // arguments.
                task.execute(voids);
            }
        });

        listener.getNextButton().setText(StringUtil.encode("NEXT"));
        listener.getTitleTextView().setText(StringUtil.encode("Email Address"));

        emailTextField.addTextChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Next button belongs to the host and other screens may change it, so its state is
        // recomputed from the field whenever this screen resumes.
        validateEmail();
    }

    // TextWatcher Implementation

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        validateEmail();
    }

    //Methods
    private void validateEmail() {
        boolean emailValid = StringUtil.isValidEmail(emailTextField.getText().toString());
        // An empty or failing address disables the button, so a submit can only start from text
        // that passed the check.
        listener.getNextButton().setEnabled(emailValid);
    }

    private class PasswordRequestTask extends PendingActionNetworkTask {

        private ServicesCommunicator communicator;

        private String email;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Read in onPreExecute so the network step uses a plain string rather than the view.
            email = emailTextField.getText().toString();
        }

        protected CesResponse doNetworkInBackground(Void... voids) throws Exception {
            EmailCreateRequest request = new EmailCreateRequest();
            request.setEmail(email);

            UserProfileService service = new UserProfileService();
            CesResponse response = service.createUserProfileEmailWithRequest(request);
            // Kept for the bundle the base task builds on success. With no onCancelled override
            // here, a failed request only unlocks the UI and leaves the typed email in place for
            // another try.
            communicator = service.getServicesCommunicator();
            return response;
        }

        @Override
        protected ServicesCommunicator getServicesCommunicator() {
            return communicator;
        }
    }

}
