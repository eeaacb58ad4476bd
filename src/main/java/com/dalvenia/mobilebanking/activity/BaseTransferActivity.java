/*
 * Collects the source account, destination account, amount and optional date for a funds transfer
 * through the wizard steps inherited from BaseWizardWorkflowActivity, then submits it. Each
 * selection callback stores its value in a saved-instance field and then advances one step.
 * createFragmentArgs copies whichever fields are set into the Bundle given to each newly loaded
 * step fragment, so later screens see earlier choices. doTransfer sends the collected values on a
 * background network task and, on a non-null result, shows a toast, clears cached transfers,
 * refreshes accounts and finishes with RESULT_OK. Account details come from the launching intent
 * or from an AccountDetailTask whose result is handed to the amount step.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.fragment.transfer.TransferAmountChoiceFragment;
import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.listener.TransferListener;
import com.dalvenia.mobilebanking.manager.AccountsManager;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.menu.TransferState;
import com.dalvenia.mobilebanking.model.ActivityType;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesAccountDetail;
import com.dalvenia.mobilebanking.model.requestresponse.AccountDetailResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesTransferRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesTransferResponse;
import com.dalvenia.mobilebanking.network.TransferService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.task.fragment.AccountDetailTask;
import com.dalvenia.mobilebanking.util.ActivityUtil;
import com.dalvenia.mobilebanking.util.DateUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Base class for a transfer that walks the customer through the set of screens necessary
 * to make a funds transfer.
 */
