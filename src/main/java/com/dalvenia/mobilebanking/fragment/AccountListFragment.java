/*
 * Shows the user's accounts in a pull-to-refresh list and runs a three-step quick-transfer flow on
 * top of it. Loading is delegated to the static AccountsManager. Its listener callbacks lock and
 * unlock the host activity's UI and rebuild the list adapter. The quick-transfer state moves from
 * NONE to choosing a "from" account, then to choosing a "to" account. Each step opens, closes or
 * resets the visible AccountCell rows and retitles the action bar. Picking a target launches
 * QuickTransferActivity and sets shouldReset, so the next onResume returns the screen to normal
 * mode.
 */
package com.dalvenia.mobilebanking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.activity.BaseMenuActivity;
import com.dalvenia.mobilebanking.activity.MenuActivity;
import com.dalvenia.mobilebanking.activity.QuickTransferActivity;
import com.dalvenia.mobilebanking.activity.TransactionListActivity;
import com.dalvenia.mobilebanking.adapter.AccountListArrayAdapter;
import com.dalvenia.mobilebanking.manager.AccountsManager;
import com.dalvenia.mobilebanking.manager.ActionableAlertsManager;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.ActivityType;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesPeekBalanceAccount;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.task.OverdraftSettingsTask;
import com.dalvenia.mobilebanking.util.ActivityUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.AccountCell;
import com.foound.widget.AmazingListView;

import java.util.Collections;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

/**
 * Shows list of accounts and allows user to access transactions and quick transfer
 * functionality.
 *
 */
@AndroidLayout(R.layout.account_list_fragment)
public class AccountListFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, PullToRefreshAttacher.OnRefreshListener, AccountCell.QuickTransferButtonListener, AccountsManager.AccountsManagerListener {
    @AndroidView
    private TextView emptyListPlaceholderText;
    @AndroidView
    private AmazingListView accountListView;
    /**
     * Quick transfer menu entry, captured only when the menu is inflated with transfers allowed.
     * It stays null otherwise, so every use checks it first.
     */
    private MenuItem menuItem;
    @AndroidView
    private View emptyAccountList;
    private AccountListArrayAdapter accountListArrayAdapter;
    /**
     * Rows in adapter order; onItemClick indexes it by position, so it is always replaced together
     * with the adapter in setUpListView.
     */
    private List<CesAccount> accounts;
    private PullToRefreshAttacher pullToRefreshAttacher;
    /**
     * Saved with the instance so an in-progress flow survives recreation; afterAutowire falls back
     * to NONE only when nothing was restored.
     */
    @SaveInstance
    private QuickTransferState quickTransferState;
    @SaveInstance
    private CesPeekBalanceAccount selectedFromAccount;
    @SaveInstance
    private CesPeekBalanceAccount selectedToAccount;
    /**
     * Set when QuickTransferActivity is launched; the next onResume cancels the flow and clears
     * it.
     */
    @SaveInstance
    private boolean shouldReset;
    /**
     * Set when a locking load starts and cleared only after a successful one. While it is true,
     * onResume skips refreshAccountsIfNeeded.
     */
    private boolean triedToLoadAccounts;
    /**
     * While true, updateTransferNavBar computes titles but leaves the action bar untouched.
     */
    @SaveInstance
    private boolean firstLoad;

    /**
     * True while a pull-to-refresh drove the load, so pre-execute skips lockUI and post-execute
     * skips unlockUI and then clears the flag.
     */
    private boolean doNotLock;
    /**
     * Limits the alerts refresh to the first onResume of this fragment instance.
     */
    private boolean triedToRefreshAlerts;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate and cleared at the end of afterAutowire, bracketing setup.
        firstLoad = true;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected void afterAutowire(final Bundle savedInstanceState) {
        accountListView.setOnItemClickListener(this);

        // The attacher belongs to the MenuActivity; registering the list makes a pull gesture call
        // onRefreshStarted.
        pullToRefreshAttacher = ((MenuActivity)getActivity()).getAccountListPullToRefresh();
        pullToRefreshAttacher.addRefreshableView(accountListView, this);

        if (quickTransferState == null) {
            setQuickTransferState(QuickTransferState.QT_STATE_NONE);
        }

        // Registering before checking isRefreshing lets a load already in flight report back here,
        // and the UI is locked to match it.
        AccountsManager.addListener(this);
        if (AccountsManager.isRefreshing()) {
            ((BaseFragmentActivity)getActivity()).lockUI();
        }

        // Cleared last so the setQuickTransferState call above does not touch the action bar.
        firstLoad = false;
    }

