/*
 * Lists the accounts the user may transfer from and reports a tap through
 * listener.selectedFromAccount. The accounts come from AccountsManager, which this fragment
 * listens to from afterAutowire until onDestroy. If a refresh is running, or is started here, the
 * UI is locked and the list is built in the post-network callback; otherwise it is built at once.
 */
package com.dalvenia.mobilebanking.fragment.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.activity.CreditLinePaymentActivity;
import com.dalvenia.mobilebanking.adapter.SelectAccountAdapter;
import com.dalvenia.mobilebanking.manager.AccountsManager;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@AndroidLayout(R.layout.transfer_from_fragment)
public class TransferFromFragment extends BaseTransferFragment implements AdapterView.OnItemClickListener,
        AccountsManager.AccountsManagerListener {

    @AndroidView
    private ListView accountListView;
    private View listHeaderView;

    private List<CesAccount> sortedAccounts;
    private SelectAccountAdapter adapter;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        listHeaderView = getLayoutInflater(savedInstanceState).inflate(R.layout.account_header, accountListView, false);

        // The header takes list position 0 and is not selectable, which is why onItemClick
        // subtracts one.
        accountListView.addHeaderView(listHeaderView, null, false);
        accountListView.setHeaderDividersEnabled(false);
        accountListView.setOnItemClickListener(this);

        AccountsManager.addListener(this);
        // While a refresh runs, no adapter is set; onAccountListPostNetworkExecute builds the list
        // and unlocks the UI.
        if (AccountsManager.isRefreshing()) {
            ((BaseFragmentActivity) getActivity()).lockUI();
        } else {
            // This call may start a refresh, so isRefreshing is checked again to know whether
            // results arrive later through the callbacks.
            AccountsManager.refreshAccountsIfNeeded();
            if (AccountsManager.isRefreshing()) {
                // nothing, wait for calls later
            } else {
                // immediate results because no network call was needed and
                // we're not currently refreshing
                setUpListView();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 is the first account, at index 0 of sortedAccounts.
        CesAccount account = sortedAccounts.get(position - 1);
        listener.selectedFromAccount(account);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with addListener in afterAutowire, so the manager stops calling back once this
        // fragment is destroyed.
        AccountsManager.removeListener(this);
    }

    @Override
    public void onAccountListPreExecute() {
        ((BaseFragmentActivity) getActivity()).lockUI();
    }

    @Override
    public void onAccountListPostNetworkExecute(boolean success) {
        // success is not checked: the list is rebuilt from whatever AccountsManager holds, and the
        // UI is unlocked either way.
        setUpListView();
        ((BaseFragmentActivity) getActivity()).unlockUI();
    }

    @Override
    public void onAccountListCancelled() {
        // A cancelled refresh is handled like a finished one.
        onAccountListPostNetworkExecute(false);
    }

    /**
     * Rebuilds the eligible list and a new adapter on each call. The header reads "No Eligible
     * From Accounts" when the list is empty, otherwise e.g. "TRANSFER FROM..." for type TRANSFER.
     */
    private void setUpListView() {
        sortedAccounts = accountsListByEligibleFromAccounts();

        TextView headerText = ((TextView) listHeaderView.findViewById(R.id.headerText));

        headerText.setClickable(true);
        headerText.setFocusable(true);

        if (sortedAccounts.isEmpty()) {
            headerText.setText(StringUtil.encode("No Eligible From Accounts"));
        } else {
            headerText.setText(StringUtil.encode(listener.getTransactionType() + " FROM..."));
        }

        adapter = new SelectAccountAdapter(getActivity(), sortedAccounts);
        accountListView.setAdapter(adapter);
    }

    /**
     * An account must pass isFromTransferOk. Under CreditLinePaymentActivity, it must also differ
     * from to_account, and a missing to_account excludes every account. Otherwise it needs another
     * account that accepts transfers in. Example: A (from ok, to ok) and B (from ok, to not ok):
     * only B is listed, because A is the only account accepting transfers in.
     */
    private ArrayList<CesAccount> accountsListByEligibleFromAccounts() {
        List<CesAccount> accounts = AccountsManager.getAccounts();
        ArrayList<CesAccount> eligibleAccounts = new ArrayList<CesAccount>();

        for (CesAccount fromAccount : accounts) {
            if (fromAccount.isFromTransferOk()) {

                // If we are a payment, prevent users from selecting the same account
                if (getActivity() instanceof CreditLinePaymentActivity) {

                    CesAccount toAccount = (CesAccount) getArguments().getSerializable("to_account");
                    if (toAccount != null && !fromAccount.getId().equals(toAccount.getId())) {
                        eligibleAccounts.add(fromAccount);
                    }
                } else {

                    for (CesAccount account : accounts) {
                        if (!account.getId().equals(fromAccount.getId())) {
                            if (account.isTransferToOk()) {
                                eligibleAccounts.add(fromAccount);
                                // One qualifying destination is enough; break stops the scan so
                                // fromAccount is added only once.
                                break;
                            }
                        }
                    }
                }
            }
        }

        return eligibleAccounts;
    }
}
