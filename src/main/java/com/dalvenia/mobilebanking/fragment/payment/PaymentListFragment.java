/*
 * Shows the user's scheduled payments from the application-wide payment list, with a "New Payment"
 * header button and a cutoff-times footer link, and lets editable payments be multi-selected for
 * cancellation. afterAutowire builds the header, footer and pull-to-refresh hookup once, then
 * binds a fresh adapter through initPaymentsList if payments are already loaded. initPaymentsList
 * and setRefreshComplete are public entry points for new data. Pulls and new-payment actions are
 * reported to the parent fragment as a PaymentReloadListener. A long press on an editable row
 * starts a support action mode; while it is open, row taps are ignored, the nav slider is locked
 * and pull-to-refresh is off. Confirming delete hands the checked payments to a headless
 * PaymentsDeleteTask with the UI locked.
 */
package com.dalvenia.mobilebanking.fragment.payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.activity.BaseMenuActivity;
import com.dalvenia.mobilebanking.activity.MenuActivity;
import com.dalvenia.mobilebanking.activity.PaymentActivity;
import com.dalvenia.mobilebanking.activity.PaymentCutoffTimeInfoActivity;
import com.dalvenia.mobilebanking.activity.PaymentDetailsActivity;
import com.dalvenia.mobilebanking.adapter.PaymentListAdapter;
import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.listener.CheckboxCountListener;
import com.dalvenia.mobilebanking.listener.PaymentReloadListener;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.model.CesPayment;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.model.requestresponse.CesProfileResponse;
import com.dalvenia.mobilebanking.task.fragment.PaymentsDeleteTask;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.foound.widget.AmazingListView;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

@AndroidLayout(R.layout.payment_landing_fragment)
public class PaymentListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshAttacher.OnRefreshListener, AdapterView.OnItemLongClickListener, CheckboxCountListener, ActionMode.Callback {
    @AndroidView
    private AmazingListView paymentListView;

    @AndroidView
    private View noPaymentView;

    @AndroidView
    private TextView noPaymentText;

    /**
     * Restored across recreation and set through setCesProfile; startNewPayment forwards it to
     * PaymentActivity only when it is non-null.
     */
    @SaveInstance
    private CesProfileResponse profile;

    private PaymentListAdapter adapter;

