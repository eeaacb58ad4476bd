/*
 * Shows a see-through progress screen while a check deposit is finished. It waits for the front
 * and back image uploads tracked by ImageManager, then submits the deposit. The progress bar
 * counts front upload, back upload and submission as one third each. It listens for upload
 * progress and polls upload state from a background task. It finishes with SUCCESS, ERROR or
 * CANCEL as the activity result.
 */
package com.dalvenia.mobilebanking.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.listener.ImageUploadListener;
import com.dalvenia.mobilebanking.manager.AccountsManager;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.manager.ImageManager;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.model.RemoteDepositEligibleAccount;
import com.dalvenia.mobilebanking.model.requestresponse.CesRemoteDepositResponse;
import com.dalvenia.mobilebanking.network.CheckDepositService;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.VerticalProgressBar;

import java.io.IOException;
import java.math.BigDecimal;

@AndroidLayout(R.layout.check_deposit_progress)
public class CheckDepositProgressActivity extends BaseFragmentActivity implements ImageUploadListener 
{
	public static final String AMOUNT_KEY = "CheckDepositProgressActivity.AMOUNT_KEY";
	public static final String ACCOUNT_KEY = "CheckDepositProgressActivity.ACCOUNT_KEY";
	
	/**
	 * COMPLETE_DEPOSIT and CANCEL share the value 0, so a caller cannot tell them apart by result
	 * code; ERROR is 1 and SUCCESS is 2.
	 */
	public static final int COMPLETE_DEPOSIT = 0;
	public static final int CANCEL = 0;
	public static final int ERROR = 1;
	public static final int SUCCESS = 2;
	
	@AndroidView private VerticalProgressBar progress;
	
	@SaveInstance private BigDecimal amount;
	@SaveInstance private RemoteDepositEligibleAccount toAccount;
	
	private float submitProgress;
	private float totalProgress = 0.0f;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content is set, so this comes ahead of
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void afterAutowire(Bundle savedInstanceState) 
	{
		Bundle extras = getIntent().getExtras();
		// Assumes the launching intent carries extras; both values are required for the submission
		// below.
		this.amount = (BigDecimal) extras.get(AMOUNT_KEY);
		this.toAccount = (RemoteDepositEligibleAccount) extras.get(ACCOUNT_KEY);
		
		final ImageManager manager = ImageManager.getInstance();
		
		// An initial update shows progress from uploads that were already running before this
		// screen registered as a listener.
		updateProgress();
		
		manager.addImageUploadListener(this);
		
		CheckDepositTask task = new CheckDepositTask();
		task.execute();
	}
	
