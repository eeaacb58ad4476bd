/*
 * Lists an account's transactions with paging, pull-to-refresh and a search filter, below an
 * account-details fragment. Pages are fetched by a headless TransactionListTask fragment whose
 * result arrives in onTaskPostExecute. lastTransaction is the cursor for the next page, and paging
 * decides whether a result is appended or replaces the list. When the layout has a details pane, a
 * selected row is shown beside the list and stays selected through filtering; otherwise a row
 * opens TransactionDetailActivity with the filtered list. Account updates from AccountsManager
 * swap in the refreshed account and unlock the UI.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.RelativeLayout;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.adapter.TransactionListArrayAdapter;
import com.dalvenia.mobilebanking.fragment.AccountDetailsFragment;
import com.dalvenia.mobilebanking.fragment.AccountDetailsFragmentGingerbread;
import com.dalvenia.mobilebanking.fragment.TransactionDetailFragment;
import com.dalvenia.mobilebanking.fragment.TransactionDetailsFragmentTablet;
import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.manager.AccountsManager;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesTransaction;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.model.requestresponse.TransactionResponse;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.task.fragment.TransactionListTask;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.widget.ActionBarSearchWidget;
import com.foound.widget.AmazingListView;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

@AndroidLayout(R.layout.activity_transaction_list)
public class TransactionListActivity extends BaseSubmenuActivity implements PullToRefreshAttacher.OnRefreshListener, AccountsManager.AccountsManagerListener, TransactionListArrayAdapter.AmazingListAdaptorNextPageRequestListener, TaskCallback<Void, CesResponse> {
	public static final String ACCOUNT = "ACCOUNT";

	/**
	 * Restored from saved state when present; otherwise read from the ACCOUNT extra in
	 * afterAutowire.
	 */
	@SaveInstance
	private CesAccount account;

	/**
	 * Paging cursor: its id is sent with the next TransactionListTask. Null means fetch from the
	 * first page.
	 */
	@SaveInstance
    private CesTransaction lastTransaction;

	private AccountDetailsFragment accountDetailsFragment;

	/**
	 * Present only in layouts with a side details pane. A non-null value switches row clicks and
	 * selection to the two-pane behaviour.
	 */
	@AndroidView(required = false)
    private ViewGroup transactionDetailsPlaceholder;

    @AndroidView(required = false)
    private View mainLayout;

    @AndroidView
    private View accountDetailsPlaceholder;

    @AndroidView
    private AmazingListView transactionListView;

	private uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshAttacher pullToRefreshAttacher;

	/**
	 * Full unfiltered list loaded so far. It is null until the first response, and that null is
	 * what triggers the initial load in afterAutowire.
	 */
	@SaveInstance
    private List<CesTransaction> transactions;

	private TransactionListArrayAdapter listAdapter;

	/**
	 * Row shown in the details pane; -1 while nothing has been chosen.
	 */
	@SaveInstance
	private int selectedPosition = -1;

	/**
	 * True from afterAutowire until the first filter result in the two-pane layout. That one
	 * result keeps the restored selectedPosition instead of looking up the saved transaction.
	 */
	private boolean lifecycleLoad;

	/**
	 * True while a next-page request is outstanding. It makes the response append rather than
	 * replace, and it blocks further page requests.
	 */
	private boolean paging;

	/**
	 * Set once an empty page arrives or the adapter stops paging, so clearing the search does not
	 * turn page loading back on.
	 */
	@SaveInstance
    private boolean pagingCompleted;

    @SaveInstance
    private String searchText;

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);

		lifecycleLoad = true;

		AccountsManager.addListener(this);

		if (account == null) {
			account = (CesAccount)getIntent().getExtras().getSerializable(ACCOUNT);
		}

		// On first creation the details fragment is built and added. After recreation the fragment
		// manager has already restored it, so it is looked up by its container id instead of
		// adding a second one.
		if (savedInstanceState == null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				accountDetailsFragment = new AccountDetailsFragment();
			} else {
				accountDetailsFragment = new AccountDetailsFragmentGingerbread();
			}

			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.accountDetailsPlaceholder, accountDetailsFragment).commit();
		} else {
			accountDetailsFragment = (AccountDetailsFragment)getSupportFragmentManager().findFragmentById(R.id.accountDetailsPlaceholder);
		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(StringUtil.stringCleaning(account.getDisplayName()));
		actionBar.setSubtitle(account.getDisplayAccountNumber().toLowerCase(Locale.getDefault()));

        // With no saved list, the first page is fetched while the UI is locked. A restored list is
        // shown directly without a network call.
        if (transactions == null) {
			lockUI(true);
			loadData(true);
        } else {
            if (listAdapter == null) loadListAdapter();
            else listAdapter.setTransactions(transactions);
        }

        // Both click handlers bounds-check against the filtered list, because row positions refer
        // to it and not to the full transactions list.
        if (transactionDetailsPlaceholder != null) {
			transactionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					List<CesTransaction> filteredTransactions = listAdapter.getFilteredTransactions();

					if (position >= 0 && position < filteredTransactions.size()) {
						tabletListItemSelected(listAdapter, position);
					}
				}
			});

        } else {
            transactionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					List<CesTransaction> filteredTransactions = listAdapter.getFilteredTransactions();

					if (position >= 0 && position < filteredTransactions.size()) {
						Intent i = new Intent(TransactionListActivity.this, TransactionDetailActivity.class);
						i.putExtra(TransactionDetailActivity.STARTING_POSITION, position);
						// The filtered list is passed so the pager shows the same rows in the same
						// order as the list that was tapped.
						i.putExtra(TransactionDetailActivity.TRANSACTION_LIST_KEY, (Serializable)filteredTransactions);

						startActivity(i);
					}
				}
			});
        }

		// A pull gesture calls onRefreshStarted. afterTextChanged removes this refreshable view
		// while a search is active and adds it back when the search is cleared.
		pullToRefreshAttacher = uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshAttacher.get(this);
		pullToRefreshAttacher.addRefreshableView(transactionListView, this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

	@Override
	protected MenuItems rootNavigationItem() {
		return MenuItems.ACCOUNTS;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the addListener calls in afterAutowire and onActivityResult.
		AccountsManager.removeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (accountDetailsFragment != null) {
			accountDetailsFragment.hideDetails(false);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow calls the base onBackPressed directly, so unlike the Back key it leaves
		// without first closing an open account-details panel.
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		AccountsManager.addListener(this);

		// Only a RESULT_OK for request code 9001 triggers a full reload of the account and its
		// transactions.
		if (requestCode == 9001 && resultCode == RESULT_OK) {
			refreshAllData();
        }
	}

	/**
	 * Reloads account details and the first page of transactions. If AccountsManager is
	 * mid-refresh, the account is not replaced here; onAccountListPostNetworkExecute does that and
	 * unlocks the UI when the list arrives.
	 */
	private void refreshAllData() {
		if (!AccountsManager.isRefreshing()) {
			resetAccount();
        } else {
			lockUI(true);
		}

		accountDetailsFragment.reloadAccountDetailData();

		lockUI(true);
		// Clearing the cursor and the completed flag makes loadData start from the first page and
		// lets paging resume.
		lastTransaction = null;
		pagingCompleted = false;
		loadData(true);
	}

	/**
	 * Replaces account with the first AccountsManager account whose id matches and passes it to
	 * the details fragment. If none matches, the current account is kept.
	 */
	private void resetAccount() {
		for (CesAccount newAccount: AccountsManager.getAccounts()) {
			if (newAccount.getId().equals(account.getId())) {
				account = newAccount;
				getIntent().getExtras().putSerializable(ACCOUNT, account);
				accountDetailsFragment.updateAccount(account);
				break;
			}
		}
	}

	@Override
	public void onAccountListPreExecute() {

	}

	@Override
	public void onAccountListPostNetworkExecute(boolean success) {
		// Only a successful account list replaces the account, but the UI is unlocked either way;
		// cancellation routes here with false for that reason.
		if (success) {
			resetAccount();
		}

		unlockUI();
	}

	@Override
	public void onAccountListCancelled() {
		onAccountListPostNetworkExecute(false);
	}

	@Override
	public void onBackPressed() {
    	// Back first closes an open account-details panel, so a second press is needed to leave
    	// the screen.
    	if (accountDetailsFragment != null && accountDetailsFragment.isDetailsOpen()) {
    		accountDetailsFragment.hideDetails(true);
    	} else {
    		super.onBackPressed();
    	}
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_menu, menu);

		final MenuItem item = menu.findItem(R.id.searchIconButton);

		final ActionBarSearchWidget actionView = (ActionBarSearchWidget)MenuItemCompat.getActionView(item);

        // A search saved across recreation is written back into the field, and the search view is
        // expanded and focused.
        if (searchText != null && !searchText.equals("")) {
            actionView.setText(searchText);
            MenuItemCompat.expandActionView(item);
			actionView.focusSearchField(this);
		}

		actionView.enableFocusManagementOnActionView(item, this, true);
		actionView.setHint(StringUtil.encode("Search Transactions"), true);
		actionView.setActionBarSearchListener(new ActionBarSearchWidget.ActionBarSearchListener() {
			@Override
			public void onTextChanged(CharSequence newString, int start, int before, int count) {
				if (listAdapter != null) {
				    // The selected transaction is captured before filtering because row positions
				    // change once the filter runs.
				    final CesTransaction savedTransaction = listAdapter.getItem(selectedPosition);

				    listAdapter.getFilter().filter(newString, new Filter.FilterListener() {
				        @Override
                        public void onFilterComplete(int count) {
                            if (transactionDetailsPlaceholder != null) {
                                int newPosition = listAdapter.getPositionForTransaction(savedTransaction);

                                // On the first filter after creation, the restored
                                // selectedPosition is kept if it is still below the filtered
                                // count. lifecycleLoad is then cleared, so later filters follow
                                // the saved transaction.
                                if (lifecycleLoad && selectedPosition < listAdapter.getCount()) {
                                    newPosition = selectedPosition;
                                    lifecycleLoad = false;
                                }

                                // If the saved transaction has no non-negative position, the first
                                // remaining row is selected. With an empty result, -1 removes the
                                // details fragment.
                                if (newPosition >= 0) {
                                    tabletListItemSelected(listAdapter, newPosition);
                                } else if (listAdapter.getCount() > 0) {
                                    tabletListItemSelected(listAdapter, 0);
                                } else {
                                    tabletListItemSelected(listAdapter, -1);
                                }
                            }
                        }
                    });
                }
			}

			@Override
			public void onEnterKeyPressed() {
				DisplayUtil.hideSoftKeyboard(TransactionListActivity.this);
			}

            @Override
            public void afterTextChanged(String newString) {
                searchText = newString;

                if (listAdapter != null) {
                    // An empty search re-enables pull-to-refresh and, unless the last page was
                    // reached, paging. A non-empty search turns both off, so refreshes and page
                    // loads do not act on a filtered view.
                    if (searchText.length() == 0) {
                        pullToRefreshAttacher.addRefreshableView(transactionListView, TransactionListActivity.this);

                        if (!pagingCompleted) {
                            listAdapter.notifyMayHaveMorePages();
                        }
                    } else {
                        pullToRefreshAttacher.removeRefreshableView(transactionListView);
                        listAdapter.notifyNoMorePages();
                    }
                }
            }
        });

        return super.onCreateOptionsMenu(menu);
	}

	private void tabletListItemSelected(TransactionListArrayAdapter adapter, int position) {
		// A negative position empties the details pane. Otherwise a new tablet detail fragment
		// receives the position and the whole filtered list, and the selection is stored so it
		// survives recreation and later filtering.
		if (position < 0) {
			Fragment frag = getSupportFragmentManager().findFragmentById(R.id.transactionDetailsPlaceholder);

			if (frag != null) {
				getSupportFragmentManager().beginTransaction().remove(frag).commit();
			}
		} else {
			TransactionDetailFragment f = new TransactionDetailsFragmentTablet();
			Bundle args = new Bundle();

			args.putInt("position", position);
			args.putSerializable("transaction_list", (Serializable) adapter.getFilteredTransactions());
			f.setArguments(args);

			getSupportFragmentManager().beginTransaction().replace(R.id.transactionDetailsPlaceholder, f).commit();

			selectedPosition = position;
			adapter.setSelectedPosition(position);
		}
	}

    /**
     * Hides the list and account details and drops the bottom margin so the main layout fills the
     * screen. mapCloseFullscreen reverses this and restores a 44dp margin.
     */
    public void mapToFullscreen() {
		transactionListView.setVisibility(View.GONE);
        accountDetailsPlaceholder.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
        params.bottomMargin = 0;
        mainLayout.setLayoutParams(params);
    }

    public void mapCloseFullscreen() {
		transactionListView.setVisibility(View.VISIBLE);
        accountDetailsPlaceholder.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
        params.bottomMargin = (int)DisplayUtil.convertDpToPixel(44, this);
        mainLayout.setLayoutParams(params);
    }

	/**
	 * With cancelPrevious, an in-flight task fragment is cancelled and removed and paging is
	 * cleared, so the next result replaces the list. A new task is then added under the same tag
	 * and started.
	 */
	private void loadData(boolean cancelPrevious) {
		FragmentManager fm = getSupportFragmentManager();

		if (cancelPrevious) {
			paging = false;
			TransactionListTask oldTask = (TransactionListTask) fm.findFragmentByTag("transactionTask");
			if (oldTask != null) {
                oldTask.cancel();
                fm.beginTransaction().remove(oldTask).commit();
			}
		}

		TransactionListTask transactionTask = new TransactionListTask();

		transactionTask.setAccountId(account.getId());
		if (lastTransaction != null) transactionTask.setLastTransactionId(lastTransaction.getId());

		// commitAllowingStateLoss lets the task be added even after the activity's state has been
		// saved.
		fm.beginTransaction().add(transactionTask, "transactionTask").commitAllowingStateLoss();
        transactionTask.start();
	}

	private void loadListAdapter() {
		listAdapter = new TransactionListArrayAdapter(this, transactions);
		listAdapter.setOnNextPageRequestListener(this);
		transactionListView.setAdapter(listAdapter);
		transactionListView.setLoadingView(getLayoutInflater().inflate(R.layout.loading_cell, transactionListView, false));
		transactionListView.setPinnedHeaderView(getLayoutInflater().inflate(R.layout.date_header, transactionListView, false));

		// In the two-pane layout with nothing selected, the first row is shown in the pane. A
		// restored selection is only highlighted in the adapter.
		if (transactionDetailsPlaceholder != null) {
            if (selectedPosition == -1) {
                tabletListItemSelected(listAdapter, 0);
            } else {
                listAdapter.setSelectedPosition(selectedPosition);
            }
        }
	}

	@Override
	public void onTaskPreExecute(int requestId) {

	}

	@Override
	public void onTaskProgressUpdate(int requestId, Void... progress) {

	}

	@Override
	public void onTaskCancel(int requestId) {
        unlockUI();

        // The UI is unlocked on any cancellation, but only request 2000 also stops the
        // pull-to-refresh indicator.
        if (requestId == 2000) {
			pullToRefreshAttacher.setRefreshComplete();
		}
	}

	@Override
	public void onTaskPostExecute(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse, int requestId) {
		unlockUI();

		// Results are routed by request id: 2000 goes to the transaction list handler, and 2001
		// goes to the account details fragment when it exists.
		if (requestId == 2000) {
			handleTransactionListResponse(networkResponse);
		} else if (requestId == 2001 && accountDetailsFragment != null) {
			accountDetailsFragment.handleAccountDetailsResponse(networkResponse);
		}
	}

	private void handleTransactionListResponse(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse) {
		if (networkResponse != null && networkResponse.getException() == null) {
			TransactionResponse response = (TransactionResponse)networkResponse.getResult();
			List<CesTransaction> newTransactions = response.getTransactions();

            // An answer to onNextPageRequested is appended; any other answer replaces the list.
            if (paging) {
                transactions.addAll(newTransactions);
                paging = false;
            } else {
                transactions = newTransactions;
            }

			if (listAdapter == null) {
				loadListAdapter();
			} else {
                listAdapter.setTransactions(transactions);
            }

			listAdapter.notifyDataSetChanged();

			// There are three outcomes. An empty page ends paging and clears the cursor. If the
			// adapter should still page, the last item becomes the cursor and more pages are
			// allowed. Otherwise paging ends but the cursor still moves. Example: for a page of
			// 25, item 24 becomes lastTransaction.
			if (newTransactions.size() == 0) {
				listAdapter.notifyNoMorePages();
				lastTransaction = null;
				pagingCompleted = true;
			} else if (listAdapter.shouldPage()) {
				lastTransaction = newTransactions.get(newTransactions.size() - 1);
				listAdapter.notifyMayHaveMorePages();
			} else {
				listAdapter.notifyNoMorePages();
				pagingCompleted = true;
				lastTransaction = newTransactions.get(newTransactions.size() - 1);
			}

			pullToRefreshAttacher.setRefreshComplete();
		} else {
			// On failure or with no response the list stays as it was. Clearing paging lets the
			// next page be requested again.
			paging = false;
			pullToRefreshAttacher.setRefreshComplete();
		}
	}

	@Override
	public void onRefreshStarted(View view) {
		// Pull-to-refresh restarts from the first page and cancels any load in progress.
		lastTransaction = null;
		pagingCompleted = false;
		loadData(true);
	}

	@Override
	public void onNextPageRequested() {
        // only request next page if not searching and not already paging
        if ((searchText == null || searchText.length() == 0) && !paging) {
		    // paging is set before loading so repeated requests are ignored until the response
		    // clears it. loadData(false) cancels nothing and leaves the flag set.
		    paging = true;
            loadData(false);
        }
	}
}
