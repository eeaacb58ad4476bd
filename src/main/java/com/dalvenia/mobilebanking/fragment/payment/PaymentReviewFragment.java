/*
 * Final review step of the payment flow: reads payee, from account, amount and date from the
 * fragment arguments and shows them through PaymentReviewAdapter under a "REVIEW" header with a
 * cutoff-times footer link. It borrows the host's shared next button through listener. onResume
 * relabels it SUBMIT and shows it with the divider, onPause resets it to NEXT and hides both, and
 * its click calls listener.doPayment.
 */
package com.dalvenia.mobilebanking.fragment.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.PaymentCutoffTimeInfoActivity;
import com.dalvenia.mobilebanking.adapter.PaymentReviewAdapter;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.math.BigDecimal;
import java.util.Date;

@AndroidLayout(R.layout.transfer_review_fragment)
public class PaymentReviewFragment extends BasePaymentFragment {
    @AndroidView
    private ListView listView;

    @Override
    protected void afterAutowire(final Bundle savedInstanceState) {
        // Bundle.getSerializable returns null for a missing key, so an absent argument reaches the
        // adapter as null.
        final CesPayee payee = (CesPayee) getArguments().getSerializable("payee");
        final CesAccount fromAccount = (CesAccount) getArguments().getSerializable("from_account");
        final BigDecimal amount = (BigDecimal) getArguments().getSerializable("amount");
        final Date date = (Date) getArguments().getSerializable("date");

        // inflate list footer
        final SpannableString content = new SpannableString(StringUtil.encode("Payment Cutoff Times & Fees"));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        View listFooterView = getLayoutInflater(null).inflate(R.layout.list_disclosure_footer, listView, false);
        final TextView listFooterLink = (TextView) listFooterView.findViewById(R.id.listFooterLink);
        listFooterLink.setText(content);
        listFooterLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent(getActivity(), PaymentCutoffTimeInfoActivity.class);
                startActivity(i);
            }
        });
        // Footer and header are added before setAdapter below, which older ListView versions
        // require.
        listView.addFooterView(listFooterView);

        // inflate list header
        View listHeaderView = getLayoutInflater(savedInstanceState).inflate(R.layout.account_header, listView, false);
        TextView headerText = (TextView) listHeaderView.findViewById(R.id.headerText);
        listView.addHeaderView(listHeaderView);
        listView.setHeaderDividersEnabled(false);

        headerText.setClickable(true);
        headerText.setFocusable(true);
        headerText.setText(StringUtil.encode("REVIEW"));

        PaymentReviewAdapter adapter = new PaymentReviewAdapter(getActivity(), payee, fromAccount, amount, date);
        listView.setAdapter(adapter);

        // A View keeps one click listener, so this replaces whatever an earlier step set on the
        // shared button.
        listener.getNextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // do payment
                listener.doPayment();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // The shared button and divider are put back to their default state so the next step does
        // not inherit SUBMIT.
        listener.getNextButton().setText(StringUtil.encode("NEXT"));
        listener.getNextButton().setVisibility(View.GONE);
        listener.getDivider().setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        listener.getNextButton().setText(StringUtil.encode("SUBMIT"));
        listener.getNextButton().setVisibility(View.VISIBLE);
        listener.getDivider().setVisibility(View.VISIBLE);
    }
}
