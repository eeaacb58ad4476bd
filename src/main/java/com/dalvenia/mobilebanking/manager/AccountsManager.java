/*
 * Keeps one shared copy of the user's account list, fetches it through AccountsService on a
 * NetworkAsyncTask, and reports each fetch's start, end and cancellation to registered listeners.
 * All public entry points are static and act on the lazily created getInstance object. The cached
 * accounts, needsRefreshData and isRefreshing together decide whether a refresh request starts a
 * task or is ignored.
 */
package com.dalvenia.mobilebanking.manager;

import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.requestresponse.AccountsResponse;
import com.dalvenia.mobilebanking.network.AccountsService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AccountsManager {

	private static AccountsManager instance;
	
	/**
	 * Listeners are held weakly so an otherwise unreferenced listener can be collected; every loop
	 * skips references whose get() returns null.
	 */
	private List<WeakReference<AccountsManagerListener>> listeners;
	
	private List<CesAccount> accounts;
	/**
	 * True until the first successful fetch and set again by invalidateAndRefreshAccounts; a
	 * failed or cancelled fetch leaves it unchanged.
	 */
	private boolean needsRefreshData;
	private boolean isRefreshing;
	
	public static interface AccountsManagerListener {
		void onAccountListPreExecute();
		void onAccountListPostNetworkExecute(boolean success);
		void onAccountListCancelled();
	}
	
	public static AccountsManager getInstance() {
		if(instance == null) {
			instance = new AccountsManager();
		}
		return instance;
	}
	
	public AccountsManager() {
		this.listeners = new ArrayList<WeakReference<AccountsManagerListener>>();
		this.needsRefreshData = true;
		this.isRefreshing = false;
	}
	
	public static void addListener(AccountsManagerListener listener) {
		boolean exists = false;
		for(WeakReference<AccountsManagerListener> ref : AccountsManager.getInstance().listeners) {
			if(ref.get() != null) {
				// Identity comparison, so adding the same object twice registers it once; cleared
				// references are not pruned here.
				if(ref.get() == listener) {
					exists = true;
					break;
				}
			}
		}
		if(!exists) {
			WeakReference<AccountsManagerListener> newRef = new WeakReference<AccountsManagerListener>(listener);
			AccountsManager.getInstance().listeners.add(newRef);
		}
	}

	public static void removeListener(AccountsManagerListener listener) {
		List<WeakReference<AccountsManagerListener>> toRemove = new ArrayList<WeakReference<AccountsManagerListener>>();
		
		for(WeakReference<AccountsManagerListener> ref : AccountsManager.getInstance().listeners) {
			// Cleared references are removed along with the match, collected first and removed
			// after the loop so the list is not modified while being iterated.
			if(ref.get() == null || ref.get() == listener) {
				toRemove.add(ref);
			}
		}
		AccountsManager.getInstance().listeners.removeAll(toRemove);
	}

	public static void removeAllListeners() {
		AccountsManager.getInstance().listeners.clear();
	}
	
	public static void refreshAccountsIfNeeded() {
		AccountsManager.getInstance().refreshAccounts(false);
	}
	
	public static void forceRefreshAccounts() {
		AccountsManager.getInstance().refreshAccounts(true);
	}
	
	public static void invalidateAndRefreshAccounts() {
		// Setting the flag first lets refreshAccounts pass its cache check even with accounts
		// loaded, though a running fetch still causes a skip.
		AccountsManager.getInstance().needsRefreshData = true;
		refreshAccountsIfNeeded();
	}
	
	public static List<CesAccount> getAccounts() {
		return AccountsManager.getInstance().accounts;
	}
	
	public static void clearAccounts() {
		AccountsManager.getInstance().accounts = null;
	}
	
	public static boolean isRefreshing() {
		return AccountsManager.getInstance().isRefreshing;
	}
	
	public static boolean isTransferPossible() {
		if(AccountsManager.getInstance().accounts == null) {
			return false;
		}
		if(AccountsManager.getInstance().accounts.size() <= 1) {
			return false;
		}
		
		List<CesAccount> fromAccounts = new ArrayList<CesAccount>();
		for(CesAccount ca : AccountsManager.getInstance().accounts) {
			if(ca.isFromTransferOk()) {
				fromAccounts.add(ca);
			}
		}
		
		// no from accounts
		if(fromAccounts.size() == 0) {
			return false;
		}
		
		// With two or more source accounts, any destination pairs with a source other than itself;
		// with exactly one, the destination must be a different account. A lone account that is
		// both source and destination gives false, while adding one destination-only account gives
		// true.
		for(CesAccount ca : AccountsManager.getInstance().accounts) {
			if(ca.isTransferToOk()) {
				if(fromAccounts.size() > 1) {
					return true;
				}
				else if(!fromAccounts.contains(ca)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	private void refreshAccounts(boolean forceRefresh) {
		
		// Example: accounts loaded, needsRefreshData false and forceRefresh false returns early;
		// the same state with forceRefresh true starts a task, unless one is already running.
		if((this.accounts != null && !forceRefresh && !this.needsRefreshData) || isRefreshing) {
			return;
		}
		
		this.isRefreshing = true;
		
		// create the task object
		NetworkAsyncTask<Void, Void, AccountsResponse> task = new NetworkAsyncTask<Void, Void, AccountsResponse>() {

			@Override
			protected void onPreExecute() {
				
				// pass pre execute to all valid listeners
				for(WeakReference<AccountsManagerListener> listener : AccountsManager.this.listeners) {
					if(listener.get() != null) {
						listener.get().onAccountListPreExecute();
					}
				}
				
				super.onPreExecute();
			}
			
			@Override
			protected AccountsResponse doNetworkInBackground(Void... params) throws Exception {
				
				// get the accounts from the service
				AccountsService service = new AccountsService();
				return service.getAccounts();
			}

			@Override
			protected void onPostNetworkExecute(NetworkResponse<AccountsResponse> networkResponse) {
				
				// Cleared before listeners run, so a refresh requested from a callback is not
				// rejected as already running.
				AccountsManager.this.isRefreshing = false;
				
				boolean success = false;
				
				// A missing response or result counts as failure: the previous list and
				// needsRefreshData are kept and listeners receive false.
				if(networkResponse != null && networkResponse.getResult() != null) {
					
					success = true;
					
					List<CesAccount> accounts = networkResponse.getResult().getAccounts();
					AccountsManager.this.accounts = accounts;
					AccountsManager.this.needsRefreshData = false;
				}
				
				// pass completion event to all valid listeners
				for(WeakReference<AccountsManagerListener> listener : AccountsManager.this.listeners) {
					if(listener.get() != null) {
						listener.get().onAccountListPostNetworkExecute(success);
					}
				}
			}
			
			@Override
			protected void onCancelled() {
				
				AccountsManager.this.isRefreshing = false;
		
				// pass cancelled event to all valid listeners
				for(WeakReference<AccountsManagerListener> listener : AccountsManager.this.listeners) {
					if(listener.get() != null) {
						listener.get().onAccountListCancelled();
					}
				}
				
				super.onCancelled();
			}
		};
		
		// execute it
		task.execute();
	}
}
