/*
 * Lists the accounts a payment can be drawn from and passes the tapped account to the inherited
 * listener. Eligible accounts are the AccountsManager accounts whose id matches an account id in
 * the "accounts_for_payment" funding list argument, kept in funding-list order. The fragment
 * registers with AccountsManager so it can rebuild the list when a refresh ends, and it locks the
 * activity UI while a refresh runs. It unregisters in onDestroy.
 */
package com.dalvenia.mobilebanking.fragment.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.adapter.SelectAccountAdapter;
import com.dalvenia.mobilebanking.manager.AccountsManager;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesFundingAccount;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@AndroidLayout(R.layout.transfer_from_fragment)
public class PaymentFromFragment extends BasePaymentFragment implements AdapterView.OnItemClickListener,
                                                                        AccountsManager.AccountsManagerListener {
    @AndroidView
    private ListView accountListView;

    private View listHeaderView;
    private SelectAccountAdapter adapter;
    private List<CesAccount> sortedAccounts;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        // The header is inflated against the list without being attached, then added as
        // non-selectable. It takes position 0, which shifts every account row down by one.
        listHeaderView = getLayoutInflater(savedInstanceState).inflate(R.layout.account_header, accountListView, false);
        accountListView.addHeaderView(listHeaderView, null, false);
        accountListView.setHeaderDividersEnabled(false);
        accountListView.setOnItemClickListener(this);
        AccountsManager.addListener(this);

        // If a refresh is already running, the UI locks and waits for the callbacks. Otherwise a
        // refresh is requested if needed, and the list is built now only if no refresh started.
        if (AccountsManager.isRefreshing()) {
            ((BaseFragmentActivity)getActivity()).lockUI();
        } else {
            AccountsManager.refreshAccountsIfNeeded();
            if (!AccountsManager.isRefreshing()) {
                setUpListView();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one skips the header. Example: tapping the first account row gives position
        // 1, which maps to index 0.
        CesAccount account = sortedAccounts.get(position - 1);
        listener.selectedFromAccount(account);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountsManager.removeListener(this);
    }

    @Override
    public void onAccountListPreExecute() {
        ((BaseFragmentActivity)getActivity()).lockUI();
    }

    @Override
    public void onAccountListPostNetworkExecute(boolean success) {
        setUpListView();
        ((BaseFragmentActivity)getActivity()).unlockUI();
    }

    @Override
    public void onAccountListCancelled() {
        // A cancelled refresh is handled like a finished one: the list is rebuilt from whatever
        // AccountsManager holds, and the UI is unlocked.
        onAccountListPostNetworkExecute(false);
    }

    private void setUpListView() {
        sortedAccounts = accountsListByEligibleFromAccounts();

        TextView headerText = (TextView) listHeaderView.findViewById(R.id.headerText);
        headerText.setClickable(true);
        headerText.setFocusable(true);
        // An empty result still installs an adapter; only the header text tells the user there are
        // no accounts.
        if (sortedAccounts.isEmpty()) {
            headerText.setText(StringUtil.encode("No Eligible From Accounts"));
        } else {
            headerText.setText(StringUtil.encode("PAYMENT FROM..."));
        }

        adapter = new SelectAccountAdapter(getActivity(), sortedAccounts);
        accountListView.setAdapter(adapter);
    }


    @SuppressWarnings("unchecked")
    private ArrayList<CesAccount> accountsListByEligibleFromAccounts() {
        // Each funding entry takes the first account with an equal id. A funding id listed twice
        // adds its account twice, and a null account list yields an empty result.
        List<CesFundingAccount> fundingAccounts = (List<CesFundingAccount>) getArguments().getSerializable("accounts_for_payment");
        List<CesAccount> accountList = AccountsManager.getAccounts();

        ArrayList<CesAccount> eligibleAccounts = new ArrayList<>();

        if (accountList != null) {
            for (CesFundingAccount fromAccount : fundingAccounts) {
                for (CesAccount account : accountList) {
                    if (fromAccount.getAccountId().equals(account.getId())) {
                        eligibleAccounts.add(account);
                        break;
                    }
                }
            }
        }

        return eligibleAccounts;
    }
}
