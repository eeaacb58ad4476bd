/*
 * Shows the RDC terms from a bundled HTML file and records their acceptance through
 * AcceptTermsAndConditionsService. Both accept controls start out unavailable. When the web view
 * reports that its bottom was reached, onBottomReached enables the shared next button and slides
 * in the in-page accept button. Either control locks the UI and runs TOSRequest, which sends an
 * accepting RDC terms request in the background.
 */
package com.dalvenia.mobilebanking.fragment.pendingaction;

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
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.TermsAndConditionsWebView;

@AndroidLayout(R.layout.webview_with_button)
public class PendingActionRDCTermsAndConditionsFragment extends PendingActionBaseFragment implements TermsAndConditionsWebView.OnBottomReachedListener
{
   /**
    * Asset path handed to ResourceManagerService to read the terms content.
    */
   private final static String LOCAL_HTML = "static/RDCTermsAndConditions.html";

   @AndroidView
   private TermsAndConditionsWebView webView;

   @AndroidView
   private TextView acceptTermsButton;

   @AndroidView
   private RelativeLayout acceptTermsButtonContainer;

   @Override
   protected void afterAutowire(Bundle savedInstanceState)
   {
      String termsAndconditions = ResourceManagerService.getFileContents(LOCAL_HTML);
      // The base URL points at the app's files directory, so relative references inside the HTML
      // resolve against files stored there.
      webView.loadDataWithBaseURL("file://" + getActivity().getApplicationInfo().dataDir + "/files/", termsAndconditions, "text/html",
              "UTF-8", null);
      TextView title = listener.getTitleTextView();
      title.setText(StringUtil.encode("Terms & Conditions"));

      TextView nextButton = listener.getNextButton();
      // Stays disabled until onBottomReached, which also reveals the in-page accept container.
      nextButton.setEnabled(false);
      nextButton.setText(StringUtil.encode("ACCEPT"));
      nextButton.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View view)
         {
            acceptTermsAndConditions();
         }
      });

      // Registers this fragment for the callback; the value 50 goes to the web view's own bottom
      // detection.
      webView.setOnBottomReachedListener(this, 50);
      acceptTermsButton.setText(StringUtil.encode("Accept Terms & Conditions"));
      acceptTermsButton.setOnClickListener(new View.OnClickListener()
      {

         @Override
         public void onClick(View v)
         {
            acceptTermsAndConditions();
         }
      });
   }

   @Override
   public void onResume() {
      super.onResume();
      // Runs in onResume so the label is reapplied each time the fragment comes back to the
      // foreground; this class sets no click handler for that button.
      listener.getLogOutButton().setText(StringUtil.encode("DECLINE"));
   }

   /**
    * Shared by both accept controls, and each tap on either sends its own request.
    */
   private void acceptTermsAndConditions()
   {
      ((BaseFragmentActivity)getActivity()).lockUI();
      new TOSRequest().execute();
   }

   private class TOSRequest extends PendingActionBaseFragment.PendingActionNetworkTask {
      private ServicesCommunicator communicator;
      @Override
      protected CesResponse doNetworkInBackground(Void... params) throws Exception {
         CesBankingTermsRequest request = new CesBankingTermsRequest();
         // Every request sent here is an acceptance, and always for the RDC type.
         request.setAccept(true);
         request.setType(BankingTermsType.RDC);

         AcceptTermsAndConditionsService service = new AcceptTermsAndConditionsService();

         CesResponse response = service.acceptTermsAndConditionsWithRequest(request);

         // Captured after the call; it stays null if the call throws.
         communicator = service.getServicesCommunicator();

         return response;
      }

      @Override
      protected ServicesCommunicator getServicesCommunicator() {
         return communicator;
      }

      @Override
      protected void onCancelled() {
         // Undoes the lock taken in acceptTermsAndConditions.
         super.onCancelled();

         ((BaseFragmentActivity)getActivity()).unlockUI();
      }
   }

   @Override
   public void onBottomReached(View v)
   {
      listener.getNextButton().setEnabled(true);
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
      // Reserves 80 dp, converted to pixels for this screen, beneath the web view before the
      // container appears.
      lp.setMargins(0, 0, 0, (int) DisplayUtil.convertDpToPixel(80.0F, getActivity()));
      webView.setLayoutParams(lp);

      acceptTermsButtonContainer.setVisibility(View.VISIBLE);
      Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_up);
      // The slide-in runs for 250 milliseconds.
      anim.setDuration(250);
      acceptTermsButtonContainer.startAnimation(anim);
   }
}
