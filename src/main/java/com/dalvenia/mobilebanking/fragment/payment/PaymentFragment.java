/*
 * Runs the bill-pay screen. It switches between a payment list and a payee list as child fragments
 * under action-bar tabs, or shows a placeholder when bill pay is disabled or there are no funding
 * accounts. Both lists are fetched by task fragments added to the activity's fragment manager.
 * Their results come back through the TaskCallback methods and are routed by request id to private
 * handlers. Payments are shared through the DalveNiaApplication static holder. Payees that arrive
 * while payments are still null wait in payeeNeedsPaymentsList until the payment load finishes or
 * is cancelled.
 */
package com.dalvenia.mobilebanking.fragment.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.fragment.PlaceholderFragment;
import com.dalvenia.mobilebanking.listener.PayeeReloadListener;
import com.dalvenia.mobilebanking.listener.PaymentReloadListener;
import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.model.CesPayment;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.model.PaymentProcessingStatus;
import com.dalvenia.mobilebanking.model.requestresponse.CesPaymentResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesProfileResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.task.fragment.PayeeListTask;
import com.dalvenia.mobilebanking.task.fragment.PaymentListTask;
import com.dalvenia.mobilebanking.task.fragment.PaymentsDeleteTask;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@AndroidLayout(R.layout.payment_fragment)
public class PaymentFragment extends BaseFragment implements ActionBar.TabListener, TaskCallback<Void, CesResponse>, PaymentReloadListener, PayeeReloadListener {
    /**
     * handleDeleteResponseTask looks up the PaymentsDeleteTask under this tag in the activity's
     * fragment manager, not in the child manager.
     */
    public static final String DELETE_TASK_TAG = "deleteTask";
    /**
     * Used both as the child-fragment tag and as the action-bar tab tag that onTabSelected
     * compares against.
     */
    private static final String PAYMENT_TAG = "payment_tag";
    private static final String PAYEE_TAG = "payee_tag";
    private PaymentListFragment paymentFragment;
    private PayeeListFragment payeeFragment;
    /**
     * When true, onResume does not start a payment load. A cancel, a null or failed response, or
     * the no-funding error leaves it true; a successful load and userActionTaken reset it.
     */
    private boolean triedLoadingPayments;
    /**
     * Payees received while the shared payments were null. They are rendered and cleared once a
     * payment load succeeds or is cancelled.
     */
    private List<CesPayee> payeeNeedsPaymentsList;

    @SaveInstance
    private int selectedTab;

