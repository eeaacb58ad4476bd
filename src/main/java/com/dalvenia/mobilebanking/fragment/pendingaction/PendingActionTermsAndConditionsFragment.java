/*
 * Shows banking terms from a bundled HTML file and records acceptance as one step of the
 * pending-action flow. The shared Next button stays disabled and a separate accept button stays
 * hidden until the web view reports reaching its bottom. onBottomReached then enables Next,
 * shrinks the web view and slides the accept container in. Either accept control locks the UI and
 * runs TOSRequest, which sends an accepted BANKING terms request. While the screen is resumed the
 * shared log-out button reads DECLINE and asks for confirmation; Yes runs a decline task and then
 * reports the pending action as failed.
 */
package com.dalvenia.mobilebanking.fragment.pendingaction;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.model.BankingTermsType;
import com.dalvenia.mobilebanking.model.requestresponse.CesBankingTermsRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.AcceptTermsAndConditionsService;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;
import com.dalvenia.mobilebanking.service.ResourceManagerService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.TermsAndConditionsWebView;

@AndroidLayout(R.layout.webview_with_button)
public class PendingActionTermsAndConditionsFragment extends PendingActionBaseFragment implements TermsAndConditionsWebView.OnBottomReachedListener {

    @AndroidView
    private TermsAndConditionsWebView webView;

    @AndroidView
    private RelativeLayout acceptTermsButtonContainer;

    @AndroidView
    private TextView acceptTermsButton;

    /**
     * Relative path read through ResourceManagerService.
     */
    private static final String LOCAL_HTML = "static/bankingTermsAndConditions.html";

    private CharSequence logOutButtonText;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {

        String termsAndconditions = ResourceManagerService.getFileContents(LOCAL_HTML);
        // The base URL points at the app's files directory, so relative references inside the HTML
        // resolve there.
        webView.loadDataWithBaseURL("file://" + getActivity().getApplicationInfo().dataDir + "/files/", termsAndconditions, "text/html", "UTF-8", null);

        TextView title = listener.getTitleTextView();

        title.setText(StringUtil.encode("Terms & Conditions"));

        TextView nextButton = listener.getNextButton();
        // Stays disabled until onBottomReached enables it.
        nextButton.setEnabled(false);
        nextButton.setText(StringUtil.encode("ACCEPT"));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptTermsAndConditions();
            }
        });

        // Replaces the shared log-out button's click handler; choosing No just dismisses the
        // dialog.
        listener.getLogOutButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                dialogBuilder.setTitle(StringUtil.encode("Log Out"));
                dialogBuilder.setMessage(StringUtil.encode("ARE YOU SURE YOU WANT TO DECLINE THE TERMS AND CONDITIONS"));
                dialogBuilder.setNegativeButton("No", null);
                dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        new PendingActionDeclineNetworkTask() {
                            @Override
                            protected void onPostNetworkExecute(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse) {
                                super.onPostNetworkExecute(networkResponse);
                                // Runs after the decline task's own post-processing, whatever the
                                // response holds.
                                listener.pendingActionFailed();
                            }
                        }.execute();
                    }
                });
                dialogBuilder.create().show();
            }
        });

        // Registers this fragment for the bottom callback; the second argument is handed to the
        // web view's bottom detection.
        webView.setOnBottomReachedListener(this, 50);

        acceptTermsButton.setText(StringUtil.encode("Accept Terms & Conditions"));
        acceptTermsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptTermsAndConditions();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Saves the host's label each time the screen resumes, so onPause can put it back.
        logOutButtonText = listener.getLogOutButton().getText();
        listener.getLogOutButton().setText(StringUtil.encode("DECLINE"));
    }

    @Override
    public void onPause() {
        super.onPause();
        listener.getLogOutButton().setText(logOutButtonText);
    }

    /**
     * Shared by Next and the in-page accept button, so both take the same path.
     */
    private void acceptTermsAndConditions() {
        ((BaseFragmentActivity)getActivity()).lockUI();
        new TOSRequest().execute();
    }

    private class TOSRequest extends PendingActionNetworkTask {

        private ServicesCommunicator communicator;

        @Override
        protected CesResponse doNetworkInBackground(Void... params) throws Exception {


            CesBankingTermsRequest request = new CesBankingTermsRequest();
            // This request always accepts; declining goes through PendingActionDeclineNetworkTask
            // instead.
            request.setAccept(true);
            request.setType(BankingTermsType.BANKING);

            AcceptTermsAndConditionsService service = new AcceptTermsAndConditionsService();

            CesResponse response = service.acceptTermsAndConditionsWithRequest(request);

            communicator = service.getServicesCommunicator();

            return response;

        }

        @Override
        protected ServicesCommunicator getServicesCommunicator() {
            return communicator;
        }

        @Override
        protected void onCancelled() {
            // Unlocks the UI on cancel, undoing the lockUI done in acceptTermsAndConditions.
            super.onCancelled();
            ((BaseFragmentActivity)getActivity()).unlockUI();
        }
    }

    @Override
    public void onBottomReached(View v) {
        // The 80dp bottom margin leaves room for the accept container, which is then shown and
        // slid in with the enter_up animation over 250 ms.
        listener.getNextButton().setEnabled(true);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        lp.setMargins(0,0,0, (int)DisplayUtil.convertDpToPixel(80f,getActivity()));
        webView.setLayoutParams(lp);

        acceptTermsButtonContainer.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getActivity(),R.anim.enter_up);
        anim.setDuration(250);
        acceptTermsButtonContainer.startAnimation(anim);
    }
}
