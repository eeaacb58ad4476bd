/*
 * Collects a new phone number to call from, reformats it as the user types, and passes it to the
 * hosting activity through CallCustomerServiceListener together with the save toggle's choice.
 * afterAutowire sets the texts, listeners and starting button states. After that, afterTextChanged
 * keeps the formatting, the Continue button's enabled state and the clear button's visibility in
 * step with the field on every edit.
 */
package com.dalvenia.mobilebanking.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.listener.CallCustomerServiceListener;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.widget.SaveUserToggle;

@AndroidLayout(R.layout.enter_customer_phone_number_fragment)
public class EnterCallPhoneNumberFragment extends BaseFragment implements TextWatcher {

    @AndroidView
    private TextView descriptionText,
                    disclosuresText;

    @AndroidView
    private EditText phoneNumberField;

    @AndroidView
    private View phoneNumberClearButton;

    @AndroidView
    private Button continueButton;

    @AndroidView
    private SaveUserToggle savePhoneToggle;

    /**
     * True only while afterTextChanged writes the formatted text back, so the text change caused
     * by that write is ignored rather than formatted again.
     */
    private boolean isFormattingText;

    private CallCustomerServiceListener listener;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        // The hosting activity must implement CallCustomerServiceListener, or this cast throws
        // ClassCastException.
        listener = (CallCustomerServiceListener) getActivity();

        String description = StringUtil.encode("Please enter a phone number where you can be reached when using mobile banking. This number will ONLY be used " + //
                "to verify your identity - this will NOT update our bank records or be used for marketing.");
        descriptionText.setText(description);

        SpannableString content = new SpannableString(StringUtil.encode("Disclosures"));
        // The span covers the whole text, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        disclosuresText.setText(content);
        disclosuresText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Toast.makeText(getActivity(), "TODO", Toast.LENGTH_SHORT).show();
            }
        });

        phoneNumberField.setHint(StringUtil.encode("Phone Number"));
        phoneNumberField.addTextChangedListener(this);

        continueButton.setText(StringUtil.encode("Continue"));
        // No edit has happened yet, so the starting state is set here directly: Continue is
        // enabled only if the field already holds a valid number.
        continueButton.setEnabled(StringUtil.isValidPhoneNumber(phoneNumberField.getText().toString()));
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Sends the field text as it stands after formatting, along with whether the
                // toggle asks for the number to be saved.
                listener.dialWithNumber(phoneNumberField.getText().toString(), savePhoneToggle.shouldSaveUsername());
            }
        });
        // Sets the toggle's starting state without animation.
        savePhoneToggle.slideLeftAnimated(false);
        savePhoneToggle.setSaveUsernameUnselectedAnimated(false);

        // Sets the clear button's starting visibility; after this, afterTextChanged keeps it up to
        // date.
        showHideClearButton();
        phoneNumberClearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clearing the field fires afterTextChanged, which hides this button and checks
                // Continue again against the empty text.
                phoneNumberField.setText("");
            }
        });

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    public void afterTextChanged(Editable s) {
        if (!isFormattingText) {
            String phone = phoneNumberField.getText().toString();

            // A null result means the text is left exactly as typed.
            String formatted = StringUtil.formatPhoneNumber(phone);
            if (formatted != null) {
                isFormattingText = true;
                // setText calls afterTextChanged again; the flag turns that nested call into a
                // no-op and so prevents endless recursion.
                phoneNumberField.setText(formatted);
                int position = phoneNumberField.getText().length();
                // Puts the cursor after the last character, so typing continues at the end of the
                // reformatted text.
                phoneNumberField.setSelection(position);
                isFormattingText = false;
            }

            // Validity is checked on the field's current text, which is the formatted version when
            // formatting took place.
            continueButton.setEnabled(StringUtil.isValidPhoneNumber(phoneNumberField.getText().toString()));

            showHideClearButton();
        }
    }

    /**
     * Hides the clear button if there is no text in the phone field.
     * Displays the clear button if there is text in the phone field.
     */
    private void showHideClearButton() {
        // Any character at all, including a space, makes the button visible.
        if (phoneNumberField.getText().toString().length() > 0) {
            phoneNumberClearButton.setVisibility(View.VISIBLE);
        } else {
            phoneNumberClearButton.setVisibility(View.GONE);
        }
    }
}
