/*
 * Edits two profile values: a device nickname kept locally through DeviceNicknameManager, and an
 * email address read from and written to the server through UserProfileService. On start the
 * nickname is read at once and the email is fetched in the background, and each value becomes a
 * baseline for detecting edits. Every text change re-decides whether Save is enabled: at least one
 * field must differ from its baseline and both fields must be valid. Saving writes the nickname
 * immediately and sends the email update if needed. The shared done task closes the activity once
 * outstandingOperations is back to zero.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.manager.DeviceNicknameManager;
import com.dalvenia.mobilebanking.model.requestresponse.CesEmailResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.model.requestresponse.EmailUpdateRequest;
import com.dalvenia.mobilebanking.network.UserProfileService;
import com.dalvenia.mobilebanking.task.AsyncTask;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.activity_user_profile)
public class UserProfileActivity extends BaseFragmentActivity implements TextWatcher{

    @AndroidView private TextView titleTextView;
    
    @AndroidView private TextView nickNameTextLabel;
    @AndroidView private EditText nickNameTextField;

    @AndroidView private TextView emailTextLabel;
    @AndroidView private EditText emailTextField;
    
    @AndroidView private TextView saveButton;
    @AndroidView private TextView cancelButton;
    
    /**
     * Baselines for change detection. initialEmail stays "" until the fetch succeeds, so before
     * then an empty email field counts as unchanged.
     */
    private String initialNickName = "";
    private String initialEmail = "";
    /**
     * Number of email updates in flight. It is raised in onPreExecute and lowered only when a
     * non-null result arrives.
     */
    private int outstandingOperations = 0;
    /**
     * Shared completion step, run either directly by saveUserProfile or as the email task's
     * callback. Its background step does nothing, and its post step toasts and finishes only when
     * no update is outstanding.
     */
    private AsyncTask<Void, Void, Void> done = new AsyncTask<Void, Void, Void>() {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (outstandingOperations <= 0) {
                Toast.makeText(UserProfileActivity.this, 
                        StringUtil.encode("User Profile Updated"), 
                        Toast.LENGTH_SHORT).show();
                UserProfileActivity.this.finish();
            }
        }
    };
    
    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        
        titleTextView.setText(StringUtil.encode("User Profile"));
        
        nickNameTextLabel.setText(StringUtil.encode("Device Nickname"));
        emailTextLabel.setText(StringUtil.encode("Email"));

        cancelButton.setClickable(true);
        
        saveButton.setClickable(true);
        // Save stays disabled until afterTextChanged finds a valid change.
        saveButton.setEnabled(false);
        saveButton.setText(StringUtil.encode("SAVE"));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserProfile();
            }
        });
        
        cancelButton.setText(StringUtil.encode("CANCEL"));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nickNameTextField.setHint(StringUtil.encode("A name for this device"));
        // The watcher is registered before setText, so the initial text also fires
        // afterTextChanged. Because initialNickName is assigned first, the field matches its
        // baseline and Save stays disabled.
        nickNameTextField.addTextChangedListener(this);
        initialNickName = DeviceNicknameManager.getDeviceNickname();
        nickNameTextField.setText(initialNickName);

        emailTextField.setHint(StringUtil.encode("user@sample.com"));
        emailTextField.addTextChangedListener(this);
        // The email field stays empty until the asynchronous fetch fills it.
        getUserEmail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // For example, with baseline nickname "Phone", typing "   " counts as a change, but
        // validateNickname returns false, so Save stays disabled.
        boolean saveShouldBeEnabled = false;
        if (hasAnyFieldChanged()) {
            saveShouldBeEnabled = areAllFieldsValid();        
        }
        saveButton.setEnabled(saveShouldBeEnabled);
        
    }

    private boolean hasAnyFieldChanged() {
        boolean result = hasNicknamechanged() || hasEmailchanged();
        return result;
    }

    private boolean areAllFieldsValid() {
        boolean result = validateNickname() && validateEmail();
        return result;
    }

    private boolean hasNicknamechanged() {
        String nickname = nickNameTextField.getText().toString();
        // A null baseline is treated as unchanged.
        boolean result = initialNickName != null && !initialNickName.equals(nickname);
        return result;
    }

    private boolean hasEmailchanged() {
        String email = emailTextField.getText().toString();
        boolean result = initialEmail != null && !initialEmail.equals(email);
        return result;
    }

    private boolean validateNickname() {
        String nickname = nickNameTextField.getText().toString();
        boolean notEmpty = !nickname.trim().equals("");
        // A blank nickname passes only when it equals the baseline, that is, when it is unchanged.
        boolean result = notEmpty || initialNickName.equals(nickname);
        return result;
    }
    
    private boolean validateEmail() {
        String email = emailTextField.getText().toString();
        boolean validEmailAddress = StringUtil.isValidEmail(email);
        boolean isNewEmail = !initialEmail.equals(email);
        // An unchanged email passes even if it is not a valid address, so an untouched stored
        // value never blocks saving the nickname.
        boolean result = validEmailAddress || !isNewEmail;
        return result;
    }

    private void saveUserProfile() {
        AsyncTask<Void, Void, Void> checkIfDone = done;
        // The nickname is saved locally at once; done runs here only when no email request will
        // follow.
        if (hasNicknamechanged() && validateNickname()) {
            String nickname = nickNameTextField.getText().toString();
            DeviceNicknameManager.saveDeviceNickname(nickname);
            // If both fields changed, done is not run here. The email task runs it through
            // checkIfDone after the update succeeds.
            if (!(hasEmailchanged() && validateEmail())) {
                done.execute();
            }
        }
        // Checked independently of the nickname branch, so an email-only change also reaches
        // saveUserEmail.
        if (hasEmailchanged() && validateEmail()) {
            saveUserEmail(checkIfDone);            
        }
    }
    
    private void getUserEmail() {
        NetworkAsyncTask<Void,Void,CesEmailResponse> getUserEmailTask = new NetworkAsyncTask<Void, Void ,CesEmailResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                lockUI();
            }

            @Override
            protected CesEmailResponse doNetworkInBackground(Void... voids) throws Exception {
                UserProfileService service = new UserProfileService();
                return service.getUserEmail();
            }

            @Override
            protected void onPostNetworkExecute(NetworkResponse<CesEmailResponse> networkResponse) {
                super.onPostNetworkExecute(networkResponse);
                unlockUI();
                // On failure or an empty result, initialEmail stays "" and the field keeps its
                // current text.
                if (networkResponse != null && networkResponse.getResult() != null) {
                    initialEmail = networkResponse.getResult().getEmail();
                    emailTextField.setText(initialEmail);
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                unlockUI();
            }
        };
        
        getUserEmailTask.execute();
    }

    private void saveUserEmail(final AsyncTask<Void, Void, Void> callback) {
        NetworkAsyncTask<Void,Void,CesResponse> updateUserEmailTask = new NetworkAsyncTask<Void, Void ,CesResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                lockUI();
                // Counted in onPreExecute so that done cannot finish the activity while this
                // update is pending.
                outstandingOperations++;
            }

            @Override
            protected CesResponse doNetworkInBackground(Void... voids) throws Exception {
                EmailUpdateRequest request = new EmailUpdateRequest();
                request.setEmail(emailTextField.getText().toString());
                UserProfileService service = new UserProfileService();
                return service.updateUserProfileEmailWithRequest(request);
            }

            @Override
            protected void onPostNetworkExecute(NetworkResponse<CesResponse> networkResponse) {
                super.onPostNetworkExecute(networkResponse);
                unlockUI();
                // A null result counts as failure: the UI is unlocked but the counter stays raised
                // and the callback is skipped, so the activity stays open.
                if (networkResponse != null && networkResponse.getResult() != null) {
                    outstandingOperations--;
                    callback.execute();
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                unlockUI();
            }
        };
        
        updateUserEmailTask.execute();
    }
}
