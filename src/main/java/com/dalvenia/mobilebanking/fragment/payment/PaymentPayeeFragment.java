/*
 * First step of the payment flow: lists the user's payees and reports the tapped one to the
 * listener inherited from BasePaymentFragment. Payees come from the "payee_list" argument. When
 * that argument is absent, PaymentProfileTask loads the payment profile with the UI locked and
 * stores payees and funding accounts through listener.savePreflightInfo before building the list.
 * A payee returned from AddPayeeSearchActivity is selected at once if the listener accepts it;
 * otherwise it is kept in newEnrollmentProfilePayee and selected after a profile reload.
 * loadPayeeList can run more than once and reuses the header views from its first run.
 */
package com.dalvenia.mobilebanking.fragment.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.AddPayeeSearchActivity;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.model.requestresponse.CesProfileResponse;
import com.dalvenia.mobilebanking.network.PaymentService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@AndroidLayout(R.layout.transfer_from_fragment)
public class PaymentPayeeFragment extends BasePaymentFragment implements AdapterView.OnItemClickListener {
    /**
     * Request code for AddPayeeSearchActivity, matched in onActivityResult.
     */
    private static final int ADD_PAYEE_REQUEST = 55;
    @AndroidView(R.id.accountListView)
    private ListView payeeListView;

    @SaveInstance
    private List<CesPayee> payees;

    /**
     * Holds a newly added payee that the listener did not accept, so it can be selected once
     * PaymentProfileTask finishes.
     */
    @SaveInstance
    private CesPayee newEnrollmentProfilePayee;

    @AndroidView
    private View bottomListBorder;

    /**
     * Kept in fields so later loadPayeeList calls reuse the views already added to the list.
     */
    private View listHeaderView;

    private View addHeaderView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The argument may be absent, leaving payees null; afterAutowire then fetches the profile.
        payees = (List<CesPayee>) getArguments().getSerializable("payee_list");
    }

    @Override
    protected void afterAutowire(final Bundle savedInstanceState) {
        // check if we have payees already
        if (payees == null) {
            ((BaseFragmentActivity) getActivity()).lockUI();
            new PaymentProfileTask().execute();
        } else {
            loadPayeeList();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // parent.getAdapter() is the list's header-wrapping adapter, so the position already
        // counts header rows and needs no offset.
        final CesPayee payee = (CesPayee) parent.getAdapter().getItem(position);
        listener.selectedPayee(payee);
    }

    private class PaymentProfileTask extends NetworkAsyncTask<Void, Void, CesProfileResponse> {
        @Override
        protected CesProfileResponse doNetworkInBackground(final Void... params) throws Exception {
            return new PaymentService().paymentProfile();
        }

        @Override
        protected void onPostNetworkExecute(final NetworkResponse<CesProfileResponse> networkResponse) {
            super.onPostNetworkExecute(networkResponse);

            // The fragment may be detached when the response arrives; nothing is touched then.
            if (getActivity() == null) {
                return;
            }

            ((BaseFragmentActivity) getActivity()).unlockUI();

            // A null response or any exception takes the onCancelled path, which shows an empty
            // list.
            if (networkResponse != null && networkResponse.getException() == null) {
                payees = networkResponse.getResult().getPayees();

                listener.savePreflightInfo(payees, networkResponse.getResult().getFundingAccounts());

                if (newEnrollmentProfilePayee != null) {
                    listener.selectedPayee(newEnrollmentProfilePayee);
                }

                loadPayeeList();
            } else {
                onCancelled();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            ((BaseFragmentActivity) getActivity()).unlockUI();

            // An empty list makes loadPayeeList show "No Eligible Payees" and hide the borders.
            payees = new ArrayList<>();
            loadPayeeList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_PAYEE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            CesPayee payee = (CesPayee) data.getSerializableExtra("payee_key");

            // make sure we have a payee
            if (payee != null) {
                // if the listener accepts the payee, select it; otherwise reload the profile and select it afterwards
                if (listener.payeeAdded(payee)) {
                    listener.selectedPayee(payee);
                } else {
                    // Selected later by PaymentProfileTask once the reloaded profile has been
                    // saved.
                    newEnrollmentProfilePayee = payee;
                    ((BaseFragmentActivity) getActivity()).lockUI();
                    new PaymentProfileTask().execute();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // helper methods
    private void loadPayeeList() {
        // inflate list header
        final boolean headersAdded = payeeListView.getHeaderViewsCount() > 0;
        // Any header present means an earlier call already inflated and added them, so only texts,
        // listeners and the adapter are refreshed.
        if (!headersAdded) {
            listHeaderView = getLayoutInflater(null).inflate(R.layout.account_header, payeeListView, false);
        }
        TextView headerText = (TextView) listHeaderView.findViewById(R.id.headerText);
        if (!headersAdded) {
            payeeListView.addHeaderView(listHeaderView);
        }
        payeeListView.setHeaderDividersEnabled(false);

        headerText.setClickable(true);
        headerText.setFocusable(true);
        if (payees.isEmpty()) {
            headerText.setText(StringUtil.encode("No Eligible Payees"));
        } else {
            headerText.setText(StringUtil.encode("PAYMENT TO..."));
        }

        // inflate add payee header
        if (!headersAdded) {
            addHeaderView = getLayoutInflater(null).inflate(R.layout.add_payee_header_cell, payeeListView, false);
        }

        // entitlements
        if (!EntitlementManager.getInstance().isFeatureDisabled(Entitlement.BILL_PAY_ADD_PAYEE)) {

            TextView addPayeeButton = (TextView) addHeaderView.findViewById(R.id.footerText);
            addPayeeButton.setText(StringUtil.encode("Add Payee"));

            addPayeeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getActivity(), AddPayeeSearchActivity.class), ADD_PAYEE_REQUEST);
                }
            });

            if (!headersAdded) {
                payeeListView.addHeaderView(addHeaderView);
            }
        }

        payeeListView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.single_text_cell, payees));
        payeeListView.setOnItemClickListener(this);

        bottomListBorder.setVisibility(View.VISIBLE);
        // addHeaderView is inflated even when adding payees is disabled, so this divider lookup
        // always has a view to search.
        addHeaderView.findViewById(R.id.listTopDivider).setVisibility(View.VISIBLE);
        // hide the list borders when there are no payees
        if (payees == null || payees.size() == 0) {
            bottomListBorder.setVisibility(View.GONE);
            addHeaderView.findViewById(R.id.listTopDivider).setVisibility(View.GONE);
        }
    }
}