	private void updateProgress()
	{
		// Each part is a fraction from 0 to 1 weighted by one third; for example front 1.0, back
		// 0.5 and submit 0 give 0.333 + 0.167 = 0.5, shown as 50.
		this.totalProgress = ImageManager.getInstance().getFrontProgress() / 3.0f + ImageManager.getInstance().getBackProgress() / 3.0f + this.submitProgress / 3.0f;
		
		// Posted to the UI thread so this can be called from any thread, including the background
		// task.
		runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				progress.setProgress((int) (totalProgress * 100));
			}
		});
	}
	
	@Override
	public void frontUploadProgressChanged(float progress) 
	{
		// The passed value is ignored; the total is recomputed from ImageManager's current front
		// and back progress.
		updateProgress();
	}
	
	@Override
	public void backUploadProgressChanged(float progress) 
	{
		updateProgress();
	}
	
	private class CheckDepositTask extends NetworkAsyncTask<Void, Void, CesRemoteDepositResponse>
	{
		@Override
		protected void onPreExecute() 
		{
			progress.setText(StringUtil.encode("Sending Images"));
		}
		
		@Override
		protected CesRemoteDepositResponse doNetworkInBackground(Void... params) throws Exception 
		{
			int totalTime = 0;
			
			// Polls every 100 ms until each side has either succeeded or failed.
			while(isFrontInProgress() || isBackInProgress())
			{
				try
				{
					// An interrupt is ignored and polling simply continues.
					Thread.sleep(100);
					
					totalTime += 100;
					
					// After 600 polls (60000 ms), the wait fails as a connection error. NetworkAsyncTask
					// reports it; the cancel then closes the screen with CANCEL, which the review
					// screen handles as it does ERROR.
					if (totalTime > 60000)
					{
						this.cancel(true);
						NetworkCommunicatorException ne = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.CONNECTION);
						ne.setOriginalException(new IOException("Image upload took longer than 60 seconds."));
						ne.setHttpMethod("PUT");
						ne.setPath("/services/deposit/check");
						
						throw ne;
					}
				}
				catch (InterruptedException e)
				{
				}
			}
			
			// Triggers onProgressUpdate on the UI thread to change the label once both uploads are
			// settled.
			publishProgress();
			
			ImageManager uploadManager = ImageManager.getInstance();
			
			// A failed upload on either side cancels the task, and onCancelled then closes the
			// screen with CANCEL.
			if (uploadManager.isFrontFailure() || uploadManager.isBackFailure())
			{
				this.cancel(true);
				
				return null;
			}
			else
			{
				boolean miSnapPreference = uploadManager.isFrontCapturedWithMitek();
				
				// The plain deposit call is used when MISNAP is disabled or the front image was
				// not captured with Mitek; otherwise the Mitek variant is used.
				if (EntitlementManager.getInstance().isFeatureDisabled(Entitlement.MISNAP) ||
						!miSnapPreference)
				{
					return new CheckDepositService().depositCheck(amount, toAccount.getAccountId());
				}
				else
				{
					return new CheckDepositService().depositMitekCheck(amount, toAccount.getAccountId());
				}
			}
		}
		
		@Override
		protected void onProgressUpdate(Void... values) 
		{
			progress.setText(StringUtil.encode("Finalizing Deposit"));
		}
		
		@Override
		protected void onPostNetworkExecute(NetworkResponse<CesRemoteDepositResponse> networkResponse) 
		{
			super.onPostNetworkExecute(networkResponse);
			
			// Set to full on any completion, so the bar reaches 100 before the screen closes, even
			// on error.
			submitProgress = 1.0f;
			
			updateProgress();
			
			if (networkResponse != null && networkResponse.getException() == null)
			{
				progress.setText(StringUtil.encode("Deposit Submitted"));
				setResult(SUCCESS);
				// Account data is refreshed only after a successful submission.
				AccountsManager.invalidateAndRefreshAccounts();
				CheckDepositProgressActivity.this.finish();
			}
			else if (networkResponse != null && networkResponse.getException() != null)
			{
				progress.setText(StringUtil.encode("Deposit Error"));
				
				final String statusCode = networkResponse.getException().getStatusCode();
				
				// Errors other than MITEK_M016 and FIELD_VALIDATION_ERROR are marked as bad image
				// quality in ImageManager.
				if (!statusCode.contains("MITEK_M016") &&
						!statusCode.contains("FIELD_VALIDATION_ERROR"))
				{
					ImageManager.getInstance().badImageQuality();
				}
				
				setResult(ERROR);
				CheckDepositProgressActivity.this.finish();
			}
			
			// Closes without a transition animation, matching the see-through window.
			overridePendingTransition(0, 0);
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			
			setResult(CANCEL);
			CheckDepositProgressActivity.this.finish();
			
			overridePendingTransition(0, 0);
		}
		
		/**
		 * A side counts as in progress until it has either failed or succeeded.
		 */
		private boolean isFrontInProgress()
		{
			ImageManager uploadManager = ImageManager.getInstance();
			
			return !uploadManager.isFrontFailure() && !uploadManager.isFrontSuccess();
		}
		
		private boolean isBackInProgress()
		{
			ImageManager uploadManager = ImageManager.getInstance();
			
			return !uploadManager.isBackFailure() && !uploadManager.isBackSuccess();
		}
	}
}
