/*
 * Shows the user's scheduled transfers in a list, fetches them over the network and lets the user
 * cancel the ones they select. afterAutowire builds the list view and its headers, and binds the
 * adapter at once if the application cache already holds a list; otherwise onResume starts a
 * TransferListTask. Task results come back through the TaskCallback methods. Request 3000 stores
 * the editable transfers and rebinds the adapter, and request 3001 reloads the list and shows a
 * toast. A long press opens a contextual action mode whose title and ending follow the checkbox
 * count, and confirming delete starts a TransfersDeleteTask under a tag that the result handler
 * looks up later.
 */
package com.dalvenia.mobilebanking.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.activity.BaseMenuActivity;
import com.dalvenia.mobilebanking.activity.MenuActivity;
import com.dalvenia.mobilebanking.activity.NewTransferActivity;
import com.dalvenia.mobilebanking.activity.TransferCutoffTimeInfoActivity;
import com.dalvenia.mobilebanking.activity.TransferDetailsActivity;
import com.dalvenia.mobilebanking.adapter.TransfersAdapter;
import com.dalvenia.mobilebanking.listener.CheckboxCountListener;
import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.model.ActivityType;
import com.dalvenia.mobilebanking.model.CesTransfer;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.model.requestresponse.CesTransfersResponse;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.task.fragment.TransferListTask;
import com.dalvenia.mobilebanking.task.fragment.TransfersDeleteTask;
import com.dalvenia.mobilebanking.util.ActivityUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

/**
 * Screen for the scheduled transfers; the list is cached application-wide through
 * DalveNiaApplication.getTransfers(), and a null cache means "not loaded yet".
 */
