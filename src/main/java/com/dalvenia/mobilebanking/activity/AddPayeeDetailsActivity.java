/*
 * Collects the details needed to add a bill-pay payee chosen on the search screen, then submits
 * them. The GlobalPayee passed under PAYEE_KEY supplies the name and a CesPayeeType. That type
 * decides which sections are shown and which fields validateFields requires before the ADD button
 * is enabled. ADD builds a CesPayee from the fields and runs an AddPayeeTask fragment, and the
 * task callbacks lock and unlock the UI. A success returns the new payee to the caller. Certain
 * server errors instead raise the type one step, from two to three to six factors, so the user can
 * enter more details and retry.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.CesAddress;
import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.model.CesPayeeType;
import com.dalvenia.mobilebanking.model.GlobalPayee;
import com.dalvenia.mobilebanking.model.requestresponse.CesAddPayeeResponse;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.task.fragment.AddPayeeTask;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.add_payee_details_activity)
public class AddPayeeDetailsActivity extends BaseSubmenuActivity implements TextWatcher, TaskCallback<Void, CesAddPayeeResponse> {

    @AndroidView(R.id.action_up)
    private View upIcon;
    @AndroidView
    private TextView titleTextView, addPayeeInfoText, accountInfoHeader, zipInfoText, addressSectionHeader, nicknameInfoText,
            nicknameSectionHeader;
    @AndroidView
    protected TextView cancelButton, nextButton;
    @AndroidView
    private ImageView payeeNameIcon, payeeAccountIcon, payeeZipIcon, payeeAddressIcon;
    @AndroidView
    private EditText payeeName, payeeAccount, payeeZip, payeeCity, payeeNickname, payeeState, payeeAddress1, payeeAddress2;
    @AndroidView
    protected View dividerView;
    @AndroidView
    private ViewGroup zipSection, addressSection;

    /**
     * The payee chosen on the search screen. Its type is changed in place when the server asks for
     * more details, and every layout and validation choice reads it.
     */
    private GlobalPayee payee;

    @Override
    protected void afterAutowire(final Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);

        setupFakeActionBar();

        // Read from the intent rather than from saved state, which is why onTaskPostExecute writes
        // the escalated payee back into the intent.
        payee = (GlobalPayee) getIntent().getSerializableExtra(AddPayeeDetailsActivity.PAYEE_KEY);

        addPayeeInfoText.setText(
                StringUtil.encode("Please fill in your payee details below using the information printed on your bill."));

        // payee must be assigned before these calls, because each of them reads its type or name,
        // and the watchers added in setupTextFields call validateFields, which reads it too.
        setupInitialLayout();
        setupTextLabels();
        setupTextFields();

        // Focus and the keyboard are set only on first creation, not when the activity is rebuilt
        // from saved state.
        if (savedInstanceState == null) {
            payeeAccount.requestFocus();
            DisplayUtil.showSoftKeyboard(this, payeeAccount);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the ADD button each time the screen returns, including after the alerts shown
        // on escalation, so newly required fields count at once.
        validateFields();
    }

    /**
     * Extra key used both for the GlobalPayee passed in and for the CesPayee returned with
     * RESULT_OK.
     */
    public static final String PAYEE_KEY = "payee_key";

    /**
     * Result sent by CANCEL. AddPayeeSearchActivity finishes as well when it sees this code,
     * whereas the up arrow only goes back to the search list.
     */
    public static final int RESULT_CANCEL_ALL_CODE = 100;

    @Override
    protected MenuItems rootNavigationItem() {
        return MenuItems.PAYMENTS;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every watched field leads here, so any edit re-evaluates the ADD button.
        validateFields();
    }

    @Override
    public void onTaskPreExecute(int requestId) {
        // The UI stays locked while the AddPayeeTask runs. onTaskCancel and onTaskPostExecute are
        // the paths that unlock it.
        lockUI();
    }

    @Override
    public void onTaskProgressUpdate(int requestId, Void... values) {

    }

    @Override
    public void onTaskCancel(int requestId) {
        unlockUI();
    }

    @Override
    public void onTaskPostExecute(NetworkAsyncTask.NetworkResponse<CesAddPayeeResponse> result, int requestId) {
        // Unlocks first so the screen is usable whichever branch follows.
        unlockUI();

        // Responses with any other request id are ignored.
        if (requestId == 9711) {
            // On success the response's CesPayee goes back to the caller under PAYEE_KEY and the
            // screen closes.
            if (result != null && result.getException() == null) {
                final Intent data = new Intent();
                data.putExtra(AddPayeeDetailsActivity.PAYEE_KEY, result.getResult().getCesPayee());
                setResult(RESULT_OK, data);
                finish();
            } else if (manuallyHandleException(result)) {
                // A two-factor payee becomes three-factor, which reveals the zip section. The
                // updated payee is put back into the intent so that afterAutowire reads the new
                // type if the activity is set up again. Focus then moves to the newly shown field.
                if (payee.getCesPayeeType() == CesPayeeType.TWOFACTOR) {
                    displayMoreInfoNeededError();
                    layoutThreeFactor();
                    payee.setCesPayeeType(CesPayeeType.THREEFACTOR);
                    getIntent().putExtra(AddPayeeDetailsActivity.PAYEE_KEY, payee);
                    payeeZip.requestFocus();
                } else if (payee.getCesPayeeType() == CesPayeeType.THREEFACTOR) {
                    displayMoreInfoNeededError();
                    layoutSixFactor();
                    payee.setCesPayeeType(CesPayeeType.SIXFACTOR);
                    getIntent().putExtra(AddPayeeDetailsActivity.PAYEE_KEY, payee);
                    payeeAddress1.requestFocus();
                } else {
                    Intent i = new Intent(this, AlertActivity.class);
                    i.putExtra("AlertActivity.TITLE_EXTRA", StringUtil.encode("Error"));
                    i.putExtra("AlertActivity.MESSAGE_EXTRA", StringUtil.encode(
                            "We were unable to add the payee with the information you provided. Double check the payee information and try again."));
                    i.putExtra("AlertActivity.CANCEL_HIDDEN", true);
                    startActivity(i);
                }
            }
        }
    }

    /**
     * Returns true only when the result carries an exception whose display message is non-empty
     * and starts with BILL_PAY_ERROR.MER or BILL_PAY_ERROR.CPY. A null result, a success or any
     * other message gives false.
     */
    private boolean manuallyHandleException(NetworkAsyncTask.NetworkResponse<CesAddPayeeResponse> result) {
        boolean handleManually = false;
        if (result != null && result.getException() != null && result.getException().getDisplayErrorMessage() != null && !result.getException()
                .getDisplayErrorMessage().equals("")) {
            String errorMessage = result.getException().getDisplayErrorMessage();
            if (errorMessage.startsWith("BILL_PAY_ERROR.MER") || errorMessage.startsWith("BILL_PAY_ERROR.CPY")) {
                handleManually = true;
            }

        }
        return handleManually;
    }

    private void validateFields() {
        boolean valid = true;

        if (valid && payeeName.getText().toString().trim().length() > 0) {
            valid = true;
        } else {
            valid = false;
        }

        if (valid && payeeAccount.getText().toString().trim().length() > 0) {
            valid = true;
        } else {
            valid = false;
        }

        // Every type except TWOFACTOR needs a trimmed zip of exactly 5 or 10 characters, e.g.
        // 12345 or 12345-6789. Nine bare digits fail here at first, but the second zip watcher
        // then rewrites them to ten characters. That rewrite triggers another check, which passes.
        if (payee.getCesPayeeType() != CesPayeeType.TWOFACTOR) {
            if (valid && (payeeZip.getText().toString().trim().length() == 5 || payeeZip.getText().toString().trim().length() == 10)) {
                valid = true;
            } else {
                valid = false;
            }
        }

        if (payee.getCesPayeeType() == CesPayeeType.SIXFACTOR || payee.getCesPayeeType() == CesPayeeType.PERSONAL_PAYEE) {
            if (valid && payeeAddress1.getText().toString().trim().length() > 0) {
                valid = true;
            } else {
                valid = false;
            }

            if (valid && payeeCity.getText().toString().trim().length() > 0) {
                valid = true;
            } else {
                valid = false;
            }

            if (valid && payeeState.getText().toString().trim().length() == 2) {
                valid = true;
            } else {
                valid = false;
            }
        }
        nextButton.setEnabled(valid);
    }

    /**
     * Copies every field trimmed, including zip and address fields the current layout hides. It
     * also copies the current payee type, which may have been escalated since the screen opened.
     */
    private CesPayee buildPayee() {
        final CesPayee cesPayee = new CesPayee();
        cesPayee.setName(payeeName.getText().toString().trim());
        cesPayee.setAccountNumber(payeeAccount.getText().toString().trim());

        final CesAddress address = new CesAddress();
        address.setCity(payeeCity.getText().toString().trim());
        address.setStateOrProvince(payeeState.getText().toString().trim());
        address.setPostalCode(payeeZip.getText().toString().trim());
        address.setStreetLine1(payeeAddress1.getText().toString().trim());
        address.setStreetLine2(payeeAddress2.getText().toString().trim());

        cesPayee.setCesAddress(address);

        // An empty nickname field falls back to the payee name, which is also shown as that
        // field's hint.
        if (payeeNickname.getText().length() == 0) {
            cesPayee.setNickname(cesPayee.getName());
        } else {
            cesPayee.setNickname(payeeNickname.getText().toString().trim());
        }

        cesPayee.setCesPayeeType(payee.getCesPayeeType());

        return cesPayee;
    }

    /**
     * Two-factor layout hides both the zip and address sections, leaving only name, account and
     * nickname to fill in.
     */
    private void layoutTwoFactor() {
        zipSection.setVisibility(View.GONE);
        addressSection.setVisibility(View.GONE);

        zipInfoText.setText(
                StringUtil.encode("Since we already have a relationship with the payee, we'll maintain the address for you."));
    }

    /**
     * Shows the zip section only. Its icon is shown here and hidden again by the six-factor
     * layout.
     */
    private void layoutThreeFactor() {
        zipSection.setVisibility(View.VISIBLE);
        addressSection.setVisibility(View.GONE);
        payeeZipIcon.setVisibility(View.VISIBLE);
        zipInfoText.setText(StringUtil.encode(
                "The zip code allows us to identify the correct address to mail your payment. Entering all 9 digits of the zip code helps us more accurately identify this payee, but only 5 digits are required."));
    }

    private void layoutSixFactor() {
        zipSection.setVisibility(View.VISIBLE);
        addressSection.setVisibility(View.VISIBLE);
        payeeZipIcon.setVisibility(View.GONE);
        zipInfoText.setText(StringUtil.encode(
                "Entering all 9 digits of the zip code helps us more accurately identify this payee, but only 5 digits are required."));
    }

    /**
     * Changes only the intro text, not which sections are visible.
     */
    private void layoutPersonal() {
        addPayeeInfoText.setText(StringUtil.encode(
                "Please fill in your payee details below. An account number is required to set up a payee. If you do not receive bills from this payee, enter another number instead (ex: phone number)."));
    }

    /**
     * Alert shown before each escalation step, opened as a separate activity with its cancel
     * option hidden.
     */
    private void displayMoreInfoNeededError() {
        Intent i = new Intent(this, AlertActivity.class);
        i.putExtra("AlertActivity.TITLE_EXTRA", StringUtil.encode("More Info Needed"));
        i.putExtra("AlertActivity.MESSAGE_EXTRA", StringUtil.encode("We need more information before we can add your payee."));
        i.putExtra("AlertActivity.CANCEL_HIDDEN", true);
        startActivity(i);
    }

    private void setupFakeActionBar() {
        // The real action bar is hidden, and a title, an up arrow, CANCEL and ADD from the layout
        // take its place.
        getSupportActionBar().hide();

        titleTextView.setText(StringUtil.encode("Add Payee"));

        upIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cancelButton.setText(StringUtil.encode("CANCEL"));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCEL_ALL_CODE);
                finish();
            }
        });

        nextButton.setText(StringUtil.encode("ADD"));
        // ADD takes a snapshot of the fields, attaches a new AddPayeeTask fragment under the tag
        // add_payee, then starts it.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CesPayee cesPayee = buildPayee();
                final FragmentManager fm = getSupportFragmentManager();
                final AddPayeeTask task = new AddPayeeTask();
                task.setCesPayee(cesPayee);
                fm.beginTransaction().add(task, "add_payee").commit();
                task.start();
            }
        });
    }

    private void setupInitialLayout() {
        // Types outside these four cases leave the sections as the layout file defines them.
        switch (payee.getCesPayeeType()) {
            case THREEFACTOR:
                layoutThreeFactor();
                break;
            case TWOFACTOR:
                layoutTwoFactor();
                break;
            case PERSONAL_PAYEE:
                layoutPersonal();
                // personal payees also use the full address layout
            case SIXFACTOR:
                layoutSixFactor();
                break;
        }
    }

    private void setupTextLabels() {
        accountInfoHeader.setText(StringUtil.encode("ACCOUNT INFORMATION"));
        addressSectionHeader.setText(StringUtil.encode("PAYEE ADDRESS"));
        nicknameInfoText.setText(
                StringUtil.encode("You can personalize this payee by changing the nickname. This will only be seen by you."));
        nicknameSectionHeader.setText(StringUtil.encode("NICKNAME"));

        payeeName.setHint(StringUtil.encode("Name"));
        payeeAccount.setHint(StringUtil.encode("Account Number"));
        payeeZip.setHint(StringUtil.encode("Zip"));
        payeeAddress1.setHint(StringUtil.encode("Address Line 1"));
        payeeAddress2.setHint(StringUtil.encode("Address Line 2"));
        payeeCity.setHint(StringUtil.encode("City"));
        payeeState.setHint(StringUtil.encode("State"));
    }

    private void setupTextFields() {
        // The name comes from the chosen payee and can be edited only for personal payees.
        payeeName.setText(payee.getName());
        if (payee.getCesPayeeType() != CesPayeeType.PERSONAL_PAYEE) {
            payeeName.setEnabled(false);
        }
        payeeName.addTextChangedListener(this);
        // The field's icon turns dark while it has focus and light again when focus leaves an
        // empty field. The zip icon also turns light when fewer than five characters remain.
        payeeName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    payeeNameIcon.setImageResource(R.drawable.payee_name_dark);
                } else if (payeeName.getText().toString().length() == 0) {
                    payeeNameIcon.setImageResource(R.drawable.payee_name_light);
                }
            }
        });

        payeeAccount.addTextChangedListener(this);
        payeeAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    payeeAccountIcon.setImageResource(R.drawable.account_number_dark);
                } else if (payeeAccount.getText().toString().length() == 0) {
                    payeeAccountIcon.setImageResource(R.drawable.account_number_light);
                }
            }
        });

        payeeZip.addTextChangedListener(this);
        payeeZip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    payeeZipIcon.setImageResource(R.drawable.address_dark);
                } else if (payeeZip.getText().toString().length() < 5) {
                    payeeZipIcon.setImageResource(R.drawable.address_light);
                }
            }
        });
        // Second zip watcher: nine characters with no hyphen, such as 123456789, become
        // 12345-6789. The setText call fires both watchers again, but the hyphen stops a second
        // rewrite.
        payeeZip.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String zipText = payeeZip.getText().toString().trim();
                if (zipText.length() == 9 && !zipText.contains("-")) {
                    payeeZip.setText(zipText.substring(0, 5) + "-" + zipText.substring(5));
                }
            }
        });

        payeeAddress1.addTextChangedListener(this);
        payeeAddress1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    payeeAddressIcon.setImageResource(R.drawable.address_dark);
                } else if (payeeAddress1.getText().toString().length() == 0) {
                    payeeAddressIcon.setImageResource(R.drawable.address_light);
                }
            }
        });

        // City and state only feed validation and have no icon.
        payeeCity.addTextChangedListener(this);
        payeeState.addTextChangedListener(this);

        // The nickname hint shows the payee name, matching the fallback used in buildPayee.
        payeeNickname.setHint(payee.getName());
        payeeNickname.addTextChangedListener(this);
    }

}
