package com.dalvenia.mobilebanking.manager;

import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.ActionableAlert;
import com.dalvenia.mobilebanking.model.requestresponse.CesActionableAlertsResponse;
import com.dalvenia.mobilebanking.network.ActionableAlertService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages a list of actionable alerts.  The list will be retrieved from webservices.
 */
public class ActionableAlertsManager {
	
	private static ActionableAlertsManager instance;
	/**
	 * Weak references, as in the accounts manager, so collected listeners never block garbage
	 * collection.
	 */
	private List<WeakReference<ActionableAlertsManagerListener>> listeners;
	
	private boolean isRefreshing;
	private boolean needsRefreshData;
	
	private List<ActionableAlert> alerts;
	private boolean updatedAlerts;
	
	public static interface ActionableAlertsManagerListener {
		void onAlertListPreExecute();
		void onAlertListPostNetworkExecute(boolean success);
		void onAlertListCancelled();
		void newAlertAdded();
	}
	
	public static ActionableAlertsManager getInstance() {
		if(instance == null) {
			instance = new ActionableAlertsManager();
		}
		return instance;
	}
	
	public ActionableAlertsManager() {
		this.listeners = new ArrayList<WeakReference<ActionableAlertsManagerListener>>();
		this.isRefreshing = false;
		this.needsRefreshData = true;
	}
	
	/**
	 * Add a listener to the ActionableAlertsManager
	 * @param listener to add
	 */
	public static void addListener(ActionableAlertsManagerListener listener) {
		boolean exists = false;
		// Duplicates are detected by identity. Cleared references are skipped, not pruned.
		for(WeakReference<ActionableAlertsManagerListener> ref : ActionableAlertsManager.getInstance().listeners) {
			if(ref.get() != null) {
				if(ref.get() == listener) {
					exists = true;
					break;
				}
			}
		}
		if(!exists) {
			WeakReference<ActionableAlertsManagerListener> newRef = new WeakReference<ActionableAlertsManagerListener>(listener);
			ActionableAlertsManager.getInstance().listeners.add(newRef);
		}
	}

	/**
	 * Remove a listener from the ActionableAlertsManager
	 * @param listener to remove
	 */
	public static void removeListener(ActionableAlertsManagerListener listener) {
		List<WeakReference<ActionableAlertsManagerListener>> toRemove = new ArrayList<WeakReference<ActionableAlertsManagerListener>>();
		
		for(WeakReference<ActionableAlertsManagerListener> ref : ActionableAlertsManager.getInstance().listeners) {
			// This also drops references whose listener has been collected. Removal happens after
			// the loop so the list is not modified while it is iterated.
			if(ref.get() == null || ref.get() == listener) {
				toRemove.add(ref);
			}
		}
		ActionableAlertsManager.getInstance().listeners.removeAll(toRemove);
	}
	
	/**
	 * Removes all listeners from the ActionableAlertsManager
	 */
	public static void removeAllListeners() {
		ActionableAlertsManager.getInstance().listeners.clear();
	}
	
	/**
	 * Makes a server request for the list of AA
	 */
	public static void refreshAlerts() {
		ActionableAlertsManager.getInstance().refreshAlertsList(false);
	}
	
	/**
	 * Makes a server request for the list of AA
	 */
	public static void forceRefreshAlerts() {
		ActionableAlertsManager.getInstance().refreshAlertsList(true);
	}
	
	/**
	 * Returns true while the list of AA is being refreshed
	 * @return boolean alertsRefreshing
	 */
	public static boolean isRefreshing() {
		return ActionableAlertsManager.getInstance().isRefreshing;
	}
	
	/**
	 * Returns the list of AA
	 * @return List<ActionableAlert>
	 */
	public static List<ActionableAlert> getAlerts() {
		return ActionableAlertsManager.getInstance().alerts;
	}
	
	/**
	 * check if list has been updated
	 * @return boolean 
	 */
	public boolean isAlertListUpdated() {
		// Within this class only addAlert sets this flag. Clearing it is left to callers.
		return updatedAlerts;
	}
	
	/**
	 * set whether the list has been updated
	 * @param updated
	 */
	public void setAlertListUpdated(boolean updated) {
		updatedAlerts = updated;
	}
	