    private PullToRefreshAttacher pullToRefreshAttacher;
    /**
     * Non-null only while the multi-select action mode is open; onItemClick and onItemLongClick do
     * nothing while it is set.
     */
    private ActionMode selectListActionMode;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    protected void afterAutowire(final Bundle savedInstanceState) {
        createListView(savedInstanceState);

        // The payment list may not be loaded yet, and initPaymentsList dereferences it, so binding
        // is skipped while it is null.
        if (DalveNiaApplication.getPayments() != null) {
            initPaymentsList();
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // check entitlements, disable bill pay if necessary
        if (!EntitlementManager.getInstance().isFeatureDisabled(Entitlement.BILL_PAY)) {
            inflater.inflate(R.menu.payment_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result;

        if (item.getItemId() == R.id.new_payment) {
            startNewPayment();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // Position 0 is the header view and the footer comes after the items, so only
        // 1..getCount() are payments. For example, with 3 payments positions 1, 2 and 3 map to
        // items 0, 1 and 2, and position 4 is the footer.
        if (selectListActionMode == null && position >= 1 && position <= adapter.getCount()) {
            final CesPayment payment = adapter.getItem(position - 1);

            final Intent i = new Intent(getActivity(), PaymentDetailsActivity.class);
            i.putExtra("payment", payment);

            startActivity(i);
        }
    }

    @Override
    public void onRefreshStarted(View view) {
        // The parent fragment must implement PaymentReloadListener or this cast throws
        // ClassCastException.
        PaymentReloadListener reloadListener = (PaymentReloadListener) getParentFragment();
        reloadListener.beginPaymentRefresh();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean result = false;
        // Same header/footer offset as onItemClick; selection can only start from an editable
        // payment, and returning true consumes the press so no item click follows.
        if (selectListActionMode == null && position >= 1 && position <= adapter.getCount()) {
            final CesPayment payment = adapter.getItem(position - 1);
            if (payment != null && payment.isEditable()) {
                ActionBarActivity activity = (ActionBarActivity) getActivity();
                selectListActionMode = activity.startSupportActionMode(this);
                // Hard-coded to one because exactly one row is checked below; later titles come
                // from onCheckCountChanged.
                selectListActionMode.setTitle("1 selected");
                adapter.setCheckboxListener(this);
                adapter.setCheckedMode(true);
                adapter.checkItemAtPosition(position - 1);
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onCheckCountChanged(int newCount) {
        if (selectListActionMode != null) {
            selectListActionMode.setTitle(newCount + " selected");
            // Unchecking the last row ends the mode, which runs onDestroyActionMode and leaves
            // checked mode.
            if (newCount == 0) {
                selectListActionMode.finish();
            }
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean result = true;
        // Any other item returns false so the action is not treated as handled.
        if (item.getItemId() == R.id.delete_payment) {
            String message = "Are you sure you want to cancel";
            // The wording follows the checked count: two or more checked rows give "these
            // payments?", one gives "this payment?".
            if (adapter.getAllCheckedPayments().size() > 1) {
                message += " these payments?";
            } else {
                message += " this payment?";
            }
            new AlertDialog.Builder(getActivity()).setTitle(StringUtil.encode("Attention"))
                    .setMessage(StringUtil.encode(message))
                    .setNegativeButton("No", null)
                    .setPositiveButton(StringUtil.encode("Yes"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The checked payments are read again only when Yes is tapped; tapping
                            // No closes the dialog and keeps the selection.
                            List<CesPayment> paymentsToDelete = adapter.getAllCheckedPayments();
                            if (paymentsToDelete != null) {
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                PaymentsDeleteTask deleteTask = new PaymentsDeleteTask();
                                deleteTask.setPaymentsToDelete(paymentsToDelete);
                                // The task is added as a view-less fragment under the tag
                                // "deleteTask" and the UI is locked before the task starts.
                                fm.beginTransaction().add(deleteTask, "deleteTask").commit();
                                ((BaseFragmentActivity) getActivity()).lockUI();
                                deleteTask.start();
                            }
                        }
                    }).create().show();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.payments_contextual_menu, menu);
        ((BaseMenuActivity) getActivity()).lockNavSlider();
        // Pull-to-refresh is off while rows are selected and is turned back on in
        // onDestroyActionMode.
        pullToRefreshAttacher.setEnabled(false);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the field re-enables row taps and long presses.
        selectListActionMode = null;
        adapter.setCheckedMode(false);
        ((BaseMenuActivity) getActivity()).unlockNavSlider();
        pullToRefreshAttacher.setEnabled(true);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the action mode that the menu was not changed.
        return false;
    }

    @Override
    public void onDestroyView() {
        // The attacher comes from the activity, so both views registered with it are removed when
        // this view goes away; it is null if afterAutowire never ran.
        if (pullToRefreshAttacher != null) {
            pullToRefreshAttacher.removeRefreshableView(paymentListView);
            pullToRefreshAttacher.removeRefreshableView(noPaymentView);
        }
        super.onDestroyView();
    }

    /**
     * Requires DalveNiaApplication.getPayments() to be non-null. An empty list shows the
     * no-payments view and registers it for pull-to-refresh, so the user can still reload. Each
     * call builds a new adapter.
     */
    public void initPaymentsList() {
        if (DalveNiaApplication.getPayments().size() == 0) {
            noPaymentView.setVisibility(View.VISIBLE);
            noPaymentText.setText(StringUtil.encode("You do not have any scheduled payments."));
            pullToRefreshAttacher.addRefreshableView(noPaymentView, this);
        } else {
            noPaymentView.setVisibility(View.GONE);
        }

        adapter = new PaymentListAdapter(getActivity(), DalveNiaApplication.getPayments());
        paymentListView.setAdapter(adapter);

        // The new adapter has no checked rows, so an open selection mode is ended to match it.
        if (selectListActionMode != null) {
            selectListActionMode.finish();
        }
    }

    /**
     * Ends the refresh indicator that a pull started.
     */
    public void setRefreshComplete() {
        pullToRefreshAttacher.setRefreshComplete();
    }

    // setters
    public void setCesProfile(final CesProfileResponse profile) {
        this.profile = profile;
    }

    // helper methods
    private void startNewPayment() {
        // The parent is told of the user action before PaymentActivity is started.
        PaymentReloadListener reloadListener = (PaymentReloadListener) getParentFragment();
        reloadListener.userActionTaken();

        final Intent i = new Intent(getActivity(), PaymentActivity.class);
        if (profile != null) {
            i.putExtra("profile_key", profile);
        }

        startActivity(i);
    }

    private void createListView(final Bundle savedInstanceState) {
        // inflate list footer
        final SpannableString content = new SpannableString(StringUtil.encode("Payment Cutoff Times & Fees"));
        // The underline covers the whole text, from 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        // Inflated with the list as parent for layout params but not attached; addFooterView
        // attaches it.
        View listFooterView = getLayoutInflater(null).inflate(R.layout.list_disclosure_footer, paymentListView, false);
        final TextView listFooterLink = (TextView) listFooterView.findViewById(R.id.listFooterLink);
        listFooterLink.setText(content);
        listFooterLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent(getActivity(), PaymentCutoffTimeInfoActivity.class);
                startActivity(i);
            }
        });
        // Header and footer are added here, before initPaymentsList sets an adapter, which older
        // ListView versions require.
        paymentListView.addFooterView(listFooterView);

        // inflate list header
        View listHeaderView = getLayoutInflater(savedInstanceState).inflate(R.layout.pending_transfer_list_header, paymentListView, false);
        Button paymentButton = (Button) listHeaderView.findViewById(R.id.btn_new_transfer);
        paymentListView.addHeaderView(listHeaderView);
        paymentListView.setHeaderDividersEnabled(false);
        paymentButton.setText(StringUtil.encode("New Payment"));
        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startNewPayment();
            }
        });

        paymentListView.setOnItemClickListener(this);
        paymentListView.setOnItemLongClickListener(this);

        // The host activity must be a MenuActivity; the attacher it returns is used for both the
        // list and the empty view.
        pullToRefreshAttacher = ((MenuActivity) getActivity()).getAccountListPullToRefresh();
        pullToRefreshAttacher.addRefreshableView(paymentListView, this);
    }
}
