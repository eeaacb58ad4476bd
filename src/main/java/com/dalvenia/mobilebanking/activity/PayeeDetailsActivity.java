/*
 * Shows the details of a CesPayee passed as a serializable extra under PAYEE_KEY, with label and
 * value pairs for name, account number, address and nickname. The full address is shown only for
 * PERSONAL or BUSINESS_PERSONAL payees that have an address; for all others the first address line
 * carries a fixed message.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.model.CesPayeeEstablishedType;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.payee_details_activity)
public class PayeeDetailsActivity extends BaseSubmenuActivity {

    public static final String PAYEE_KEY = "payee_key";

    @AndroidView
    private TextView headerText;

    @AndroidView
    private TextView payeeNameLabel;

    @AndroidView
    private TextView payeeNameValue;

    @AndroidView
    private TextView payeeAccountLabel;

    @AndroidView
    private TextView payeeAccountValue;

    @AndroidView
    private TextView payeeNicknameLabel;

    @AndroidView
    private TextView payeeNicknameValue;

    @AndroidView
    private ViewGroup addressSection;

    @AndroidView
    private TextView payeeAddressLabel;

    @AndroidView
    private TextView payeeAddress1;

    @AndroidView
    private TextView payeeAddress2;

    @AndroidView
    private TextView payeeAddress3;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);

        getSupportActionBar().setTitle(StringUtil.encode("Payee Detail"));

        // The caller must put a CesPayee under PAYEE_KEY; the code below reads it without a null
        // check.
        CesPayee payee = (CesPayee) getIntent().getSerializableExtra(PAYEE_KEY);

        headerText.setText(StringUtil.encode("DETAILS"));
        payeeNameLabel.setText(StringUtil.encode("Name"));
        payeeNameValue.setText(payee.getName());

        payeeAccountLabel.setText(StringUtil.encode("Account Number"));
        payeeAccountValue.setText(payee.getAccountNumber());

        // The section itself is always visible; only the second and third address lines are hidden
        // or shown below.
        addressSection.setVisibility(View.VISIBLE);
        payeeAddressLabel.setText(StringUtil.encode("Address"));
        // Both the address and the type must be non-null, and the type must be PERSONAL or
        // BUSINESS_PERSONAL; any other type falls through to the message branch even when an
        // address exists.
        if (payee.getCesAddress() != null && payee.getType() != null && (payee.getType() == CesPayeeEstablishedType.PERSONAL || payee.getType() == CesPayeeEstablishedType.BUSINESS_PERSONAL)) {
            payeeAddress1.setText(payee.getCesAddress().getStreetLine1());
            if (payee.getCesAddress().getStreetLine2() != null && payee.getCesAddress().getStreetLine2().length() > 0) {
                payeeAddress2.setVisibility(View.VISIBLE);
                payeeAddress2.setText(payee.getCesAddress().getStreetLine2());
            } else {
                payeeAddress2.setVisibility(View.GONE);
            }
            payeeAddress3.setVisibility(View.VISIBLE);
            // Example: city Springfield, state IL and postal code 62701 give "Springfield, IL
            // 62701".
            payeeAddress3.setText(payee.getCesAddress().getCity() + ", " + payee.getCesAddress().getStateOrProvince() + " " + payee.getCesAddress().getPostalCode() );
        } else {
            payeeAddress2.setVisibility(View.GONE);
            payeeAddress3.setVisibility(View.GONE);

            payeeAddress1.setText("Since we already have a relationship with this payee, we'll maintain the address for you.");
        }

        payeeNicknameLabel.setText(StringUtil.encode("Nickname"));
        payeeNicknameValue.setText(payee.getNickname());
    }
    @Override
    protected MenuItems rootNavigationItem() {
        return MenuItems.PAYMENTS;
    }
}
