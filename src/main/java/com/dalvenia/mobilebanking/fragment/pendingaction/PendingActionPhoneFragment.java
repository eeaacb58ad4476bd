/*
 * Collects a security phone number with an optional extension and type, and reformats the number
 * as it is typed. afterTextChanged strips non-digits, caps them at 15, asks StringUtil for a
 * formatted form and writes it back with the cursor at the end. mSelfChange guards that write,
 * because setting the field fires the same watcher again. The next button stays enabled only while
 * StringUtil accepts the shown number. A click locks the UI and runs PhoneTask, which builds the
 * request from the fields on the UI thread and sends it in the background.
 */
package com.dalvenia.mobilebanking.fragment.pendingaction;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.model.CesPhoneNumber;
import com.dalvenia.mobilebanking.model.PhoneNumberType;
import com.dalvenia.mobilebanking.model.requestresponse.CesRecollectRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.ChallengeQuestionService;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PendingActionPhoneFragment extends PendingActionScrollViewBaseFragment implements TextWatcher
{

   @AndroidView
   private TextView infoHeaderTextView;

   @AndroidView
   private EditText phoneNumberTextField;

   @AndroidView
   private EditText extNumberTextField;

   @AndroidView
   private Spinner typeSpinner;

   @AndroidView( R.id.phoneHeaderTextView )
   private TextView phoneHeader;

   /**
    * Spinner position, kept across instance state; the adapter lists PhoneNumberType.values() in
    * declaration order, so each constant's ordinal equals its position.
    */
   @SaveInstance
   private int selectedSpinner = PhoneNumberType.MOBILE.ordinal();

   /**
    * True only while this class rewrites the field itself, so the nested afterTextChanged call
    * returns without formatting again.
    */
   private boolean mSelfChange = false;

   @Override
   public int scrollableContentResource()
   {
      return R.layout.pending_action_phone_fragment;
   }

   @Override
   protected void afterAutowire(Bundle savedInstanceState)
   {
      infoHeaderTextView.setText(StringUtil.encode("Enter your phone number so we can call you if we detect any unusual or fraudulent activity."));
      phoneNumberTextField.setHint(StringUtil.encode("Phone Number"));
      extNumberTextField.setHint("Extension");

      phoneHeader.setText(StringUtil.encode("SECURITY PHONE NUMBER"));
      ArrayAdapter<PhoneNumberType> spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, PhoneNumberType.values());
      typeSpinner.setAdapter(spinnerAdapter);
      // Restores the saved position; on a fresh start this selects MOBILE.
      typeSpinner.setSelection(selectedSpinner);

      // Only the number field is watched; the extension and type are read once, when the request
      // is built.
      phoneNumberTextField.addTextChangedListener(this);

      listener.getTitleTextView().setText(StringUtil.encode("Phone Number"));
      // Sets the starting state from any text already in the field, before the first edit fires
      // the watcher.
      listener.getNextButton().setEnabled(StringUtil.isValidPhoneNumber(phoneNumberTextField.getText().toString()));
      listener.getNextButton().setText(StringUtil.encode("NEXT"));
      listener.getNextButton().setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v)
         {
            ((BaseFragmentActivity)getActivity()).lockUI();
            new PhoneTask().execute();
         }
      });
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after)
   {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count)
   {

   }

   @Override
   public void afterTextChanged(Editable s)
   {
      if (!mSelfChange)
      {
         String rawPhoneNumber = s.toString();
         // "(123) 456-7890" becomes "1234567890"; non-digit characters are dropped before counting
         // and formatting.
         String digitsOnly = rawPhoneNumber.replaceAll("[^\\d]", "");

         // Beyond 15 digits, the text is cut to its first 15 digits, whatever the cursor
         // position. For example, 16 digits typed leave the first 15.
         if (digitsOnly.length() > 15)
         {
            String formattedTruncated = StringUtil.formatPhoneNumber(digitsOnly.substring(0, 15));
            // When the formatter returns null for the 15 digits, the bare digits are written
            // instead.
            rawPhoneNumber = formattedTruncated != null ? formattedTruncated : digitsOnly.substring(0, 15);
            mSelfChange = true;
            phoneNumberTextField.setText(rawPhoneNumber);

            int pos = phoneNumberTextField.getText().length();
            // Moves the cursor to the end, since the rewritten text can differ in length from what
            // was typed.
            phoneNumberTextField.setSelection(pos);
            mSelfChange = false;

            listener.getNextButton().setEnabled(StringUtil.isValidPhoneNumber(phoneNumberTextField.getText().toString()));
         }
         else
         {
            String formattedPhone = StringUtil.formatPhoneNumber(digitsOnly);

            // A null result leaves the text exactly as typed, non-digit characters included.
            if (formattedPhone != null)
            {
               mSelfChange = true;
               phoneNumberTextField.setText(formattedPhone);

               int pos = phoneNumberTextField.getText().length();
               phoneNumberTextField.setSelection(pos);
               mSelfChange = false;
            }

            // Re-checked on every edit against the field's current text, whether or not it was
            // reformatted.
            listener.getNextButton().setEnabled(StringUtil.isValidPhoneNumber(phoneNumberTextField.getText().toString()));
         }
      }
   }

   private CesPhoneNumber marshallPhoneNumber()
   {
      // The extension is stored as typed, possibly empty, and the type is the spinner's current
      // PhoneNumberType.
      CesPhoneNumber cesPhoneNumber = StringUtil.marshallPhoneNumber(phoneNumberTextField.getText().toString());
      cesPhoneNumber.setExtension(extNumberTextField.getText().toString());
      cesPhoneNumber.setType((PhoneNumberType)typeSpinner.getSelectedItem());
      return cesPhoneNumber;
   }

   private class PhoneTask extends PendingActionBaseFragment.PendingActionNetworkTask {
      private CesPhoneNumber phoneNumber;
      private ServicesCommunicator communicator;

      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         // Built in onPreExecute on the UI thread so that the background step reads no views.
         phoneNumber = marshallPhoneNumber();
      }

      @Override
      protected CesResponse doNetworkInBackground(Void... params) throws Exception {
         CesRecollectRequest request = new CesRecollectRequest();
         List<CesPhoneNumber> phoneNumbers = new ArrayList<>();
         phoneNumbers.add(phoneNumber);
         // The request carries a one-element list holding only this number.
         request.setPhoneNumbers(phoneNumbers);

         ChallengeQuestionService service = new ChallengeQuestionService();

         CesResponse response = service.setPhoneNumberWithRequest(request);

         // Set only after the call returns; a throwing call leaves it null.
         communicator = service.getServicesCommunicator();

         return response;
      }

      @Override
      protected ServicesCommunicator getServicesCommunicator() {
         return communicator;
      }

      @Override
      protected void onCancelled() {
         // Undoes the lockUI from the next button click when the task is cancelled.
         super.onCancelled();
         ((BaseFragmentActivity)getActivity()).unlockUI();
      }
   }
}