public abstract class BaseTransferActivity extends BaseWizardWorkflowActivity<TransferState>
		implements TransferListener, TaskCallback<Void, AccountDetailResponse> {
	
	public static final int TRANSFER_REQUEST_CODE = 9001;
	
	/**
	 * Intent extra key under which the launching intent may carry a serialized CesAccountDetail;
	 * afterAutowire reads it into detail.
	 */
	public static final String DETAIL_KEY = "account_details";
	
	//The account to transfer from
	@SaveInstance
	protected CesAccount fromAccount;
	//The account to transfer to.
	@SaveInstance
	protected CesAccount toAccount;
	//The amount of the transfer.
	@SaveInstance
	protected BigDecimal amount;
	//The transfer date, if one selected.
	@SaveInstance
	protected Date transferDate;
	//The fee percentage
	@SaveInstance
	protected BigDecimal feePercentage;
	
	/**
	 * Account details, passed in with the intent or loaded by the details task
	 */
	private CesAccountDetail detail;
	
	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		// Read before super.afterAutowire because, on first creation, the base class loads the
		// start step, and that load calls createFragmentArgs, so detail must already be set for
		// the first screen to receive it. detail is not marked @SaveInstance, so on re-creation it
		// comes only from the intent again.
		detail = (CesAccountDetail) getIntent().getSerializableExtra(DETAIL_KEY);
		super.afterAutowire(savedInstanceState);
	}
	
	@Override
	protected MenuItems rootNavigationItem() {
		return MenuItems.TRANSFERS;
	}
	
	@Override
	protected String menuNavigationAlertTitle() {
		return "Leaving Transfer";
	}
	
	@Override
	protected String menuNavigationAlertMessage() {
		return "If you navigate away from this screen you will lose any progress you have made on this transfer.";
	}
	
	@Override
	public void selectedFromAccount(CesAccount account) {
		// The field is assigned before goToNextStep because loading the next step rebuilds
		// fragment arguments from these fields; on the last step goToNextStep loads nothing and
		// only the value is kept.
		this.fromAccount = account;
		goToNextStep();
	}
	
	@Override
	public void selectedToAccount(CesAccount account) {
		this.toAccount = account;
		goToNextStep();
	}
	
	@Override
	public void selectedAmount(BigDecimal amount) {
		this.amount = amount;
		goToNextStep();
	}
	
	@Override
	public void selectedDate(Date date) {
		this.transferDate = date;
		goToNextStep();
	}
	
	@Override
	public void saveSelectedDate(Date date) {
		// Stores the date without advancing, so a later reload of any step still passes it in the
		// arguments.
		this.transferDate = date;
	}
	
	/**
	 * Executes the transfer, scheduling it when a date other than today is selected
	 */
	@Override
	public void doTransfer() {
		new NetworkAsyncTask<Void, Void, CesTransferResponse>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The UI is locked here and unlocked in both onPostNetworkExecute and onCancelled,
				// so neither completion path leaves the screen locked.
				lockUI();
			}
			
			@Override
			protected CesTransferResponse doNetworkInBackground(
					Void... params) throws Exception {
				CesTransferRequest request = new CesTransferRequest();
				request.setToAccountId(toAccount.getId());
				request.setFromAccountId(fromAccount.getId());

				// A due date is sent only for a chosen date that is not today; no date or today's
				// date gives a request without one. For example, choosing tomorrow sets the due
				// date, while choosing today leaves it unset.
				if ((transferDate != null) && (!DateUtil.isToday(transferDate))) {
					request.setDueDate(transferDate);
				}
				request.setAmount(amount);
				TransferService service = new TransferService();
				return service.newTransferWithRequest(request);
			}

			@Override
			protected void onPostNetworkExecute(
					NetworkAsyncTask.NetworkResponse<CesTransferResponse> networkResponse) {
				unlockUI();
				ActivityUtil.logActivity(ActivityType.ACTIVITY_TRANSFER_COMPLETED);
				// Only a non-null result finishes the flow; otherwise the activity stays open with
				// the UI unlocked.
				if (networkResponse != null && networkResponse.getResult() != null) {
					String toastText;
					// With getTransactionType() returning "Transfer" and tomorrow's date chosen,
					// the toast reads "Transfer Scheduled"; with no date or today's date it reads
					// "Transfer Completed".
					if (transferDate != null && !DateUtil.isSameDay(transferDate, new Date())) {
						toastText = getTransactionType() + " Scheduled";
					} else {
						toastText = getTransactionType() + " Completed";
					}
					Toast.makeText(DalveNiaApplication.getContext(), StringUtil.encode(toastText), Toast.LENGTH_LONG).show();
					// Clearing the cached transfers and invalidating accounts makes other screens
					// reload data that this transfer changed.
					DalveNiaApplication.setTransfers(null);
					AccountsManager.invalidateAndRefreshAccounts();
					setResult(BaseFragmentActivity.RESULT_OK);
					BaseTransferActivity.this.finish();
				}
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
				unlockUI();
			}
		}.execute();
	}

	@Override
	public TextView getNextButton() {
		return nextButton;
	}
	
	@Override
	public View getDivider() {
		return dividerView;
	}
	
	@Override
	public void loadAccountDetails() {
		// If an AccountDetailTask under this tag is still running, no second one starts; the
		// running task's result still arrives through onTaskPostExecute. toAccount must already be
		// selected, since its id is read below.
		Fragment f = getSupportFragmentManager().findFragmentByTag("detailsTask");
		if (f != null && (f instanceof AccountDetailTask) && ((AccountDetailTask) f).isRunning()) {
			return;
		}
		AccountDetailTask task = new AccountDetailTask();
		task.setAccountId(toAccount.getId());
		getSupportFragmentManager().beginTransaction().add(task, "detailsTask").commit();
		task.start();
	}
	
	@Override
	protected Bundle createFragmentArgs() {
		// Keys are added only for fields that are set, so step fragments must cope with any of
		// them being absent.
		Bundle out = new Bundle();
		if (fromAccount != null) {
			out.putSerializable("from_account", fromAccount);
		}
		if (toAccount != null) {
			out.putSerializable("to_account", toAccount);
		}
		if (amount != null) {
			out.putSerializable("amount", amount);
		}
		if (transferDate != null) {
			out.putSerializable("date", transferDate);
		}
		if (feePercentage != null) {
			out.putSerializable("fee_percentage", feePercentage);
		}
		if (detail != null) {
			out.putSerializable("details_key", detail);
		}
		
		return out;
	}
	
	@Override
	protected void useBackButton() {
		// Logs and toasts the cancellation before super.useBackButton performs the plain back
		// action that leaves the wizard.
		ActivityUtil.logActivity(ActivityType.ACTIVITY_TRANSFER_CANCELLED);
		Toast.makeText(this, StringUtil.encode(getTransactionType() + " Canceled"), Toast.LENGTH_SHORT).show();
		super.useBackButton();
	}
	
	@Override
	public String getTransactionType() {
		return "Transfer";
	}

	@Override
	public void onTaskPreExecute(int requestId) {
		lockUI(true);
	}

	@Override
	public void onTaskProgressUpdate(int requestId, Void... progress) {
	}

	@Override
	public void onTaskCancel(int requestId) {
		unlockUI();
	}

	@Override
	public void onTaskPostExecute(NetworkAsyncTask.NetworkResponse<AccountDetailResponse> result, int requestId) {
		unlockUI();
		// Only request 2001 is handled. The fragment in content_frame is the current step, and it
		// gets the details only if it is the amount step. On failure it receives null and detail
		// keeps its previous value; on success detail is replaced, so later steps get it through
		// createFragmentArgs.
		if (requestId == 2001) {
			Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_frame);
			TransferAmountChoiceFragment frag = null;
			if (f instanceof TransferAmountChoiceFragment) {
				frag = (TransferAmountChoiceFragment) f;
			}
			if (result == null || result.getException() != null) {
				if (frag != null) {
					frag.receiveUpdatedAccountDetails(null);
				}
			} else {
				detail = result.getResult().getAccountDetail();
				if (frag != null) {
					frag.receiveUpdatedAccountDetails(detail);
				}
			}
		}
	}
}
