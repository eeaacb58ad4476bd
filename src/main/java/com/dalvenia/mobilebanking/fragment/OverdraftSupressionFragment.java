/*
 * Shows the user's overdraft coverage setting for each account as a list, lets them change the
 * settings, and sends the changes back to the server. On first creation it fetches the settings in
 * the background and stores them in DalveNiaApplication's shared account list, then builds the
 * adapter from that list. When the fragment is recreated with saved state and the shared list is
 * still present, it rebuilds from that list without a network call. The adapter's initial states
 * go into originalStates so shouldDisplayTerms can compare them with the user's current choices.
 * The hosting activity calls saveOverdraftItems, which posts the adapter's current items and runs
 * the caller's task on success.
 */
package com.dalvenia.mobilebanking.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.activity.OverdraftSuppressionActivity;
import com.dalvenia.mobilebanking.activity.OverdraftTermsAndConditionsInfoActivity;
import com.dalvenia.mobilebanking.activity.PendingActionModalActivity;
import com.dalvenia.mobilebanking.adapter.OverdraftAdapter;
import com.dalvenia.mobilebanking.manager.PendingActionManager;
import com.dalvenia.mobilebanking.model.CesOverdraftSetupItem;
import com.dalvenia.mobilebanking.model.PendingAction;
import com.dalvenia.mobilebanking.model.PendingActionType;
import com.dalvenia.mobilebanking.model.requestresponse.CesOverdraftSetupRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesOverdraftSetupResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.OverdraftService;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.Iterator;
import java.util.List;

@AndroidLayout(R.layout.overdraft_fragment)
public class OverdraftSupressionFragment extends BaseFragment {
    public final static String TERMS_AND_CONDITONS = "static/overdraftTermsAndConditions.html";

    @AndroidView
    private ListView overdraftListView;

    @SaveInstance
    private List<Boolean> originalStates;
    private OverdraftAdapter overdraftAdapter;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        // The header and footer are added before either branch sets the adapter, because older
        // ListView versions only accept header views added before setAdapter.
        createListView(savedInstanceState);

