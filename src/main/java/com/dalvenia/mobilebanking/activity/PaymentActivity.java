/*
 * Runs a multi-step wizard for a new bill payment. The payee and funding-account lists come either
 * from a profile in the launch intent or from savePreflightInfo. The listener callbacks store the
 * user's choices in fields that are kept across recreation, and most of them advance the wizard.
 * createFragmentArgs passes every stored choice to the step fragments. doPayment builds a request
 * from those fields on the UI thread and sends it in the background. On success it clears the
 * cached payment list, refreshes accounts and closes the wizard.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.listener.PaymentListener;
import com.dalvenia.mobilebanking.manager.AccountsManager;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.menu.PaymentState;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesFundingAccount;
import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.model.CesPaymentInfo;
import com.dalvenia.mobilebanking.model.requestresponse.CesPaymentRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesPaymentResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesProfileResponse;
import com.dalvenia.mobilebanking.network.PaymentService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.DateUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PaymentActivity extends BaseWizardWorkflowActivity<PaymentState> implements PaymentListener {

    @SaveInstance protected List<CesPayee> payees;
    @SaveInstance protected CesPayee payee;
    @SaveInstance protected List<CesFundingAccount> accountList;
    @SaveInstance protected Date date;
    @SaveInstance protected CesAccount fromAccount;
    @SaveInstance protected BigDecimal amount;
    public static final String PROFILE_KEY = "profile_key";

    /**
     * If the intent carries a profile, its payee and funding-account lists replace whatever these
     * fields held, and this happens before the base class runs its own setup.
     */
    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        // if this activity was launched with a profile, take its payees and funding accounts
        if (getIntent().getExtras() != null) {
            CesProfileResponse profile = (CesProfileResponse) getIntent().getSerializableExtra(PROFILE_KEY);
            if (profile != null) {
                payees = profile.getPayees();
                accountList = profile.getFundingAccounts();
            }
        }
        super.afterAutowire(savedInstanceState);
    }

    @Override
    protected PaymentState[] stateValues() {
        return PaymentState.values();
    }

    @Override
    protected String getActionBarTitle() {
        return "New Payment";
    }

    /**
     * Each key is put only when its value is non-null, so a fragment sees a missing key, not a
     * null, for a step not yet chosen. The two lists are cast to Serializable, which holds only if
     * the concrete list type is serializable, such as ArrayList.
     */
    @Override
    protected Bundle createFragmentArgs() {
        Bundle out = new Bundle();
        if (payee != null) out.putSerializable("payee", payee);
        if (fromAccount != null) out.putSerializable("from_account", fromAccount);
        if (amount != null) out.putSerializable("amount", amount);
        if (date != null) out.putSerializable("date", date);
        if (payees != null) out.putSerializable("payee_list", (Serializable) payees);
        if (accountList != null) out.putSerializable("accounts_for_payment", (Serializable) accountList);
        return out;
    }

    @Override
    protected String menuNavigationAlertTitle() {
        return "Leaving Payment";
    }

    @Override
    protected String menuNavigationAlertMessage() {
        return "If you navigate away from this screen you will lose any progress you have made on this payment.";
    }

    @Override
    protected MenuItems rootNavigationItem() {
        return MenuItems.PAYMENTS;
    }

    /**
     * Account, amount and date are cleared because they were chosen for the previous payee, so
     * picking a payee again forces the later steps to be redone.
     */
    @Override
    public void selectedPayee(CesPayee payee) {
        this.payee = payee;
        fromAccount = null;
        amount = null;
        date = null;
        goToNextStep();
    }

    @Override
    public void selectedFromAccount(CesAccount fromAccount) {
        this.fromAccount = fromAccount;
        goToNextStep();
    }

    @Override
    public void selectedAmount(BigDecimal amount) {
        this.amount = amount;
        goToNextStep();
    }

    @Override
    public void selectedDate(Date date) {
        this.date = date;
        goToNextStep();
    }

    /**
     * Unlike selectedDate, this stores the date without calling goToNextStep.
     */
    @Override
    public void saveSelectedDate(Date date) {
        this.date = date;
    }

    @Override
    public void doPayment() {
        new PaymentTask().execute();
    }

    @Override
    public TextView getNextButton() {
        return nextButton;
    }

    @Override
    public View getDivider() {
        return dividerView;
    }

    /**
     * The list is sorted in place by the payees' natural ordering and the same object is kept, so
     * the caller's list is reordered too. A null list would throw from Collections.sort.
     */
    @Override
    public void savePreflightInfo(List<CesPayee> payees, List<CesFundingAccount> accounts) {
        Collections.sort(payees);  
        this.payees = payees;
        this.accountList = accounts;
    }

    /**
     * When no list is loaded yet, the payee is dropped and false is returned. Otherwise the payee
     * is appended and the list re-sorted, so a payee added to [A, C] as B ends up in the middle.
     */
    @Override
    public boolean payeeAdded(CesPayee payee) {
        boolean added = false;
        if (payees != null) {
            payees.add(payee);
            Collections.sort(payees);
            added = true;
        }
        return added;
    }

    /**
     * The cancel toast is shown before the base back handling runs.
     */
    @Override
    protected void useBackButton() {
        Toast.makeText(this, StringUtil.encode("Payment Canceled"), Toast.LENGTH_SHORT).show();
        super.useBackButton();
    }

    /**
     * onPreExecute runs on the UI thread and copies the wizard fields into a request, so the
     * background step reads only that request. fromAccount must be set by then, because its id is
     * read.
     */
    private class PaymentTask extends NetworkAsyncTask<Void, Void, CesPaymentResponse> {
        private CesPaymentRequest request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lockUI();
            CesPaymentInfo info = new CesPaymentInfo();
            info.setPayee(payee);
            info.setDueDate(date);
            info.setAmount(amount);
            info.setAccountId(fromAccount.getId());
            request = new CesPaymentRequest();
            request.setPaymentInfo(info);
        }

        @Override
        protected CesPaymentResponse doNetworkInBackground(Void... params) throws Exception {
            PaymentService service = new PaymentService();
            return service.schedulePayment(request);
        }

        /**
         * A null response, or one that carries an exception, is routed to onCancelled. On success
         * the cached payments are cleared so they are fetched again. A due date of today gives
         * "Payment Completed" and any other date gives "Payment Scheduled".
         */
        @Override
        protected void onPostNetworkExecute(NetworkResponse<CesPaymentResponse> networkResponse) {
            super.onPostNetworkExecute(networkResponse);
            unlockUI();
            if (networkResponse == null || networkResponse.getException() != null) {
                onCancelled();
            } else {
                DalveNiaApplication.setPayments(null);

                String toast = "Payment ";
                if (DateUtil.isToday(date)) toast += "Completed";
                else toast += "Scheduled";

                Toast.makeText(PaymentActivity.this, StringUtil.encode(toast), Toast.LENGTH_SHORT).show();
                // Account data is invalidated and refreshed before the wizard finishes.
                AccountsManager.invalidateAndRefreshAccounts();
                PaymentActivity.this.finish();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            unlockUI();
        }
    }
}
