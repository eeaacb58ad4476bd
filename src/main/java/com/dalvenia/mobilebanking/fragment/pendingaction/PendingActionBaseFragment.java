/*
 * Shared base for the pending-action screens. It binds the host activity as the
 * PendingActionListener and turns the activity's log-out button into a way out of the current
 * pending action. It also supplies two network task bases. Tasks built on PendingActionNetworkTask
 * report success by passing a bundle with their ServicesCommunicator to
 * pendingActionFragmentCompleted, and fall back to onCancelled when no result arrives.
 * PendingActionDeclineNetworkTask cancels the pending action on the server before the fragment
 * gives up.
 */
package com.dalvenia.mobilebanking.fragment.pendingaction;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.listener.PendingActionListener;
import com.dalvenia.mobilebanking.model.PendingActionResponseType;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.BaseService;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.StringUtil;

public abstract class PendingActionBaseFragment extends BaseFragment {

    protected PendingActionListener listener;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity does not implement
        // PendingActionListener. The field is set before super.onCreateView runs, so code reached
        // from there can already use it.
        listener = (PendingActionListener) getActivity();
        listener.getLogOutButton().setText(StringUtil.encode("LOG OUT"));
        listener.getLogOutButton().setVisibility(View.VISIBLE);

        listener.getLogOutButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A non-blocking action is left at once. Only a BLOCKING action asks for
                // confirmation and then declines the action on the server.
                if (listener.getCurrentPendingAction().getResponseType() != PendingActionResponseType.BLOCKING) {
                    listener.pendingActionFailed();
                } else {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                    dialogBuilder.setTitle(StringUtil.encode("Log Out"));
                    dialogBuilder.setMessage(StringUtil.encode("Are you sure you want to log out?"));
                    // A null listener just dismisses the dialog and leaves the pending action
                    // untouched.
                    dialogBuilder.setNegativeButton("No", null);

                    dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialogInterface, final int i) {
                            new PendingActionDeclineNetworkTask() {
                                @Override
                                protected void onPostNetworkExecute(final NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse) {
                                    // pendingActionFailed runs once the decline call returns,
                                    // whatever its outcome, because this override does not check
                                    // networkResponse.
                                    super.onPostNetworkExecute(networkResponse);
                                    listener.pendingActionFailed();
                                }
                            }.execute();
                        }
                    });

                    dialogBuilder.create().show();
                }
            }
        });

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Base for tasks that submit a pending action. Subclasses supply doNetworkInBackground and the
     * communicator to forward.
     */
    protected abstract class PendingActionNetworkTask extends NetworkAsyncTask<Void, Void, CesResponse> {

        @Override
        protected void onPostNetworkExecute(final NetworkResponse<CesResponse> networkResponse) {
            ((BaseFragmentActivity) getActivity()).unlockUI();
            // Both the wrapper and its result must be non-null to count as success. For example, a
            // response whose getResult() is null goes to onCancelled, where a subclass may reset
            // its screen. The UI is unlocked on either path.
            if (networkResponse != null && networkResponse.getResult() != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("services_communicator", getServicesCommunicator());
                listener.pendingActionFragmentCompleted(bundle);
            } else {
                this.onCancelled();
            }
        }

        /**
         * Called after the network step, so implementations return what that step stored.
         */
        protected abstract ServicesCommunicator getServicesCommunicator();
    }

    protected abstract class PendingActionDeclineNetworkTask extends NetworkAsyncTask<Void, Void, CesResponse> {
        private ServicesCommunicator servicesCommunicator;

        @Override
        protected CesResponse doNetworkInBackground(Void... unused) throws Exception {
            BaseService service = new BaseService() {};
            // The communicator is taken before cancelPendingAction, so it is already stored even
            // if that call throws.
            servicesCommunicator = service.getServicesCommunicator();
            return service.cancelPendingAction();
        }

        @Override
        protected void onPostNetworkExecute(NetworkResponse<CesResponse> networkResponse) {
            super.onPostNetworkExecute(networkResponse);
            Bundle bundle = new Bundle();
            bundle.putSerializable("services_communicator", servicesCommunicator);
        }
    }
}
