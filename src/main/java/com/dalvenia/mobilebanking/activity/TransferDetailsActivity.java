/*
 * Shows one scheduled transfer and lets the user cancel it. The transfer comes in through the
 * intent under TRANSFER_KEY and is split into four list rows under a "DETAILS" header: source
 * account, destination account, total amount and due date. The cancel button opens a confirmation
 * dialog, and only "Yes" starts DeleteTransferTask. That task locks the UI, asks TransferService
 * to cancel the transfer by id, and unlocks the UI when it ends. On success it clears the
 * application's stored transfers, shows a toast and closes the screen.
 */
package com.dalvenia.mobilebanking.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.adapter.TransferReviewAdapter;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesTransfer;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.TransferService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.ArrayList;

@AndroidLayout(R.layout.transfer_details_activity)
public class TransferDetailsActivity extends BaseSubmenuActivity {

    /**
     * Intent extra key. afterAutowire casts the value to CesTransfer and dereferences it straight
     * away, so callers must always supply a CesTransfer under this key.
     */
    public static final String TRANSFER_KEY = "transfer";

    @AndroidView private ListView detailsListView;
    @AndroidView private Button cancelButton;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);

        // Declared final because the button listener and, through transfersDelete, the dialog
        // listener both capture it.
        final CesTransfer transfer = (CesTransfer) getIntent().getSerializableExtra(TRANSFER_KEY);

        getSupportActionBar().setTitle(StringUtil.encode("Scheduled Transfer"));

        // The rows have mixed types: two CesAccount objects, then the amount and the due date.
        // TransferReviewAdapter receives them in that order.
        ArrayList<Object> data = new ArrayList<>();

        // Placeholder accounts carry only the transfer's display name and number, so each end of
        // the transfer can be listed as an account row.
        CesAccount fromAccount = new CesAccount();
        fromAccount.setDisplayName(transfer.getFromAccountDisplayName());
        fromAccount.setDisplayAccountNumber(transfer.getFromAccountNumber());
        data.add(fromAccount);

        CesAccount toAccount = new CesAccount();
        toAccount.setDisplayName(transfer.getToAccountDisplayName());
        toAccount.setDisplayAccountNumber(transfer.getToAccountNumber());
        data.add(toAccount);

        data.add(transfer.getTotalTransferAmount());

        data.add(transfer.getDueDate());

        // The list is passed as parent only so the header gets matching layout params.
        // attachToRoot is false because addHeaderView does the attaching.
        View listHeaderView = getLayoutInflater().inflate(R.layout.account_header, detailsListView, false);
        TextView headerText = (TextView) listHeaderView.findViewById(R.id.headerText);
        detailsListView.addHeaderView(listHeaderView);
        detailsListView.setHeaderDividersEnabled(false);
        headerText.setClickable(true);
        headerText.setFocusable(true);
        headerText.setText(StringUtil.encode("DETAILS"));

        TransferReviewAdapter adapter = new TransferReviewAdapter(this, data);
        detailsListView.setAdapter(adapter);

        cancelButton.setText(StringUtil.encode("Cancel Transfer"));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transfersDelete(transfer);
            }
        });
    }

    @Override
    protected MenuItems rootNavigationItem() {
        return MenuItems.TRANSFERS;
    }

    private void transfersDelete(final CesTransfer transfer) {
        // The "No" button has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(StringUtil.encode("Attention"))
                .setMessage(StringUtil.encode("Are you sure you want to cancel?"))
                .setNegativeButton(StringUtil.encode("No"), null)
                .setPositiveButton(StringUtil.encode("Yes"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Each confirmation creates a new task instance.
                        new DeleteTransferTask().execute(transfer);
                    }
                })
                .create().show();
    }

    private class DeleteTransferTask extends NetworkAsyncTask<CesTransfer, Void, CesResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The UI stays locked until onPostNetworkExecute or onCancelled unlocks it.
            lockUI();
        }

        @Override
        protected CesResponse doNetworkInBackground(CesTransfer... transfers) throws Exception {
            TransferService transfersService = new TransferService();
            transfersService.cancelTransferWithId(transfers[0].getId());
            // The service call's outcome is not returned; success is read from the absence of an
            // exception in the network response.
            return null;
        }

        @Override
        protected void onPostNetworkExecute(NetworkResponse<CesResponse> networkResponse) {
            unlockUI();
            //on successful delete, invalidate the cached/recent transfers and show toast
            if (networkResponse == null || networkResponse.getException() == null) {
                DalveNiaApplication.setTransfers(null);
                View decorView = getWindow().getDecorView();
                // The toast is posted 100 ms later and uses the application context rather than
                // the activity, because finish() runs right after the post.
                decorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String message = "Transfer Canceled";
                        Toast.makeText(DalveNiaApplication.getContext(),
                                StringUtil.encode(message),
                                Toast.LENGTH_LONG).show();
                    }
                }, 100);
                // The screen closes only on success. On failure it stays open with the UI already
                // unlocked.
                TransferDetailsActivity.this.finish();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            unlockUI();
        }
    }
}
