/*
 * Collects a new password for a pending action and enables the shared next button only while both
 * fields match and hold 6 to 12 characters. Each text change in either field re-runs that check
 * through afterTextChanged. A click locks the UI and runs PasswordRequestTask, which reads the
 * password on the UI thread and sends it in the background.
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
import com.dalvenia.mobilebanking.model.requestresponse.PasswordCreateRequest;
import com.dalvenia.mobilebanking.network.UserProfileService;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;
import com.dalvenia.mobilebanking.util.StringUtil;

public class PendingActionPasswordFragment extends PendingActionScrollViewBaseFragment implements TextWatcher
{

   @AndroidView
   private TextView infoHeaderTextView;

   @AndroidView
   private TextView infoFooterTextView;

   @AndroidView
   private EditText newPasswordTextField;

   @AndroidView
   private EditText confirmNewPasswordTextField;

   /**
    * Cached from the listener in afterAutowire because afterTextChanged, which runs on every edit,
    * needs it.
    */
   private TextView nextButton;

   @Override
   public int scrollableContentResource()
   {
      // Layout for this fragment's own fields, placed inside the base class's scrollable area.
      return R.layout.pending_action_password_fragment;
   }

   @Override
   protected void afterAutowire(Bundle savedInstanceState)
   {
      /* When no footer text is defined, encode returns the key itself; show an empty footer then. */
      String footerTextKey = "NEW_USER_PASSWORD_FOOTER";

      String footerText = StringUtil.encode(footerTextKey);
      if (footerText.equals(footerTextKey))
      {
         footerText = "";
      }
      infoFooterTextView.setText(StringUtil.encode(footerText));
      infoHeaderTextView.setText(StringUtil.encode("Create a 6-12 character password to use on our mobile app and 53.com Internet Banking website."));
      newPasswordTextField.setHint(StringUtil.encode("New Password"));
      confirmNewPasswordTextField.setHint(StringUtil.encode("Confirm Password"));

      listener.getTitleTextView().setText(StringUtil.encode("Password"));

      nextButton = listener.getNextButton();
      nextButton.setText(StringUtil.encode("NEXT"));
      nextButton.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            ((BaseFragmentActivity)getActivity()).lockUI();
            // The UI stays locked during the request; the task's onCancelled unlocks it.
            new PasswordRequestTask().execute();
         }
      });

      nextButton.setEnabled(isValidPassword());
      newPasswordTextField.addTextChangedListener(this);
      confirmNewPasswordTextField.addTextChangedListener(this);
      // Passing null does no harm because afterTextChanged ignores its argument and re-evaluates
      // both fields.
      afterTextChanged(null);
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {}

   @Override
   public void afterTextChanged(Editable s)
   {
      nextButton.setEnabled(isValidPassword());
   }

   /**
    * Compares the raw text: "abc123" in both fields passes, a 13-character entry fails, and two
    * 8-character entries that differ in one character fail. Length counts UTF-16 chars.
    */
   private boolean isValidPassword()
   {
      String newPassText = newPasswordTextField.getText().toString();
      return (newPassText.length() >= 6 && newPassText.length() <= 12)
              && newPassText.equals(confirmNewPasswordTextField.getText().toString());
   }

   /**
    * Overrides getServicesCommunicator to expose the communicator captured during the request.
    */
   private class PasswordRequestTask extends PendingActionBaseFragment.PendingActionNetworkTask {
      private String newPassword;
      private ServicesCommunicator communicator;

      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         // Read in onPreExecute, on the UI thread, so the background step never touches the view.
         newPassword = newPasswordTextField.getText().toString();
      }

      @Override
      protected CesResponse doNetworkInBackground(Void... params) throws Exception {
         PasswordCreateRequest request = new PasswordCreateRequest();
         request.setNewPassword(newPassword);

         UserProfileService service = new UserProfileService();

         CesResponse response = service.createUserProfilePasswordWithRequest(request);

         // Taken only after the call returns; if the call throws, it stays null.
         communicator = service.getServicesCommunicator();

         return response;
      }

      @Override
      protected ServicesCommunicator getServicesCommunicator() {
         return communicator;
      }

      @Override
      protected void onCancelled() {
         // Releases the lock the next button took when the task is cancelled.
         super.onCancelled();

         ((BaseFragmentActivity)getActivity()).unlockUI();
      }
   }
}
