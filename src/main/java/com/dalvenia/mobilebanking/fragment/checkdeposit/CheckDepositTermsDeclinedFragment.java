/*
 * Shows a screen asking the user to agree to the check deposit terms, with a button that passes
 * control back to a listener so the terms can be shown again. The host injects the listener
 * through the setter, and it is only read when the button is tapped.
 */
package com.dalvenia.mobilebanking.fragment.checkdeposit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.listener.CheckDepositTermsListener;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.check_deposit_terms_declined_fragment)
public class CheckDepositTermsDeclinedFragment extends BaseFragment {

    /**
     * Set by the host through setCheckDepositTermsListener. It must be set before the button can
     * be tapped, because the click handler calls it without a null check.
     */
    private CheckDepositTermsListener checkDepositTermsListener;

    @AndroidView private TextView actionRequiredLabel;
    @AndroidView private TextView textTermsLabel;
    @AndroidView private Button termsDeclinedButton;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        // The annotated view fields are used here because autowiring has bound them to the
        // inflated layout by this point.
        actionRequiredLabel.setText(StringUtil.encode("Terms & Conditions"));
        textTermsLabel.setText(StringUtil.encode("Please agree to the check deposit Terms & Condictions. For additional support, call Customer Service at 1-800-555-0100."));

        termsDeclinedButton.setText(StringUtil.encode("Terms & Conditions"));
        termsDeclinedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does not record any decision here. It only asks the listener to present
                // the terms.
                checkDepositTermsListener.showCheckDepositTerms();
            }
        });
    }

    public CheckDepositTermsListener getCheckDepositTermsListener() {
        return checkDepositTermsListener;
    }

    public void setCheckDepositTermsListener(CheckDepositTermsListener checkDepositTermsListener) {
        this.checkDepositTermsListener = checkDepositTermsListener;
    }
}