        // Saved state alone is not enough to take this branch: if the shared account list is null,
        // the settings are fetched from the server again.
        if (savedInstanceState != null && DalveNiaApplication.getOverdraftAccounts() != null) {
            initList();
        }else {
            loadOverdraftItems();
        }
    }

    private void createListView(Bundle savedInstanceState) {
        // Inflating with the ListView as parent but without attaching gives the header suitable
        // layout params, and addHeaderView then inserts it as the list's header row.
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.overdraft_header_view, overdraftListView, false);
        TextView headerText = (TextView) headerView.findViewById(R.id.headerText);
        overdraftListView.addHeaderView(headerView);
        overdraftListView.setHeaderDividersEnabled(true);
        headerText.setText(StringUtil.encode("Overdraft Coverage allows a payment to be made even if you don't have enough money in your account. Fees may apply. " +
                "Set your Overdraft Coverage preference for ATM transactions and everyday debit card purchases.*"));

        View footerView = getLayoutInflater(savedInstanceState).inflate(R.layout.list_disclosure_footer, overdraftListView, false);
        overdraftListView.addFooterView(footerView);

        SpannableString str = new SpannableString(StringUtil.encode("*Overdraft Coverage Disclosures"));
        // The underline spans the whole text, from index 0 to its length.
        str.setSpan(new UnderlineSpan(), 0, str.length(), 0);

        final TextView listFooterLink = (TextView) footerView.findViewById(R.id.listFooterLink);
        listFooterLink.setText(str);
        listFooterLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTermsAndConditions();
            }
        });
    }

    /**
     * Returns true as soon as any item has gone from not accepted to accepted. Index i pairs
     * originalStates with the current items, so both lists must have the same length and order.
     * For example, original [true, false] and current [true, true] returns true at index 1.
     * Turning coverage off never returns true.
     */
    public boolean shouldDisplayTerms() {
        boolean shouldDisplayTerms = false;
        List<CesOverdraftSetupItem> currentList = overdraftAdapter.getOverdraftItems();
        for (int i = 0; i < currentList.size(); i++) {
            //If the original setting is false and the new setting is true the T&C's need to be displayed
            if (originalStates.get(i) == false && currentList.get(i).isAccepted()) {
                shouldDisplayTerms = true;
                break;
            }
        }
        return shouldDisplayTerms;
    }

    private void initList() {
        // The adapter reads the shared list in DalveNiaApplication directly, so that list must be
        // set before this call.
        overdraftAdapter = new OverdraftAdapter(getActivity(), DalveNiaApplication.getOverdraftAccounts());
        overdraftListView.setAdapter(overdraftAdapter);
        // An empty account list disables the button. The host activity's type decides which button
        // is changed: Save for OverdraftSuppressionActivity, Next for PendingActionModalActivity.
        // Any other host gets no change.
        boolean saveButtonEnabled = DalveNiaApplication.getOverdraftAccounts().size() > 0;
        if (getActivity() instanceof OverdraftSuppressionActivity) {
            ((OverdraftSuppressionActivity) getActivity()).setSaveButtonEnabled(saveButtonEnabled);
        } else if (getActivity() instanceof PendingActionModalActivity) {
            ((PendingActionModalActivity) getActivity()).getNextButton().setEnabled(saveButtonEnabled);
        }
    }

    private void loadOverdraftItems() {
        // The UI is locked before the request and unlocked both on completion and on cancel, so it
        // is not left locked either way.
        new NetworkAsyncTask<Void, Void, CesOverdraftSetupResponse>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseFragmentActivity)getActivity()).lockUI();
            }

            @Override
            protected CesOverdraftSetupResponse doNetworkInBackground(Void... params) throws Exception {
                OverdraftService service = new OverdraftService();
                return service.getOverdraftSettings();
            }

            @Override
            protected void onPostNetworkExecute(NetworkResponse<CesOverdraftSetupResponse> networkResponse) {
                super.onPostNetworkExecute(networkResponse);

                ((BaseFragmentActivity)getActivity()).unlockUI();

                // On a null response or null result, nothing is stored, no adapter is set, and
                // originalStates keeps its previous value.
                if (networkResponse != null && networkResponse.getResult() != null) {
                    // This must run before initList, which reads the accounts from
                    // DalveNiaApplication.
                    DalveNiaApplication.setOverdraftAccounts(networkResponse.getResult().getOverdraftSetupList());
                    initList();

                    // This read must come after initList, because the adapter is created there.
                    originalStates = overdraftAdapter.getOriginalStates();
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();

                ((BaseFragmentActivity)getActivity()).unlockUI();
            }
        }.execute();
    }

    public void saveOverdraftItems(final AsyncTask<ServicesCommunicator, Void, ServicesCommunicator> callback) {
        new NetworkAsyncTask<Void, Void, CesResponse>() {
            // Captured on the background thread so it can be handed to the callback later on the
            // main thread.
            private ServicesCommunicator servicesCommunicator;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseFragmentActivity) getActivity()).lockUI();
            }

            @Override
            protected CesResponse doNetworkInBackground(Void... params) throws Exception {
                CesOverdraftSetupRequest request = new CesOverdraftSetupRequest();
                // The request carries the adapter's items as the user has currently edited them.
                request.setOverdraftSetupList(overdraftAdapter.getOverdraftItems());

                OverdraftService service = new OverdraftService();
                servicesCommunicator = service.getServicesCommunicator();

                return service.updateOverdraftSettings(request);
            }

            @Override
            protected void onPostNetworkExecute(NetworkResponse<CesResponse> networkResponse) {
                super.onPostNetworkExecute(networkResponse);

                ((BaseFragmentActivity)getActivity()).unlockUI();

                if (networkResponse != null && networkResponse.getResult() != null) {
                    // The callback runs only on a successful result. It receives the communicator
                    // of the service that made the update.
                    callback.execute(servicesCommunicator);

                    // remove overdraft coverage pending action
                    PendingActionManager actionManager = PendingActionManager.getInstance();
                    List<PendingAction> pendingActions = actionManager.getPassivePendingActions();

                    // Removes only the first PROMPT_ACCEPT_OVERDRAFT_COVERAGE entry from the list
                    // returned by the manager. The break right after remove ends the for-each
                    // loop, so the iterator is never advanced on the modified list, which would
                    // throw ConcurrentModificationException.
                    for (PendingAction pendingAction : pendingActions) {
                        if (pendingAction.getType() == PendingActionType.PROMPT_ACCEPT_OVERDRAFT_COVERAGE) {
                            pendingActions.remove(pendingAction);
                            break;
                        }
                    }
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();

                ((BaseFragmentActivity)getActivity()).unlockUI();
            }
        }.execute();
    }

    /**
     * Opened from the underlined disclosure link in the list footer.
     */
    private void showTermsAndConditions() {
        Intent intent = new Intent(getActivity(), OverdraftTermsAndConditionsInfoActivity.class);
        startActivity(intent);
    }
}
