/*
 * Lets the user choose which account receives a check deposit. It lists only the accounts that
 * appear both in the cached account list and in the eligible list passed in the arguments. If an
 * account refresh is running or needed, the list is built once the AccountsManager callbacks
 * report that the refresh has finished. A tapped account goes straight to the activity listener,
 * unless it incurs a fee. In that case a nested dialog fragment first asks for confirmation and
 * then reaches the same listener through its target fragment.
 */
package com.dalvenia.mobilebanking.fragment.checkdeposit;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import com.dalvenia.mobilebanking.model.RemoteDepositEligibleAccount;
import com.dalvenia.mobilebanking.util.CurrencyFormatter;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ConstantConditions")
@AndroidLayout(R.layout.transfer_to_fragment)
public class CheckDepositToFragment extends BaseCheckDepositFragment
        implements AdapterView.OnItemClickListener,
        AccountsManager.AccountsManagerListener {

    /**
     * These are the server-side eligibility records from the arguments. They are matched to
     * displayable CesAccount objects purely by comparing account ids.
     */
    private List<RemoteDepositEligibleAccount> eligibleAccounts;
    @AndroidView
    private ListView accountListView;

    /**
     * The header is inflated once and kept, so that setUpListView can update its text each time
     * the list is rebuilt.
     */
    private View listHeaderView;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);

        // This may be null if the argument is absent. In that case getDisplayAccounts returns an
        // empty list and the header shows the no-accounts text.
        eligibleAccounts = (List<RemoteDepositEligibleAccount>) getArguments().getSerializable("eligible_accounts");

        // The view is inflated against the list for its layout params, but not attached, because
        // addHeaderView does the attaching.
        listHeaderView =
                getLayoutInflater(savedInstanceState).inflate(R.layout.account_header, accountListView, false);
        accountListView.addHeaderView(listHeaderView);
        accountListView.setHeaderDividersEnabled(false);

        accountListView.setOnItemClickListener(this);

        // The listener is registered before the refresh check so that a refresh finishing later
        // still reaches this fragment. It is unregistered in onDestroy.
        AccountsManager.addListener(this);
        // There are three paths. If a refresh is already running, the UI is locked and the
        // callbacks build the list. Otherwise a refresh is requested if needed. If that did not
        // start one, the list is built right away from the cached accounts.
        if (AccountsManager.isRefreshing()) {
            ((BaseFragmentActivity) getActivity()).lockUI();
        } else {
            AccountsManager.refreshAccountsIfNeeded();
            if (!AccountsManager.isRefreshing()) {
                setUpListView();
            }
        }
    }

    @Override
    @SuppressLint("ValidFragment")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // parent.getAdapter() is the list's adapter including the header row, so this position
        // indexes the same rows the user sees.
        CesAccount account = (CesAccount) parent.getAdapter().getItem(position);
        RemoteDepositEligibleAccount foundAccount = null;
        // This is a linear scan by account id, and the first matching eligibility record wins.
        for (RemoteDepositEligibleAccount rd : eligibleAccounts) {
            if (rd.getAccountId().equals(account.getId())) {
                foundAccount = rd;
                break;
            }
        }
        RemoteDepositEligibleAccount eligibleAccount = foundAccount;

        // A fee-bearing account is confirmed through a dialog before selection. Any other account
        // is reported to the listener at once.
        if (eligibleAccount.isIncursFee()) {

            CheckDepositToDialogFragment cdtdf = new CheckDepositToDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(CheckDepositToDialogFragment.ACCOUNT, eligibleAccount);
            cdtdf.setArguments(bundle);
            // The target fragment lets the dialog call back into this fragment's listener once the
            // user confirms.
            cdtdf.setTargetFragment(this, 0);
            cdtdf.show(getFragmentManager(), "FeeDialog");
        } else {
            listener.selectedDepositAccount(eligibleAccount);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This undoes the hiding done in onResume, so the next screen starts with the next button
        // and divider visible. This screen advances by tapping a row instead.
        listener.getNextButton().setVisibility(View.VISIBLE);
        listener.getDivider().setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the addListener call in afterAutowire, so a destroyed fragment no longer
        // receives refresh callbacks.
        AccountsManager.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.getNextButton().setVisibility(View.GONE);
        listener.getDivider().setVisibility(View.GONE);
    }

    @Override
    public void onAccountListPreExecute() {
        ((BaseFragmentActivity) getActivity()).lockUI();
    }

    /**
     * The success flag is ignored. The list is rebuilt from whatever AccountsManager now holds,
     * and the UI is unlocked either way.
     */
    @Override
    public void onAccountListPostNetworkExecute(boolean success) {
        setUpListView();
        ((BaseFragmentActivity) getActivity()).unlockUI();
    }

    @Override
    public void onAccountListCancelled() {
        // A cancelled refresh is handled like a finished one, so the UI locked in
        // onAccountListPreExecute is released.
        onAccountListPostNetworkExecute(false);
    }

    private void setUpListView() {
        List<CesAccount> displayAccounts = getDisplayAccounts();
        TextView headerText = (TextView) listHeaderView.findViewById(R.id.headerText);
        headerText.setClickable(true);
        headerText.setFocusable(true);
        // The header text depends only on whether any eligible account matched a cached account.
        if (displayAccounts.isEmpty()) {
            headerText.setText(StringUtil.encode("No Eligible Accounts"));
        } else {
            headerText.setText(StringUtil.encode("DEPOSIT TO..."));
        }
        SelectAccountAdapter adapter = new SelectAccountAdapter(getActivity(), displayAccounts);
        accountListView.setAdapter(adapter);
    }

    /**
     * The result follows the order of eligibleAccounts, not the cached order. For example,
     * eligible ids [B, A] against cached accounts [A, B, C] give [B, A]. Each eligibility record
     * adds at most one account, and ids with no cached account are dropped.
     */
    private List<CesAccount> getDisplayAccounts() {
        List<CesAccount> displayAccounts = AccountsManager.getAccounts();
        List<CesAccount> eligibleDisplayAccounts = new ArrayList<CesAccount>();

        if(eligibleAccounts != null && displayAccounts != null) {
            for(RemoteDepositEligibleAccount rd : eligibleAccounts) {
                for(CesAccount a : displayAccounts) {
                    if(rd.getAccountId().equals(a.getId())) {
                        eligibleDisplayAccounts.add(a);
                        break;
                    }
                }
            }
        }
        return eligibleDisplayAccounts;
    }

    /**
     * Being static, the dialog carries no reference to the outer fragment. It gets its account
     * from the arguments and its callback target from getTargetFragment.
     */
    public static class CheckDepositToDialogFragment extends DialogFragment {

        private RemoteDepositEligibleAccount eligibleAccount;
        public static final String ACCOUNT ="eligibleAccount";
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            eligibleAccount = (RemoteDepositEligibleAccount) getArguments().getSerializable(ACCOUNT);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            alertDialogBuilder.setTitle(StringUtil.encode("Fee"));
            // The first %@ placeholder is replaced with the account's fee amount, formatted by the
            // currency formatter. If the returned text has no placeholder, it is shown unchanged.
            String message = StringUtil.encode("There is a %@ fee associated with this transaction. Do you wish to continue?");
            if (message.contains("%@")) {
                NumberFormat currencyFormatter = CurrencyFormatter.getFTCurrencyInstance();
                message = StringUtil.replaceFirst(message, "%@", currencyFormatter.format(eligibleAccount.getFeeAmount()));
            }

            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton(StringUtil.encode("Yes"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming dismisses the dialog and then selects the account through the
                    // same listener call used for fee-free accounts.
                    dialog.dismiss();
                    ((CheckDepositToFragment)getTargetFragment()).listener.selectedDepositAccount(eligibleAccount);
                }
            });

            alertDialogBuilder.setNegativeButton(StringUtil.encode("No"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Declining only dismisses the dialog. No account is selected, and the list
                    // stays as it was.
                    dialog.dismiss();
                }
            });

            return alertDialogBuilder.create();
        }
    }
}