@AndroidLayout(R.layout.transfers_fragment)
public class TransfersFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, 
		PullToRefreshAttacher.OnRefreshListener, ActionMode.Callback, CheckboxCountListener, TaskCallback<Void, CesTransfersResponse> {

	public final static String ACCOUNTS_KEY = "accounts_key";

    /**
     * Tag for the delete task fragment, so onTaskPostExecute can find it again and read how many
     * transfers were canceled.
     */
    private final static String DELETE_TASK_TAG = "deleteTask";

	/**
	 * Created only in initTransfersList, once the cache holds a list, so it is null until a list
	 * has been bound.
	 */
	private TransfersAdapter transfersAdapter;
	
	/**
	 * Keeps onResume from starting a second fetch. It is set when a fetch starts, when transfers
	 * are disabled, or when a fetch ends with no data or is canceled, and it is cleared after a
	 * successful load.
	 */
	private boolean triedLoadingTransfers;
	
	@AndroidView private ListView transfersListView;
	@AndroidView private View noTransferView;
	@AndroidView private TextView noTransferText;

    /**
     * The title header, hidden while the list is empty and shown otherwise.
     */
    private View headerView;

	/**
	 * Supplied by the hosting MenuActivity in createListView, so it stays null when transfers are
	 * disabled, which is why onDestroyView checks it.
	 */
	private PullToRefreshAttacher pullToRefreshAttacher;
	/**
	 * Non-null only while the multi-select contextual bar is open; onItemLongClick sets it and
	 * onDestroyActionMode clears it.
	 */
	private ActionMode selectListActionMode;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so onCreateOptionsMenu runs and the new-transfer item can be added.
		setHasOptionsMenu(true);
	}
	
	
	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		// With the transfers entitlement off, the whole root is replaced by a placeholder and no
		// list is built; marking the load as tried stops onResume from fetching.
		if (EntitlementManager.getInstance().isFeatureDisabled(Entitlement.TRANSFERS)) {
			PlaceholderFragment placeholderFragment = new PlaceholderFragment();
			placeholderFragment.setPlaceholderText("Transfers are currently unavailable. " +
	                "For additional support, call Customer Service at 1-800-555-0100.");
	        placeholderFragment.setPlaceholderLogo(R.drawable.icn_transfers);

			getChildFragmentManager().beginTransaction()
					.replace(R.id.transfersRoot, placeholderFragment)
					.commit();

			triedLoadingTransfers = true;
		} else {
			noTransferText.setText(StringUtil.encode("You do not have any scheduled transfers."));
			createListView(savedInstanceState);
			// Binds at once when a cached list exists; otherwise onResume starts the fetch.
			if (DalveNiaApplication.getTransfers() != null) {
				initTransfersList();
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The UI stays locked until onTaskPostExecute or onTaskCancel unlocks it.
		if (DalveNiaApplication.getTransfers() == null && !triedLoadingTransfers) {
			((BaseFragmentActivity) getActivity()).lockUI(true);
			getTransferList();
		}
		
		// The nav slider stays locked while the action mode is open, and onDestroyActionMode
		// unlocks it when the mode ends.
		if (selectListActionMode == null) {
			((BaseMenuActivity) getActivity()).unlockNavSlider();
		}
	}
	
	@Override
	public void onDestroyView() {
		// The attacher comes from the activity, so the views this fragment registered with it are
		// removed along with the fragment's views.
		if (pullToRefreshAttacher != null) {
			pullToRefreshAttacher.removeRefreshableView(transfersListView);
			pullToRefreshAttacher.removeRefreshableView(noTransferView);
		}
		super.onDestroyView();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		
		// Uses the same entitlement check that shows the placeholder, so the new-transfer menu is
		// hidden whenever the placeholder is shown.
		if (!EntitlementManager.getInstance().isFeatureDisabled(Entitlement.TRANSFERS)) {
			inflater.inflate(R.menu.transfer_menu, menu);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.new_transfer:
			startNewTransfer();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header and footer rows do not yield a CesTransfer, so the type check keeps taps on them
		// from opening the details screen.
		Object transferObject = parent.getAdapter().getItem(position);
		if (transferObject != null && transferObject instanceof CesTransfer) {
			CesTransfer selectedTransfer = (CesTransfer) transferObject;
			Intent i = new Intent(getActivity(), TransferDetailsActivity.class);
			i.putExtra("transfer", selectedTransfer);
			startActivity(i);
		}
	}

	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		boolean result = false;
		// A long press while a selection is already open is ignored and returns false.
		if (selectListActionMode == null) {
			Object transferObject = parent.getAdapter().getItem(position);
			if (transferObject != null && transferObject instanceof CesTransfer) {
				ActionBarActivity activity = (ActionBarActivity) getActivity();
				selectListActionMode = activity.startSupportActionMode(this);
				// The pressed row counts as the first checked item; later changes to the count
				// arrive through onCheckCountChanged.
				selectListActionMode.setTitle("1 selected");
				
				transfersAdapter.setCheckboxCountListener(this);
				transfersAdapter.setCheckedMode(true);
				// The list has two header views before the first transfer
				transfersAdapter.checkItemAtPosition(position - 2);
				
				result = true;	
			}
		}
		return result;
	}


	@Override
	public void onRefreshStarted(View view) {
		// Re-fetches the list; the refresh is marked complete in onTaskPostExecute or
		// onTaskCancel.
		getTransferList();
	}
	
	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        boolean result = true;
        switch (menuItem.getItemId()) {
            case R.id.delete_transfer:
            	String message = "Are you sure you want to cancel";
            	// Wording follows the checked count: with 2 checked the message reads "Are you
            	// sure you want to cancel these transfers?".
            	if (transfersAdapter.getAllCheckedTransfers().size() > 1) {
            		message += " these transfers?";
            	} else {
            		message += " this transfer?";
            	}

                AlertDialog dialog = new AlertDialog.Builder(getActivity())
						.setTitle(StringUtil.encode("Attention"))
						.setMessage(StringUtil.encode(message))
						.setNegativeButton("No", null)
						.setPositiveButton(StringUtil.encode("Yes"), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
                                // The checked list is read again when the user confirms, not when
                                // the dialog opened.
                                List<CesTransfer> transfersToDelete = transfersAdapter.getAllCheckedTransfers();
                                if (transfersToDelete != null) {
                                    FragmentManager fm = getActivity().getSupportFragmentManager();
                                    TransfersDeleteTask deleteTask = new TransfersDeleteTask();
                                    deleteTask.setTransfersToDelete(transfersToDelete);
                                    // The task is added under DELETE_TASK_TAG before it starts, so
                                    // the result handler can fetch it by that tag and count the
                                    // deleted transfers.
                                    fm.beginTransaction().add(deleteTask, DELETE_TASK_TAG).commit();
                                    ((BaseFragmentActivity) getActivity()).lockUI();
                                    deleteTask.start();
                                }
							}
						})
						.create();
                dialog.show();
                break;
            // Other items are left unhandled and return false.
            default:
                result = false;
        }
        return result;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Returning true lets the mode start; the nav slider is locked until onDestroyActionMode.
		mode.getMenuInflater().inflate(R.menu.pending_transfers_contextual_menu, menu);
		((BaseMenuActivity) getActivity()).lockNavSlider();
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Clearing the field lets a later long press open a new mode and lets onResume unlock the
		// slider again.
		selectListActionMode = null;
		transfersAdapter.setCheckedMode(false);
		((BaseMenuActivity) getActivity()).unlockNavSlider();
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		//Do nothing
		return false;
	}
	

	/* CheckboxCountListener method */
	@Override
	public void onCheckCountChanged(int newCount) {
		// Unchecking the last row finishes the mode, which runs onDestroyActionMode and leaves
		// checked mode.
		if (selectListActionMode != null) {
			selectListActionMode.setTitle(newCount + " selected");
			if (newCount == 0) {
				selectListActionMode.finish();
			}
		}
	}

    private void getTransferList() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        TransferListTask transferListTask = new TransferListTask();
        // commitAllowingStateLoss lets a reload start even after the activity's state is saved,
        // where a plain commit would throw.
        fm.beginTransaction().add(transferListTask, "transferList").commitAllowingStateLoss();
        transferListTask.start();
        triedLoadingTransfers = true;
        // The cache is cleared once the fetch starts, so it reads as not loaded until the new
        // result is stored in onTaskPostExecute.
        DalveNiaApplication.setTransfers(null);
    }
	
	private void createListView(Bundle savedInstanceState) {
		// Two headers are added in order, the button header and then the title header, which is
		// why long-press subtracts 2 from the list position.
		View listHeaderView = getLayoutInflater(savedInstanceState).inflate(R.layout.pending_transfer_list_header, transfersListView, false);
		Button transferButton = (Button) listHeaderView.findViewById(R.id.btn_new_transfer);
		transfersListView.addHeaderView(listHeaderView);
		transfersListView.setHeaderDividersEnabled(false);
		transferButton.setText(StringUtil.encode("New Transfer"));
		transferButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startNewTransfer();
			}
		});

		View headerTextView = getLayoutInflater(savedInstanceState).inflate(R.layout.account_header, transfersListView, false);
		TextView headerText = (TextView) headerTextView.findViewById(R.id.headerText);
		headerText.setText(StringUtil.encode("SCHEDULED TRANSFERS"));
		headerText.setClickable(true);
		headerText.setFocusable(true);
		transfersListView.addHeaderView(headerTextView);

        headerView = headerTextView;

        // The underline spans the whole footer text so it reads as a link to the cutoff-times
        // screen.
        SpannableString content = new SpannableString(StringUtil.encode("Transfer Cutoff Times & Fees"));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		View listFooterView = getLayoutInflater(savedInstanceState).inflate(R.layout.list_disclosure_footer, transfersListView, false);
		TextView listFooterLink = (TextView) listFooterView.findViewById(R.id.listFooterLink);
		listFooterLink.setText(content);
		listFooterLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), TransferCutoffTimeInfoActivity.class);
				startActivity(i);
			}
		});
		transfersListView.addFooterView(listFooterView);
		
		// Assumes the host is a MenuActivity and uses its pull-to-refresh attacher for this list.
		pullToRefreshAttacher = ((MenuActivity) getActivity()).getAccountListPullToRefresh();
		pullToRefreshAttacher.addRefreshableView(transfersListView, this);		
	}
	
	private void initTransfersList() {
		// An empty cached list shows the empty-state view instead of the title header.
		if (DalveNiaApplication.getTransfers().size() == 0) {
			initNoTransfersView();
		} else {
			noTransferView.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
		}
		// A new adapter wraps the cached list on every bind, and any open selection is finished
		// because its checked rows belonged to the old adapter.
		transfersAdapter = new TransfersAdapter(getActivity(), DalveNiaApplication.getTransfers());
		transfersListView.setAdapter(transfersAdapter);
		transfersListView.setOnItemClickListener(this);
		transfersListView.setOnItemLongClickListener(this);
		if (selectListActionMode != null) {
			selectListActionMode.finish();
		}
	}
	
	private void initNoTransfersView() {
		noTransferView.setVisibility(View.VISIBLE);
        headerView.setVisibility(View.GONE);
		// Registers the empty-state view too, so pulling on it also starts a reload.
		pullToRefreshAttacher.addRefreshableView(noTransferView, this);		
	}
	
	private void startNewTransfer() {
		// Shared by the menu item and the header button, and both log the activity before
		// launching.
		ActivityUtil.logActivity(ActivityType.ACTIVITY_TRANSFER_LONG_STARTED);
		Intent i = new Intent(getActivity(), NewTransferActivity.class);
		startActivity(i);
	}

	@Override
	public void onTaskPreExecute(int requestId) {

	}

	@Override
	public void onTaskProgressUpdate(int requestId, Void... progress) {

	}

	@Override
	public void onTaskCancel(int requestId) {
		((BaseFragmentActivity) getActivity()).unlockUI();

        // 3000: transfer list request
        if (requestId == 3000) {
            // A canceled fetch ends the refresh indicator and shows the empty state; the flag
            // stays true, so onResume does not retry.
            triedLoadingTransfers = true;
            pullToRefreshAttacher.setRefreshComplete();
            initNoTransfersView();
        }
	}

	@Override
	public void onTaskPostExecute(NetworkAsyncTask.NetworkResponse<CesTransfersResponse> networkResponse, int requestId) {
		((BaseFragmentActivity) getActivity()).unlockUI();

		// 3000: transfer list request, 3001: transfer delete request
		if (requestId == 3000) {
            triedLoadingTransfers = true;
            pullToRefreshAttacher.setRefreshComplete();

            // A null response or null result shows the empty state and leaves the flag true.
            if (networkResponse != null && networkResponse.getResult() != null) {
                /** Remove all transfers that are no longer editable from the list **/
                List<CesTransfer> editableTransfers = new ArrayList<CesTransfer>();
                // Only editable transfers are kept: a response with 3 transfers, one of them not
                // editable, caches 2.
                for (CesTransfer transfer : networkResponse.getResult().getTransfers()) {
                    if (transfer.isEditable()) {
                        editableTransfers.add(transfer);
                    }
                }
                DalveNiaApplication.setTransfers(editableTransfers);

                // Cleared after a good load, so a later resume with an emptied cache fetches
                // again.
                triedLoadingTransfers = false;
                initTransfersList();
            } else {
                initNoTransfersView();
            }
        } else if (requestId == 3001) {
            // Any delete result, success or error, reloads the list.
            getTransferList();
            // The toast shows only when no exception is reported, and a null response counts as
            // success here.
            if (networkResponse == null || networkResponse.getException() == null) {
                TransfersDeleteTask deleteTask = (TransfersDeleteTask) getActivity().getSupportFragmentManager().findFragmentByTag(DELETE_TASK_TAG);
                if (deleteTask != null) {
                    // The count is read from the task before posting: 2 transfers give "Transfers
                    // Canceled" and 1 gives "Transfer Canceled".
                    final int count = deleteTask.getTransfersToDelete().size();
                    // Posted on the decor view after 100 ms, and the toast uses the application
                    // context, so it does not need this fragment's activity when it runs.
                    getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String toast = "Transfer";
                            if (count > 1) {
                                toast += "s";
                            }
                            toast += " Canceled";
                            Toast.makeText(DalveNiaApplication.getContext(), StringUtil.encode(toast), Toast.LENGTH_LONG).show();
                        }
                    }, 100);
                }
            }
        }
	}
}