    /**
     * Once set by the no-funding error, onResume skips all list lookup and loading.
     */
    @SaveInstance
    private boolean noFundingAccounts;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        // Runs only on first creation; after recreation the child manager restores the committed
        // fragments. The placeholder goes into R.id.landingFragment, while the lists use
        // R.id.top_level_layout.
        if (savedInstanceState == null && EntitlementManager.getInstance().isFeatureDisabled(Entitlement.BILL_PAY)) {
            FragmentManager fragmentManager = getChildFragmentManager();
            PlaceholderFragment placeholder = new PlaceholderFragment();
            placeholder.setPlaceholderText("Payments are currently unavailable. For additional support, call Customer Service at 1-800-555-0199.");
            placeholder.setPlaceholderLogo(R.drawable.icn_payments);
            fragmentManager.beginTransaction().replace(R.id.landingFragment, placeholder).commit();
        } else if (savedInstanceState == null) {
            // Only the payment list is added here; the payee list is first added by onTabSelected.
            paymentFragment = new PaymentListFragment();
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.top_level_layout, paymentFragment, PAYMENT_TAG)
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!noFundingAccounts && !EntitlementManager.getInstance().isFeatureDisabled(Entitlement.BILL_PAY)) {
            FragmentManager manager = getChildFragmentManager();
            // Re-binds to fragments the child manager restored, or creates instances that are not
            // yet added to any container.
            paymentFragment = (PaymentListFragment) manager.findFragmentByTag(PAYMENT_TAG);
            payeeFragment = (PayeeListFragment) manager.findFragmentByTag(PAYEE_TAG);

            if (paymentFragment == null) {
                paymentFragment = new PaymentListFragment();
            }

            if (payeeFragment == null) {
                payeeFragment = new PayeeListFragment();
            }

            // Loads only when nothing is shared and no earlier load gave up. The lock is released
            // by unlockUI in either onTaskPostExecute or onTaskCancel.
            if (DalveNiaApplication.getPayments() == null && !triedLoadingPayments) {
                ((BaseFragmentActivity) getActivity()).lockUI(true);
                beginPaymentRefresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseFragmentActivity baseActivity = (BaseFragmentActivity) getActivity();
        // Puts the activity's shared action bar back into standard navigation mode each time this
        // fragment pauses.
        baseActivity.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 45 with RESULT_OK reloads payees; every other result goes to the base
        // class.
        if (requestCode == 45 && resultCode == Activity.RESULT_OK) {
            beginPayeeRefresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onTaskPreExecute(int requestId) {

    }

    @Override
    public void onTaskProgressUpdate(int requestId, Void... values) {

    }

    @Override
    public void onTaskCancel(int requestId) {
        ((BaseFragmentActivity) getActivity()).unlockUI();
        // A cancelled payment load (request 4000) publishes an empty list, so the payment list and
        // any waiting payees can still render. The flag then blocks a retry on resume.
        if (requestId == 4000) {
            triedLoadingPayments = true;
            paymentFragment.setRefreshComplete();
            DalveNiaApplication.setPayments(new ArrayList<CesPayment>());
            paymentFragment.initPaymentsList();
            if (payeeNeedsPaymentsList != null) {
                payeeFragment.initPayeesList(payeeNeedsPaymentsList, DalveNiaApplication.getPayments());
                payeeNeedsPaymentsList = null;
            }
        } else if (requestId == 4002) {
            payeeFragment.setRefreshComplete();
            payeeFragment.initPayeesList(new ArrayList<CesPayee>(), new ArrayList<CesPayment>());
        }
    }

    @Override
    public void onTaskPostExecute(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse, int requestId) {
        ((BaseFragmentActivity) getActivity()).unlockUI();

        if (requestId == 4000) {
            handlePaymentListTask(networkResponse, requestId);
        } else if (requestId == 4001) {
            handleDeleteResponseTask(networkResponse);
        } else if (requestId == 4002) {
            handlePayeeResponseTask(networkResponse, requestId);
        }
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // do nothing
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // do nothing
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        FragmentManager childManager = getChildFragmentManager();
        FragmentTransaction childTransaction = childManager.beginTransaction();

        // from and to start as payment and payee. A fragment missing from the child manager is
        // added in this same transaction, so hide and show always target added fragments.
        Fragment from = childManager.findFragmentByTag(PAYMENT_TAG);
        Fragment to = childManager.findFragmentByTag(PAYEE_TAG);

        if (from == null) {
            from = paymentFragment;
            childTransaction.add(R.id.top_level_layout, from, PAYMENT_TAG);
        }

        if (to == null) {
            to = payeeFragment;
            childTransaction.add(R.id.top_level_layout, to, PAYEE_TAG);
        }

        // Example: a tab tagged PAYMENT_TAG swaps the pair, hiding payees and showing payments
        // with the right-hand animations. PAYEE_TAG keeps the order with the left-hand animations.
        // A tag matching neither hides payments and shows payees with no custom animation.
        if (tab.getTag().equals(PAYMENT_TAG)) {
            childTransaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_right, R.anim.pop_enter_right, R.anim.pop_exit_right);
            Fragment placeholder = to;
            to = from;
            from = placeholder;
        } else if (tab.getTag().equals(PAYEE_TAG)) {
            childTransaction.setCustomAnimations(R.anim.enter_left, R.anim.exit_left, R.anim.pop_enter_left, R.anim.pop_exit_left);
        }

        childTransaction.hide(from);
        childTransaction.show(to);
        childTransaction.commit();

        BaseFragmentActivity baseActivity = (BaseFragmentActivity) getActivity();
        ActionBar actionBar = baseActivity.getSupportActionBar();
        selectedTab = actionBar.getSelectedNavigationIndex();
    }

    @Override
    public void beginPaymentRefresh() {
        // The task lives in the activity's manager and is committed allowing state loss. Clearing
        // the shared payments afterwards marks them as not loaded, so payee results that arrive
        // before this load ends are parked.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        PaymentListTask task = new PaymentListTask();
        fm.beginTransaction().add(task, "paymentList").commitAllowingStateLoss();
        task.start();

        DalveNiaApplication.setPayments(null);

    }

    @Override
    public void userActionTaken() {
        // Lets the next onResume retry a payment load when no payments are shared.
        triedLoadingPayments = false;
    }

    @Override
    public void beginPayeeRefresh() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        PayeeListTask task = new PayeeListTask();
        fm.beginTransaction().add(task, "payeeList").commitAllowingStateLoss();
        task.start();
    }

    private void handlePaymentListTask(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse, int requestId) {
        // Set before any branch. Only the success branch resets it; the cancel path sets it again.
        triedLoadingPayments = true;
        paymentFragment.setRefreshComplete();
        // A null response is treated as a cancel, which publishes an empty payment list.
        if (networkResponse == null) {
            onTaskCancel(requestId);
        }

        // check server-side custom exceptions
        else if (networkResponse != null && networkResponse.getException() != null && networkResponse.getException().getDisplayErrorMessage() != null &&
                 networkResponse.getException().getDisplayErrorMessage().contains("BILL_PAY_ERROR.NO_FUNDING_ACCOUNTS")) {
            // Marks the no-funding state so onResume stops reloading, then replaces the whole list
            // area with a placeholder.
            noFundingAccounts = true;
            PlaceholderFragment phf = new PlaceholderFragment();
            phf.setPlaceholderLogo(R.drawable.icn_payments);
            phf.setPlaceholderText(StringUtil.encode("You do not have any eligible funding accounts. An elligible funding account" +
                                                     " is required to use the Bill Pay service. You can apply for an account online, " +
                                                     "by visiting a banking center, or by contacting a Customer Service Representative" +
                                                     " at 1-800-555-0199"));

            getChildFragmentManager().beginTransaction().replace(R.id.top_level_layout, phf).commitAllowingStateLoss();
        }

        else if (networkResponse.getException() == null && networkResponse.getResult() != null) {
            CesPaymentResponse realResponse = (CesPaymentResponse) networkResponse.getResult();
            List<CesPayment> payments = new ArrayList<>();

            for (CesPayment payment : realResponse.getPayments()) {

                // Canceled payments are dropped before the list is shared through
                // DalveNiaApplication.
                if (payment.getProcessingStatus() != PaymentProcessingStatus.CANCELED)
                    payments.add(payment);
            }
            DalveNiaApplication.setPayments(payments);
            triedLoadingPayments = false;
            paymentFragment.initPaymentsList();

            // Payees that arrived while payments were loading are now rendered against the
            // filtered list.
            if (payeeNeedsPaymentsList != null) {
                payeeFragment.initPayeesList(payeeNeedsPaymentsList, DalveNiaApplication.getPayments());
                payeeNeedsPaymentsList = null;
            }
        } else {
            onTaskCancel(requestId);
        }
    }

    private void handleDeleteResponseTask(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse) {
        // Payments are reloaded after every delete response, whether it succeeded or failed.
        beginPaymentRefresh();

        // The toast count comes from the delete task still held under DELETE_TASK_TAG. One payment
        // gives "Payment Canceled"; three give "Payments Canceled". The toast is posted 100 ms
        // later on the decor view. PaymentsDeleteTask returns no result, so a delete that went
        // through arrives as a null response; a failed one carries its exception.
        if (networkResponse == null || networkResponse.getException() == null) {
            PaymentsDeleteTask deleteTask = (PaymentsDeleteTask) getActivity().getSupportFragmentManager().findFragmentByTag(DELETE_TASK_TAG);
            // No toast is shown if the delete task is no longer under DELETE_TASK_TAG.
            if (deleteTask != null) {
                final int count = deleteTask.getPaymentsToDelete().size();
                getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String toast = "Payment";
                        if (count > 1) {
                            toast += "s";
                        }
                        toast += " Canceled";

                        Toast.makeText(DalveNiaApplication.getContext(), StringUtil.encode(toast), Toast.LENGTH_LONG).show();
                    }
                }, 100);
            }
        }
    }

    private void handlePayeeResponseTask(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse, int requestId) {
        // The refresh indicator stops before the response is checked, so it also stops on failure.
        payeeFragment.setRefreshComplete();
        if (networkResponse != null && networkResponse.getException() == null && networkResponse.getResult() != null) {
            CesProfileResponse profile = (CesProfileResponse) networkResponse.getResult();

            // While payments are null (a load is pending), payees are parked and later rendered by
            // handlePaymentListTask or by the 4000 branch of onTaskCancel.
            if (DalveNiaApplication.getPayments() != null) {
                payeeFragment.initPayeesList(profile.getPayees(), DalveNiaApplication.getPayments());
            } else {
                payeeNeedsPaymentsList = profile.getPayees();
            }

            // The profile goes to the payment list no matter whether payments have loaded yet.
            paymentFragment.setCesProfile(profile);
        } else {
            onTaskCancel(requestId);
        }
    }
}
