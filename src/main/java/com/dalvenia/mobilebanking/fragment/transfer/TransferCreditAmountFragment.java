/*
 * Shows credit-card payment choices built from the CesCardAccountDetail in the arguments: minimum
 * payment, last statement balance, current balance and an other-amount row. Tapping a preset row
 * whose value is positive reports that value through listener.selectedAmount. The other row opens
 * SelectTransferAmountActivity through the parent fragment, whose onActivityResult forwards the
 * result back here, and the returned amount is reported the same way.
 */
package com.dalvenia.mobilebanking.fragment.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.SelectTransferAmountActivity;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesCardAccountDetail;
import com.dalvenia.mobilebanking.util.CurrencyFormatter;
import com.dalvenia.mobilebanking.util.DateFormatter;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.AmountTextView;

import java.math.BigDecimal;
import java.text.DateFormat;

@AndroidLayout(R.layout.credit_card_payment_amount_fragment)
public class TransferCreditAmountFragment extends BaseTransferFragment {

    /**
     * Request code for the amount activity; onActivityResult acts only on results carrying it.
     */
    private static final int SELECT_AMOUNT_CODE = 10233;

    @AndroidView
    private TextView headerText;

    @AndroidView
    private TextView footerText;

    @AndroidView
    private View minPaymentRow;

    @AndroidView
    private TextView minPaymentText;

    @AndroidView
    private AmountTextView minPaymentValue;

    @AndroidView
    private View stmtBalanceRow;

    @AndroidView
    private TextView stmtBalanceText;

    @AndroidView
    private TextView stmtBalanceAsOf;

    @AndroidView
    private AmountTextView stmtBalanceValue;

    @AndroidView
    private View currentBalanceRow;

    @AndroidView
    private TextView currentBalanceText;

    @AndroidView
    private TextView currentBalanceValue;

    @AndroidView
    private View otherRow;

    @AndroidView
    private TextView otherText;

    @AndroidView
    private AmountTextView otherValue;

    /**
     * State read from the arguments in afterAutowire; the click listeners read these fields when
     * tapped, not when set up.
     */
    private DateFormat dateFormat;
    private BigDecimal amount;
    private CesAccount toAccount;
	private CesAccount fromAccount;
    private CesCardAccountDetail detail;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        dateFormat = DateFormatter.getFTShortDayMonthYearInstance();
        toAccount = (CesAccount) getArguments().getSerializable("to_account");
    	fromAccount = (CesAccount) getArguments().getSerializable("from_account");
        detail = (CesCardAccountDetail) getArguments().getSerializable("details_key");
        amount = (BigDecimal) getArguments().getSerializable("amount");

        if (amount != null) {
            // detail must be non-null here, since it is dereferenced. An amount equal to a preset,
            // e.g. 25.00 when the minimum is 25.00, is dropped so the other row stays hidden.
            // BigDecimal.equals also compares scale, so 25.0 would not match 25.00.
            if (amount.equals(detail.getLedgerBalance()) || amount.equals(detail.getLastStatementBalance())
                    || amount.equals(detail.getMinimumPaymentAmount())) {
                amount = null;
            }
        }

        footerText.setVisibility(View.GONE);

        // Without a next payment date, the header falls back to a generic prompt.
        if (detail.getNextPaymentDate() != null) {
            headerText.setText(StringUtil.encode("AMOUNT DUE BY") + " " +
                    dateFormat.format(detail.getNextPaymentDate()));
        } else {
            headerText.setText(StringUtil.encode("SELECT PAYMENT OPTION"));
        }

