/*
 * Shows the user's bill-pay payees in a list with a header. It falls back to a message view when
 * there are none. Loading is delegated to the parent fragment through PayeeReloadListener, both on
 * first display without saved data and on pull-to-refresh. Results come back through
 * initPayeesList. Pull-to-refresh uses an attacher owned by the MenuActivity host, so views
 * registered here are unregistered in onDestroyView. Tapping a payee opens its details, and the
 * menu can start the add-payee flow when bill pay is enabled.
 */
package com.dalvenia.mobilebanking.fragment.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.AddPayeeSearchActivity;
import com.dalvenia.mobilebanking.activity.MenuActivity;
import com.dalvenia.mobilebanking.activity.PayeeDetailsActivity;
import com.dalvenia.mobilebanking.adapter.PayeeListAdapter;
import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.listener.PayeeReloadListener;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.model.CesPayment;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

@AndroidLayout(R.layout.payee_list_fragment)
public class PayeeListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshAttacher.OnRefreshListener {

    /**
     * The request code is used when the add-payee activity is started from the parent fragment, so
     * the parent's onActivityResult receives the result.
     */
    public static final int ADD_PAYEE_REQUEST = 45;

    @AndroidView private ListView payeeListView;
    @AndroidView private View noPayeeView;
    @AndroidView private TextView noPayeeText;

    /**
     * These are kept across recreation. When restored, afterAutowire shows them directly instead
     * of asking the parent for a refresh.
     */
    @SaveInstance private List<CesPayee> payees;
    @SaveInstance private List<CesPayment> payments;

    /**
     * This comes from the host MenuActivity and is shared with other screens. Every view added to
     * it here is removed again in onDestroyView.
     */
    private PullToRefreshAttacher pullToRefreshAttacher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        createListView(savedInstanceState);
        // Restored data is shown directly. Otherwise the parent fragment, which must implement
        // PayeeReloadListener, is asked to load the payees.
        if (payees != null) {
            initPayeesList(payees, payments);
        } else {
            PayeeReloadListener listener = (PayeeReloadListener) getParentFragment();
            listener.beginPayeeRefresh();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The add-payee menu is inflated only when the bill pay entitlement is not disabled.
        if (!EntitlementManager.getInstance().isFeatureDisabled(Entitlement.BILL_PAY)) {
            inflater.inflate(R.menu.payee_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_payee) {
            // The activity is started from the parent fragment, so the parent receives the result
            // under ADD_PAYEE_REQUEST.
            getParentFragment().startActivityForResult(new Intent(getActivity(), AddPayeeSearchActivity.class), ADD_PAYEE_REQUEST);
        }
        // The call falls through to super even after handling add_payee, so the return value comes
        // from the base implementation.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter from parent includes the header row, so position lines up with the visible
        // rows.
        CesPayee payee = (CesPayee) parent.getAdapter().getItem(position);
        Intent i = new Intent(getActivity(), PayeeDetailsActivity.class);
        i.putExtra("payee_key", payee);
        startActivity(i);
    }

    @Override
    public void onRefreshStarted(View view) {
        // A pull gesture triggers the same parent refresh that is used for the first load.
        PayeeReloadListener listener = (PayeeReloadListener) getParentFragment();
        listener.beginPayeeRefresh();
    }

    public void setRefreshComplete() {
        // pullToRefreshAttacher is assigned in createListView, so this must only be called after
        // the views have been set up.
        pullToRefreshAttacher.setRefreshComplete();
    }

    @Override
    public void onDestroyView() {
        // This guards against createListView never having run, in which case nothing was
        // registered.
        if (pullToRefreshAttacher != null) {
            pullToRefreshAttacher.removeRefreshableView(payeeListView);
            pullToRefreshAttacher.removeRefreshableView(noPayeeView);
        }
        super.onDestroyView();
    }

    public void initPayeesList(List<CesPayee> cesPayees, List<CesPayment> payments) {
        this.payees = cesPayees;
        this.payments = payments;

        // When there are no payees, the message view replaces the list. The message view is also
        // registered for pull-to-refresh, so the user can still refresh from the empty screen.
        if (payees.size() == 0) {
            noPayeeView.setVisibility(View.VISIBLE);
            noPayeeText.setText(StringUtil.encode("You have not set up any payees."));
            payeeListView.setVisibility(View.GONE);
            pullToRefreshAttacher.addRefreshableView(noPayeeView, this);
        } else {
            noPayeeView.setVisibility(View.GONE);
            payeeListView.setVisibility(View.VISIBLE);
        }

        // An adapter is set in both branches, including the empty one.
        PayeeListAdapter adapter = new PayeeListAdapter(getActivity(), payees, this.payments);
        payeeListView.setAdapter(adapter);
    }

    private void createListView(Bundle savedInstanceState) {
        payeeListView.setOnItemClickListener(this);

        View headerTextView = getLayoutInflater(savedInstanceState).inflate(R.layout.account_header, payeeListView, false);
        TextView headerText = (TextView) headerTextView.findViewById(R.id.headerText);
        headerText.setText(StringUtil.encode("MY PAYEES"));
        headerText.setClickable(true);
        headerText.setFocusable(true);
        // The header is added here, before initPayeesList sets an adapter. On older Android
        // versions, addHeaderView throws if an adapter is already set.
        payeeListView.setHeaderDividersEnabled(false);
        payeeListView.addHeaderView(headerTextView);

        // This requires the host activity to be a MenuActivity, which owns the pull-to-refresh
        // attacher.
        pullToRefreshAttacher = ((MenuActivity) getActivity()).getAccountListPullToRefresh();
        pullToRefreshAttacher.addRefreshableView(payeeListView, this);
    }
}
