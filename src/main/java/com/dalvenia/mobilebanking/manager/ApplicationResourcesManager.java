package com.dalvenia.mobilebanking.manager;

import android.content.Intent;
import android.os.Bundle;

import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.service.DalveNiaResultReceiver;
import com.dalvenia.mobilebanking.service.ResourceManagerService;

import java.util.Date;

/**
 * Holds the latest result from ResourceManagerService until a listener takes it. A
 * resourceResultCode of -1 means no result is pending.
 */
public class ApplicationResourcesManager implements DalveNiaResultReceiver.Receiver {
	
	/**
	 * 1000 * 60 * 2 = 120000 ms.
	 */
	private static final long UPDATE_COOLDOWN = 1000 * 60 * 2; // 2 minutes in milliseconds
	
	private static ApplicationResourcesManager instance;
	private Date lastUpdateTime;
	
	private boolean applicationEnabled;
	
	private ResultEventListener listener;
	private int resourceResultCode;
	private Bundle resultData;
	private boolean promptForUpdate;

	/**
	 * Listener of content result events
	 */
	public static interface ResultEventListener {
		public void receivedContentResultEvent(ResultEvent event);
	}
	
	/**
	 * ContentResultEvent includes the result code and result data sent by the
	 * <code>ResourceManagerService</code>
	 */
	public static class ResultEvent {
		private int resultCode;
		private Bundle resultData;
		
		/**
		 * Constructor
		 * @param resultCode the result code
		 * @param resultData the result data
		 */
		public ResultEvent(int resultCode, Bundle resultData) {
			this.resultCode = resultCode;
			this.resultData = resultData;
		}

		/**
		 * 
		 * @return the resultCode
		 */
		public int getResultCode() {
			return resultCode;
		}

		/**
		 * 
		 * @param resultCode the resultCode to set
		 */
		public void setResultCode(int resultCode) {
			this.resultCode = resultCode;
		}

		/**
		 * 
		 * @return the resultData
		 */
		public Bundle getResultData() {
			return resultData;
		}

		/**
		 * 
		 * @param resultData the resultData to set
		 */
		public void setResultData(Bundle resultData) {
			this.resultData = resultData;
		}
		
	}
	
	/**
	 * Singleton interface
	 * @return the singleton instance
	 */
	public static ApplicationResourcesManager getInstance() {
		if(instance == null) {
			instance = new ApplicationResourcesManager();
		}
		return instance;
	}
	
	private ApplicationResourcesManager() {
		
		// set default flags
		this.applicationEnabled = true;
		this.resourceResultCode = -1;
		this.promptForUpdate = false;
	}
	
	/**
	 * Returns whether the application is enabled
	 * @return true if the application is enabled
	 */
	public boolean isApplicationEnabled() {
		return this.applicationEnabled;
	}
	
	/**
	 * Sets the current active listener for an activity.  Only one activity should be active at a time
	 * so only one listener at time.
	 * @param listener
	 */
	public void setResultEventListener(ResultEventListener listener) {
		this.listener = listener;
			
		// a null listener clears the registration;
		// pending results are only broadcast to a non-null listener
		if(listener != null) {
			this.broadcastResourceUpdates();
		}
	}
	
	/**
	 * API for requesting the latest contents based on CES resources.
	 */
	public void requestResourceUpdate() {

		// throttle requests to one per cooldown period
		final Date now = new Date();
		// The service starts only when more than 120000 ms have passed since the last start. For
		// example, a call made 90 s after the previous start does nothing. The time is recorded at
		// start, not when a result arrives, so a run that fails still blocks retries for the whole
		// period.
		if(this.lastUpdateTime == null || now.getTime() - this.lastUpdateTime.getTime() > UPDATE_COOLDOWN) {
			// create an intent to start the resource manager service
			final Intent resourceManagerIntent = new Intent(DalveNiaApplication.getContext(), ResourceManagerService.class);
			
			// start the resource manager service
			resourceManagerIntent.putExtra("ResourceManagerService.RESULT_RECIEVER", new DalveNiaResultReceiver(this));
			DalveNiaApplication.getContext().startService(resourceManagerIntent);
			
			this.lastUpdateTime = now;
		}
	}
	
	/**
	 * INTERNAL ONLY - if there is a listener and a pending result code, broadcast the event
	 * to the listener.  The pending result is cleared so that it is only broadcast once.
	 */
	private void broadcastResourceUpdates() {
		// A result that arrives with no listener stays pending. It is delivered by the next
		// setResultEventListener call with a non-null listener.
		if(this.resourceResultCode != -1 && this.listener != null)  {
			final ResultEvent event = new ResultEvent(this.resourceResultCode, this.resultData);
			
			// The pending result is cleared before the callback, so a listener that re-registers
			// inside the callback does not get the same event twice.
			this.resourceResultCode = -1;
			this.resultData = null;
			
			this.listener.receivedContentResultEvent(event);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.dalvenia.mobilebanking.service.DalveNiaResultReceiver.Receiver#onReceiveResult(int, android.os.Bundle)
	 */
	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		
		// default the resource result to the received result code
		this.resourceResultCode = resultCode;
		// A new result overwrites any undelivered one, so only the latest is kept.
		this.resultData = resultData;
		
		// handle resource manager error code results that we can handle
		switch(resultCode) {
			
			// only prompt for an update once
			case 10:
				// Only the first code 10 is broadcast. Later ones are discarded by resetting to
				// -1, and promptForUpdate is never reset in this class, so this lasts for the life
				// of the process.
				if(this.promptForUpdate) {
					this.resourceResultCode = -1;
				}
				else {
					this.promptForUpdate = true;
				}
				break;
			
			// disable the app if this code is returned
			case 11:
				this.applicationEnabled = false;
				
				// logout from application
				DalveNiaApplication.logout();
				break;
			
			// disable the app if this code is returned
			case 12:
				// Codes 11 and 12 are handled identically.
				this.applicationEnabled = false;
				
				// logout from application
				DalveNiaApplication.logout();
				break;
			
			// enable the app if this code is returned
			case 13:
				// Only code 13 turns the application back on.
				this.applicationEnabled = true;
				break;
			
			default:
				break;
		}
		
		// by default broadcast out updates
		this.broadcastResourceUpdates();
	}

}
