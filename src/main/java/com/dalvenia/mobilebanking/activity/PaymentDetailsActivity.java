/*
 * Shows one existing payment read-only and lets the user cancel it when it is editable. The title
 * reads Scheduled or Completed depending on the pending flag. The details list reuses the payment
 * review adapter. Cancelling asks for confirmation and then runs a background task that locks the
 * UI. On the task's success branch it clears the cached payment list, finishes the screen and
 * shows a delayed toast.
 */
package com.dalvenia.mobilebanking.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.adapter.PaymentReviewAdapter;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.model.CesPayment;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.PaymentService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.math.BigDecimal;
import java.util.Date;

@AndroidLayout(R.layout.transfer_details_activity)
public class PaymentDetailsActivity extends BaseSubmenuActivity {
    public static final String PAYMENT_KEY = "payment";
    @AndroidView private ListView detailsListView;
    @AndroidView private Button cancelButton;
    private CesPayment payment;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);
        // The intent must carry a payment under PAYMENT_KEY; without it, isPending throws a
        // NullPointerException.
        payment = (CesPayment) getIntent().getSerializableExtra(PAYMENT_KEY);
        if (payment.isPending()) {
            getSupportActionBar().setTitle(StringUtil.encode("Scheduled Payment"));
        } else {
            getSupportActionBar().setTitle(StringUtil.encode("Completed Payment"));
        }

        // The header is inflated against the list for its layout params but is not attached
        // (false), then added as the list header with header dividers turned off.
        View listHeaderView = getLayoutInflater().inflate(R.layout.account_header, detailsListView, false);
        TextView headerText = (TextView) listHeaderView.findViewById(R.id.headerText);
        detailsListView.addHeaderView(listHeaderView);
        detailsListView.setHeaderDividersEnabled(false);
        headerText.setClickable(true);
        headerText.setFocusable(true);
        headerText.setText(StringUtil.encode("DETAILS"));

        CesPayee payee = payment.getPaymentInfo().getPayee();
        // The adapter expects an account object, so a blank one is filled with only the display
        // number and name taken from the payment info.
        CesAccount fromAccount = new CesAccount();
        fromAccount.setDisplayAccountNumber(payment.getPaymentInfo().getAccountNumber());
        fromAccount.setDisplayName(payment.getPaymentInfo().getAccountDisplayName());
        BigDecimal amount = payment.getPaymentInfo().getAmount();
        Date date = payment.getPaymentInfo().getDueDate();

        PaymentReviewAdapter adapter = new PaymentReviewAdapter(this, payee, fromAccount, amount, date);
        detailsListView.setAdapter(adapter);

        // GONE removes the button from layout entirely for payments that cannot be edited.
        if (!payment.isEditable()) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(StringUtil.encode("Cancel Payment"));
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePayment();
                }
            });
        }
    }

    @Override
    protected MenuItems rootNavigationItem() {
        return MenuItems.PAYMENTS;
    }

    /**
     * Cancelling needs an explicit Yes. The No button has no listener, so it only dismisses the
     * dialog.
     */
    private void deletePayment() {
        new AlertDialog.Builder(this)
                .setTitle(StringUtil.encode("Attention"))
                .setMessage(StringUtil.encode("Are you sure you want to cancel?"))
                .setNegativeButton(StringUtil.encode("No"), null)
                .setPositiveButton(StringUtil.encode("Yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new PaymentCancelTask().execute();
            }
        }).create().show();
    }

    /**
     * Locks the UI before the cancel request and unlocks it when the response arrives or the task
     * is cancelled.
     */
    private class PaymentCancelTask extends NetworkAsyncTask<Void, Void, CesResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lockUI();
        }

        @Override
        protected CesResponse doNetworkInBackground(Void... params) throws Exception {
            PaymentService service = new PaymentService();
            return service.cancelPayment(payment);
        }

        @Override
        protected void onPostNetworkExecute(NetworkResponse<CesResponse> networkResponse) {
            super.onPostNetworkExecute(networkResponse);
            unlockUI();
            if (networkResponse == null || networkResponse.getException() == null) {
                // The toast is posted to the window's view 100 ms later, while the payment cache
                // is cleared and the activity is finished right away.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PaymentDetailsActivity.this, StringUtil.encode("Payment Canceled"), Toast.LENGTH_LONG).show();
                    }
                }, 100l);
                DalveNiaApplication.setPayments(null);
                PaymentDetailsActivity.this.finish();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            unlockUI();
        }
    }
}