    @Override
    public void onDestroyView() {
        // The empty view is registered only when setUpListView found no accounts, but both are
        // removed here.
        if (pullToRefreshAttacher != null) {
            pullToRefreshAttacher.removeRefreshableView(accountListView);
            pullToRefreshAttacher.removeRefreshableView(emptyAccountList);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountsManager.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // if we are already refreshing, don't try to load
        if (!AccountsManager.isRefreshing() &&  !triedToLoadAccounts) {
            // may not start a refresh if none is needed
            AccountsManager.refreshAccountsIfNeeded();

            // if we didn't start loading, set things up here
            if (!AccountsManager.isRefreshing()) {
                ((BaseFragmentActivity) getActivity()).unlockUI();
                // No load was started, so any lock and refresh indicator are cleared and the list
                // is built from the accounts AccountsManager already holds.
                pullToRefreshAttacher.setRefreshComplete();
                setUpListView();
            }
        }
        // Runs only while the actionable-alerts entitlement is enabled, and at most once per
        // fragment instance.
        if (!EntitlementManager.getInstance().isFeatureDisabled(Entitlement.ACTIONABLE_ALERTS) && !triedToRefreshAlerts) {
            triedToRefreshAlerts = true;
            ActionableAlertsManager.refreshAlerts();
        }

        // Set on return from QuickTransferActivity. The flow is cancelled without animation; if
        // the menu item was never captured, the menu is rebuilt instead of retitled.
        if (shouldReset) {
            if (quickTransferState != QuickTransferState.QT_STATE_NONE) {
                cancelQuickTransfer(false);

                if (menuItem == null) {
                    ActivityCompat.invalidateOptionsMenu(getActivity());
                } else {
                    menuItem.setTitle(StringUtil.encode("Quick Transfer"));
                    menuItem.setIcon(getResources().getDrawable(R.drawable.icn_activate));
                }
            }

            shouldReset = false;
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The entry appears only when both transfer entitlements are enabled and a transfer is
        // possible. Post-execute invalidates the menu, so this check reruns after each load.
        if (quickTransfersEnabled() && AccountsManager.isTransferPossible()) {
            inflater.inflate(R.menu.accounts_menu, menu);
            menuItem = menu.findItem(R.id.quick_transfer);

            // If the menu is rebuilt mid-flow, the item shows Cancel and the action bar gets the
            // current step's title again.
            if (quickTransferState == QuickTransferState.QT_STATE_SELECT_FROM_ACCOUNT ||
                    quickTransferState == QuickTransferState.QT_STATE_SELECT_TO_ACCOUNT) {
                menuItem.setTitle(StringUtil.encode("Cancel"));
                menuItem.setIcon(getResources().getDrawable(R.drawable.icn_cancel));
                updateTransferNavBar();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = true;

        // One item toggles the flow: from NONE it starts selection, and from either selecting
        // state it cancels with animation.
        if (item.getItemId() == R.id.quick_transfer) {
            if (quickTransferState == QuickTransferState.QT_STATE_NONE) {
                item.setTitle(StringUtil.encode("Cancel"));
                item.setIcon(getResources().getDrawable(R.drawable.icn_cancel));
                startQuickTransfer();
            } else {
                item.setTitle(StringUtil.encode("Quick Transfer"));
                item.setIcon(getResources().getDrawable(R.drawable.icn_activate));
                cancelQuickTransfer(true);
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Row taps open transactions only outside the flow; during it, selection goes through each
        // cell's quick transfer button instead.
        if (quickTransferState == QuickTransferState.QT_STATE_NONE) {
            final Intent i = new Intent(getActivity(), TransactionListActivity.class);
            i.putExtra("ACCOUNT", accounts.get(position));
            startActivity(i);
        }
    }

    @Override
    public void onRefreshStarted(final View view) {
        // Set before forcing the refresh so the pre-execute callback already sees it.
        doNotLock = true;
        AccountsManager.forceRefreshAccounts();
    }

    @Override
    public void onAccountListPreExecute() {
        // Only locking loads mark triedToLoadAccounts.
        if (!doNotLock) {
            ((BaseFragmentActivity) getActivity()).lockUI();
            triedToLoadAccounts = true;
        }
    }

    @Override
    public void onAccountListPostNetworkExecute(final boolean success) {
        // The list is rebuilt whatever the outcome, so a failed or cancelled load still shows the
        // held accounts or the empty placeholder.
        if (success) {
            reloadSettings();
            triedToLoadAccounts = false;
        }

        setUpListView();

        if (doNotLock) {
            doNotLock = false;
        } else {
            ((BaseFragmentActivity) getActivity()).unlockUI();
        }
        pullToRefreshAttacher.setRefreshComplete();
        ((ActionBarActivity) getActivity()).supportInvalidateOptionsMenu();
    }

    @Override
    public void onAccountListCancelled() {
        // A cancelled load is handled like a failed one: UI unlocked, list rebuilt,
        // triedToLoadAccounts left as it was.
        onAccountListPostNetworkExecute(false);
    }

    /**
     * Loads overdraft settings if they have not been loaded yet.
     */
    private void reloadSettings() {
        // Null means the overdraft settings were never loaded; an empty list counts as loaded and
        // starts no task.
        if (DalveNiaApplication.getOverdraftAccounts() == null) {
            new OverdraftSettingsTask().execute();
        }
    }

    /**
     * sorts accounts and passes them down to the AmazingListView
     */
    private void setUpListView() {
        // Null and empty both show the placeholder. The empty view is registered with the attacher
        // too, so pulling on the placeholder also refreshes.
        if (AccountsManager.getAccounts() == null || AccountsManager.getAccounts().isEmpty()) {
            accountListView.setEmptyView(emptyAccountList);
            emptyListPlaceholderText.setText(StringUtil.encode("NO ACCOUNTS"));
            pullToRefreshAttacher= ((MenuActivity)getActivity()).getAccountListPullToRefresh();
            pullToRefreshAttacher.addRefreshableView(emptyAccountList, this);
            accounts = Collections.emptyList();
        } else {
            // Rows are ordered by account type; onItemClick positions refer to this order.
            accounts = (List<CesAccount>) CesPeekBalanceAccount.sortedByAccountType(AccountsManager.getAccounts());
        }

        // A new adapter is made on each call, with this fragment as the cells' quick transfer
        // button listener.
        accountListArrayAdapter = new AccountListArrayAdapter(getActivity(), accounts, this);
        accountListView.setAdapter(accountListArrayAdapter);
        // Inflated with attachToRoot false so the list, not the inflater, places the pinned
        // header.
        accountListView.setPinnedHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.account_header, accountListView, false));
    }

    public boolean quickTransfersEnabled() {
        return !EntitlementManager.getInstance().isFeatureDisabled(Entitlement.TRANSFERS)
                && !EntitlementManager.getInstance().isFeatureDisabled(Entitlement.QUICK_TRANSFERS);
    }

    public void setQuickTransferState(final QuickTransferState quickTransferState) {
        this.quickTransferState = quickTransferState;
        // Every state change retitles the action bar, so state should change through this method
        // rather than the field.
        updateTransferNavBar();
    }

    /**
     * Starts quick transfer, sets necessary state variables and animates cells
     */
    private void startQuickTransfer() {
        ((BaseMenuActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((BaseMenuActivity) getActivity()).lockNavSlider();

        setQuickTransferState(QuickTransferState.QT_STATE_SELECT_FROM_ACCOUNT);

        // Pull-to-refresh stays off until cancelQuickTransfer, so a reload cannot replace the rows
        // mid-selection.
        pullToRefreshAttacher.setEnabled(false);
        // Only rows currently attached as list children are changed; each must contain a view with
        // id accountCell.
        for (int i = 0; i < accountListView.getChildCount(); i ++) {
            final AccountCell cell = (AccountCell)((ViewGroup)accountListView.getChildAt(i)).findViewById(R.id.accountCell);
            cell.setHighlightingEnabled(false);

            // In the first step, only accounts that allow transfers out are opened to show their
            // button.
            if (canTransferFromAccount((CesAccount) cell.getAccount())) {
                cell.openCellAnimated(true);
            }
        }
    }

    /**
     * resets cells to select from account
     */
    private void changeFromAccount() {
        // Both picks are cleared so the flow restarts at choosing the source.
        selectedFromAccount = null;
        selectedToAccount = null;
        setQuickTransferState(QuickTransferState.QT_STATE_SELECT_FROM_ACCOUNT);

        for (int i = 0; i < accountListView.getChildCount(); i ++) {
            final AccountCell cell = (AccountCell)((ViewGroup)accountListView.getChildAt(i)).findViewById(R.id.accountCell);
            cell.resetQuickTransferButton();
            cell.setHighlightingEnabled(false);
            // Cells that cannot be a source close; cells left open from the destination step stay
            // open only if they can be a source.
            if (canTransferFromAccount((CesAccount) cell.getAccount())) {
                cell.openCellAnimated(true);
            } else {
                cell.closeCellAnimated(true);
            }
        }
    }

    /**
     * Resets cells to state of 'not in quick transfer mode'
     *
     * @param animateCellCollapse whether the cell should animate collapsing back into its original size.
     */
    private void cancelQuickTransfer(final boolean animateCellCollapse) {
        ((BaseMenuActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseMenuActivity) getActivity()).unlockNavSlider();

        // Clearing the picks and returning to NONE makes row taps open transactions again.
        selectedFromAccount = null;
        selectedToAccount = null;
        setQuickTransferState(QuickTransferState.QT_STATE_NONE);

        pullToRefreshAttacher.setEnabled(true);
        for (int i = 0; i < accountListView.getChildCount(); i ++) {
            final AccountCell cell = (AccountCell)((ViewGroup)accountListView.getChildAt(i)).findViewById(R.id.accountCell);
            cell.resetQuickTransferButton();
            // onResume passes false so cells snap shut after returning from the transfer screen.
            cell.closeCellAnimated(animateCellCollapse);
            cell.setHighlightingEnabled(true);
        }
    }

    /**
     * Updates the action bar to the correct title and subtitle for the current quick transfer state.
     */
    protected void updateTransferNavBar() {
        String title = null;
        String subtitle = null;

        // NONE shows the accounts menu title with a null subtitle, which clears any step subtitle
        // left on the bar.
        if (quickTransferState == QuickTransferState.QT_STATE_NONE) {
            title = MenuItems.ACCOUNTS.toString();
        } else if (quickTransferState == QuickTransferState.QT_STATE_SELECT_FROM_ACCOUNT) {
            title = StringUtil.encode("Make a Quick Transfer");
            subtitle = StringUtil.encode("Choose \"From\" Account");
        } else if (quickTransferState == QuickTransferState.QT_STATE_SELECT_TO_ACCOUNT) {
            title = StringUtil.encode("Make a Quick Transfer");
            subtitle = StringUtil.encode("Choose \"To\" Account");
        }

        // The fragment may not have a usable action bar yet during setup, so only computed titles
        // are skipped.
        if (!firstLoad) {
            final ActionBar actionBar = ((BaseFragmentActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle(title);
            actionBar.setSubtitle(subtitle);
        }
    }

    /**
     * Launches quick transfer activity
     */
    private void beginQuickTransferActivity() {
        // Set before startActivity so onResume on return cancels the flow.
        shouldReset = true;
        ActivityUtil.logActivity(ActivityType.ACTIVITY_TRANSFER_QUICK_TRANSFER_STARTED);
        final Intent quickTransfer = new Intent(getActivity(), QuickTransferActivity.class);
        // Both picks travel as extras; they are not cleared here, only by the reset in onResume.
        quickTransfer.putExtra("from_account", selectedFromAccount);
        quickTransfer.putExtra("to_account", selectedToAccount);
        startActivity(quickTransfer);
    }

    /**
     * @return quick transfer state
     */
    public QuickTransferState getQuickTransferState() {
        return quickTransferState;
    }

    /**
     * @return account marked as from account
     */
    public CesPeekBalanceAccount getSelectedFromAccount() {
        return selectedFromAccount;
    }

    /**
     * @return return true if passed account can transfer from
     */
    public boolean canTransferFromAccount(final CesAccount account) {
        // The flag comes from the account itself; the fragment adds no rules of its own.
        return account.isFromTransferOk();
    }

    /**
     * @return return true if passed account can transfer to
     */
    public boolean canTransferToAccount(final CesAccount account) {
        return account.isTransferToOk();
    }

    @Override
    public void onQuickTransferButtonClicked(final AccountCell cell) {
        if (quickTransferState == QuickTransferState.QT_STATE_SELECT_FROM_ACCOUNT) {
            // The cell's account object is kept as is; later steps compare it by reference, not by
            // equals.
            selectedFromAccount = cell.getAccount();
            for (int i = 0; i < accountListView.getChildCount(); i ++) {
                final AccountCell accountCell = (AccountCell)((ViewGroup)accountListView.getChildAt(i)).findViewById(R.id.accountCell);
                accountCell.updateCellForSelectedFromAccount(selectedFromAccount);

                // Valid targets open, and the chosen source stays open so tapping it again can
                // change the source; all others close.
                if (canTransferToAccount((CesAccount) accountCell.getAccount()) || accountCell.getAccount() == selectedFromAccount) {
                    accountCell.openCellAnimated(true);
                } else {
                    accountCell.closeCellAnimated(true);
                }
            }

            setQuickTransferState(QuickTransferState.QT_STATE_SELECT_TO_ACCOUNT);

        } else if (quickTransferState == QuickTransferState.QT_STATE_SELECT_TO_ACCOUNT) {
            // Tapping the source again goes back to the first step; any other open cell becomes
            // the target and launches the transfer screen.
            if (cell.getAccount() == selectedFromAccount) {
                changeFromAccount();
            } else {
                selectedToAccount = cell.getAccount();
                cell.updateCellForSelectedToAccount();
                beginQuickTransferActivity();
            }

        }
    }

    /**
     * @return true if a quick transfer was in progress and has been cancelled
     */
    public boolean handleBackButtonPressed() {
        boolean handled = true;

        // Returns false in NONE so the caller can run its default back action.
        if (quickTransferState != QuickTransferState.QT_STATE_NONE) {
            cancelQuickTransfer(true);
            if (menuItem != null) {
                menuItem.setTitle(StringUtil.encode("Quick Transfer"));
                menuItem.setIcon(getResources().getDrawable(R.drawable.icn_activate));
            }
        } else {
            handled = false;
        }

        return handled;
    }

    /*
     * Enumeration of quick transfer states
     */
    public enum QuickTransferState {
        /**
         * NONE is normal browsing; the two selecting states are entered in order and left through
         * cancel, change of source or the transfer screen.
         */
        QT_STATE_NONE,
        QT_STATE_SELECT_FROM_ACCOUNT,
        QT_STATE_SELECT_TO_ACCOUNT
    }
}
