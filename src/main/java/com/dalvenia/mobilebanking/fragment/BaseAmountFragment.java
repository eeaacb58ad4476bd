/*
 * Base for transfer amount screens: a keypad feeds digits into an AmountTextView, each key press
 * caps the value at the field maximum, stores it in enteredAmount and checks it against the
 * transfer limit. The host activity must implement SelectAmountListener, which supplies the shared
 * Next button and divider. They are shown while resumed, enabled only for a positive, valid
 * amount, and the Next button reports the amount back through selectedAmount. Subclasses fill in
 * the account rows with configureFromAccount and configureToAccount and may override the limit
 * check and the instruction strings.
 */
package com.dalvenia.mobilebanking.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.listener.KeypadListener;
import com.dalvenia.mobilebanking.listener.SelectAmountListener;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.KeypadMappingEnum;
import com.dalvenia.mobilebanking.util.CurrencyFormatter;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.AmountTextView;
import com.dalvenia.mobilebanking.view.KeypadView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

@AndroidLayout(R.layout.transfer_amount_fragment)
public abstract class BaseAmountFragment extends BaseFragment implements KeypadListener {
    /**
     * Dollar amounts kept as strings: MAX_TRANSFER is the allowed total (5,000,000 cents) and
     * MAX_TRANSFER_FIELD_LENGTH the most the field may hold (99,999,999 cents). Both are static
     * but not final.
     */
    protected static String MAX_TRANSFER = "50000";
    protected static String MAX_TRANSFER_FIELD_LENGTH = "999999.99";

    @AndroidView
    protected AmountTextView amountTextView;
    @AndroidView
    protected TextView fromAccountName;
    @AndroidView
    protected TextView fromAccountBalance;
    @AndroidView
    protected TextView fromAccountAvailableLabel;
    @AndroidView
    protected TextView toAccountName;
    @AndroidView
    protected TextView toAccountBalance;
    @AndroidView
    protected TextView toAccountAvailableLabel;
    @AndroidView
    protected TextView enterAmountText;

    @AndroidView
    private KeypadView keypadView;

    protected SelectAmountListener listener;
    protected NumberFormat currencyFormat;

    /**
     * Kept across recreation and takes precedence over the "amount" argument when the view is
     * restored.
     */
    @SaveInstance
    protected BigDecimal enteredAmount;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        // The host must implement SelectAmountListener, or this cast throws ClassCastException.
        listener = (SelectAmountListener) getActivity();

        keypadView.setKeypadListener(this);

        currencyFormat = CurrencyFormatter.getFTCurrencyInstance();

        // A restored amount wins; otherwise an initial amount from the arguments is shown without
        // a sign.
        if (enteredAmount != null) {
            amountTextView.updateAmountFromNumber(enteredAmount);
        } else {
            BigDecimal amount = (BigDecimal) getArguments().getSerializable("amount");
            if (amount != null) {
                amountTextView.updateAmountFromNumberWithSign(amount, false);
            }
        }

        // Runs once so the starting amount is validated and the button set before any key press.
        validateAmountField();
        enableNextButton();

        listener.getNextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigDecimal amount = amountTextView.numberAmount();

                listener.selectedAmount(amount);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // The button and divider belong to the host, so they are hidden while this fragment is
        // paused and shown again on resume.
        getNextButton().setVisibility(View.GONE);
        getDivider().setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        getNextButton().setVisibility(View.VISIBLE);
        getDivider().setVisibility(View.VISIBLE);
    }

    @Override
    public void keyPressed(KeypadMappingEnum key) {
        String digit = key.getCharacter();
        if (digit.length() > 0) {
            amountTextView.appendDigit(digit);

            // The value is compared in whole cents: if the appended digit pushes it above
            // 99,999,999, the digit is taken back out. KEY00 gets a second backspace.
            BigDecimal max = new BigDecimal(MAX_TRANSFER_FIELD_LENGTH);
            int maxAmount = max.multiply(new BigDecimal(100)).intValueExact();
            int amount = amountTextView.numberAmount().multiply(new BigDecimal(100)).intValueExact();
            if (amount > maxAmount) {
                amountTextView.backspace();
                if (key == KeypadMappingEnum.KEY00) {
                    amountTextView.backspace();
                }
            }
        } else if (key == KeypadMappingEnum.KEY_DELETE) {
            amountTextView.backspace();
        }

        // Stored after every key, including delete, so saved state matches the field.
        enteredAmount = amountTextView.numberAmount();
        validateAmountField();
        enableNextButton();
    }

    public TextView getNextButton() {
        return listener.getNextButton();
    }

    public View getDivider() {
        return listener.getDivider();
    }

    protected void configureFromAccount(CesAccount fromAccount) {
        String fromAccountString = StringUtil.stringCleaning(fromAccount.getDisplayName()) + " " + fromAccount.getDisplayAccountNumber();
        fromAccountName.setText(fromAccountString);

        fromAccountBalance.setText(currencyFormat.format(fromAccount.getBalanceToDisplay()));
        fromAccountAvailableLabel.setText(fromAccount.getAccountBalanceDescription().toUpperCase(Locale.US));
    }

    protected void configureToAccount(CesAccount toAccount) {
        String toAccountString = StringUtil.stringCleaning(toAccount.getDisplayName()) + " " + toAccount.getDisplayAccountNumber();
        toAccountName.setText(toAccountString);

        toAccountBalance.setText(currencyFormat.format(toAccount.getBalanceToDisplay()));
        toAccountAvailableLabel.setText(toAccount.getAccountBalanceDescription().toUpperCase(Locale.US));
    }

    /**
     * Valid styling is applied first and replaced by red and the invalid text only on failure, so
     * an amount brought back under the limit recovers its look.
     */
    private void validateAmountField() {
        amountTextView.setTextColor(getResources().getColor(R.color.dalvenia_blue));
        enterAmountText.setText(getAmountValidInstructionString());

        if (!isTransferAmountValidTotal()) {
            amountTextView.setTextColor(getResources().getColor(R.color.dalvenia_error_red));
            enterAmountText.setText(getAmountInvalidInstructionString());
        }
    }

    /**
     * Example: 0.00 is 0 cents and disables Next; 50000.00 is 5,000,000 cents and enables it;
     * 50000.01 fails the limit and disables it.
     */
    private void enableNextButton() {
        BigDecimal amount = amountTextView.numberAmount().multiply(new BigDecimal(100));

        int amountInt = amount.intValueExact();
        if (amountInt > 0 && isTransferAmountValidTotal()) {
            getNextButton().setEnabled(true);
        } else {
            getNextButton().setEnabled(false);
        }
    }

    protected String getAmountValidInstructionString() {
        return StringUtil.encode("Enter amount to transfer");
    }

    protected String getAmountInvalidInstructionString() {
        return StringUtil.encode("Maximum transfer amount is $50,000.00");
    }

    /**
     * Compares in whole cents: 50000.00 gives 5,000,000, which equals the cap and passes, while
     * 50000.01 gives 5,000,001 and fails.
     */
    protected boolean isTransferAmountValidTotal() {
        BigDecimal max = new BigDecimal(MAX_TRANSFER);
        int maxTransferTotal = max.multiply(new BigDecimal(100)).intValueExact();
        int amount = amountTextView.numberAmount().multiply(new BigDecimal(100)).intValueExact();

        return amount <= maxTransferTotal;
    }
}