        setupMinimumPaymentRow();
        setupStatementBalanceRow();
        setupCurrentBalanceRow();
        setupOtherAmountRow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Other request codes and non-OK results are only passed to super.
        if (requestCode == SELECT_AMOUNT_CODE && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK, data must be non-null. Storing the result in amount makes it the value
            // offered the next time the other row is tapped.
            amount = (BigDecimal) data.getSerializableExtra("select_amount");
            listener.selectedAmount(amount);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupMinimumPaymentRow() {
    	// The value is displayed before the check, so a zero or negative minimum is still shown
    	// but cannot be picked.
    	minPaymentValue.updateAmountFromNumber(detail.getMinimumPaymentAmount());
        minPaymentText.setText(StringUtil.encode("Minimum Payment Due"));

        // Only a positive minimum is selectable; a null, zero or negative one makes the row
        // non-clickable.
        if (detail.getMinimumPaymentAmount() != null && detail.getMinimumPaymentAmount().compareTo(BigDecimal.ZERO) > 0)  {
            minPaymentRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.selectedAmount(detail.getMinimumPaymentAmount());

                }
            });
        } else {
            minPaymentRow.setClickable(false);
        }
    }

    private void setupStatementBalanceRow() {
    	
    	stmtBalanceValue.updateAmountFromNumber(detail.getLastStatementBalance());
        
        stmtBalanceText.setText(StringUtil.encode("Last Statement Balance"));

        if (detail.getLastStatementBalance() != null && detail.getLastStatementBalance().compareTo(BigDecimal.ZERO) > 0) {
            // The as-of line is set only when the balance is positive and a statement date exists;
            // otherwise stmtBalanceAsOf keeps its layout visibility.
            if (detail.getLastStatementDate() != null) {
                stmtBalanceAsOf.setVisibility(View.VISIBLE);
                stmtBalanceAsOf.setText(StringUtil.encode("as of") + " " +
                        dateFormat.format(detail.getLastStatementDate()));
            }

            stmtBalanceRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.selectedAmount(detail.getLastStatementBalance());
                }
            });

        } else {
            stmtBalanceRow.setClickable(false);
        }
    }

    private void setupCurrentBalanceRow() {
        // Display uses != 0, so a negative ledger balance such as -12.50 is still shown in the
        // normal colour. The click check below needs > 0.
        if (detail.getLedgerBalance() != null && detail.getLedgerBalance().compareTo(BigDecimal.ZERO) != 0) {
            currentBalanceValue.setText(CurrencyFormatter.getFTCurrencyInstance()
                    .format(detail.getLedgerBalance()));
        } else {
            // A missing or zero balance is shown as 0.00 in the hint colour.
            currentBalanceValue.setText(CurrencyFormatter.getFTCurrencyInstance()
                    .format(new BigDecimal("0.00")));
            currentBalanceValue.setTextColor(currentBalanceValue.getHintTextColors());
        }

        currentBalanceText.setText(StringUtil.encode("Current Balance"));

        // Only a positive balance can be chosen; a negative one is displayed but not clickable.
        if (detail.getLedgerBalance() != null && detail.getLedgerBalance().compareTo(BigDecimal.ZERO) > 0) {
            currentBalanceRow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.selectedAmount(detail.getLedgerBalance());
                }
            });

        } else {
            currentBalanceRow.setClickable(false);
        }
    }

    private void setupOtherAmountRow() {

        otherText.setText(StringUtil.encode("Other Amount"));

        // amount is either the argument value kept by afterAutowire or null when it matched a
        // preset.
        if (amount != null) {
            otherValue.updateAmountFromNumber(amount);
            otherValue.setVisibility(View.VISIBLE);
        } else {
            otherValue.setVisibility(View.GONE);
        }

        // The row is always clickable. The handler reads amount when tapped, so a value returned
        // through onActivityResult is the one passed as select_amount.
        otherRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SelectTransferAmountActivity.class);
                if (amount != null) {
                    i.putExtra("select_amount", amount);
                }
                i.putExtra("to_account", toAccount);
	 			i.putExtra("from_account_key", fromAccount);
                // Started through the parent fragment, so the parent's onActivityResult receives
                // the result and forwards it to this child.
                getParentFragment().startActivityForResult(i, SELECT_AMOUNT_CODE);
            }
        });
    }
}