	/**
	 * Refreshes the alert list by making a web-request for the list of AA
	 * @param forceRefresh forces a web-request even if the local list does not need refreshing
	 */
	private void refreshAlertsList(boolean forceRefresh) {
		// This is the same rule as the accounts refresh, written in negated form. It proceeds when
		// no list is cached, a refresh is forced, or data is flagged stale, and never while a
		// refresh is running.
		if(!(alerts == null || forceRefresh || needsRefreshData) || isRefreshing) {
			return;
		}
		
		this.isRefreshing = true;
		
		final NetworkAsyncTask<Void, Void, CesActionableAlertsResponse> task = new NetworkAsyncTask<Void, Void, CesActionableAlertsResponse>() {

			@Override
			protected void onPreExecute() {
				
				for(WeakReference<ActionableAlertsManagerListener> listener: ActionableAlertsManager.this.listeners) {
					if(listener.get() != null) {
						listener.get().onAlertListPreExecute();
					}
				}

				super.onPreExecute();
			}
			
			@Override
			protected CesActionableAlertsResponse doNetworkInBackground(Void... params) throws Exception {
				ActionableAlertService actionableAlertService = new ActionableAlertService();
				return actionableAlertService.getActionableAlerts();
			}

			@Override
			protected void onPostNetworkExecute(NetworkResponse<CesActionableAlertsResponse> response) {
				ActionableAlertsManager.this.isRefreshing = false;
				
				boolean success = false;
				
				if(response != null && response.getResult() != null) {
					success = true;
					
					// The server list replaces the local one. Alerts inserted by addAlert before
					// this response are lost unless the server also returns them.
					ActionableAlertsManager.this.alerts = response.getResult().getAlerts();	
					
					// The badge follows the server's new-alerts flag on every successful fetch. A
					// failed fetch leaves the badge as it was.
					boolean hasNewAlerts = response.getResult().isNewAlerts();
					if(hasNewAlerts) {
						MenuItems.ALERTS.setBadge(StringUtil.encode("!"));
					}
					else {
						MenuItems.ALERTS.setBadge(null);
					}
				}
				
				for(WeakReference<ActionableAlertsManagerListener> listener: ActionableAlertsManager.this.listeners) {
					if(listener.get() != null) {
						listener.get().onAlertListPostNetworkExecute(success);
					}
				}
			}
			
			@Override
			protected void onCancelled() {
				
				ActionableAlertsManager.this.isRefreshing = false;
		
				for(WeakReference<ActionableAlertsManagerListener> listener : ActionableAlertsManager.this.listeners) {
					if(listener.get() != null) {
						listener.get().onAlertListCancelled();
					}
				}
				
				super.onCancelled();
			}
		};
		
		task.execute();
	}
	
	/**
	 * This will add an AA to the beginning of the internal list.  NOTE: If the internal list has not been loaded,
	 * the AA is not kept.
	 * @param actionableAlert alert to add
	 */
	public static void addAlert(ActionableAlert actionableAlert) {
		// Even when no list has loaded and the alert is dropped, the badge is still set and
		// listeners still hear newAlertAdded.
		List<ActionableAlert> alertsList = ActionableAlertsManager.getAlerts();
		if(alertsList == null) {
			alertsList = new ArrayList<ActionableAlert>();
		}
		
		boolean contains = false;
		for(ActionableAlert alert : alertsList) {
			// Alerts are matched by id using equals, so an existing alert with a null id throws
			// NullPointerException. The loop keeps going after a match, but the result does not
			// change.
			if(alert.getAlertId().equals(actionableAlert.getAlertId())) {
				contains = true;
			}
		}
		
		if(!contains) {
			// Index 0 keeps the newest alert first.
			alertsList.add(0, actionableAlert);
			
			ActionableAlertsManager.getInstance().setAlertListUpdated(true);
			MenuItems.ALERTS.setBadge(StringUtil.encode("!"));
			
			for(WeakReference<ActionableAlertsManagerListener> listener : ActionableAlertsManager.getInstance().listeners) {
				if(listener.get() != null) {
					listener.get().newAlertAdded();
				}
			}
		}
	}

}
