/*
 * Hosts the overdraft coverage step of a pending-action flow inside an activity that implements
 * PendingActionListener, and reuses that activity's title, next and log-out controls.
 * afterAutowire relabels those controls. It wires CANCEL to a background cancel request and SAVE
 * to the nested OverdraftSupressionFragment, then attaches that child fragment. Saving happens
 * either at once or after a terms screen returns through onActivityResult. Both routes hand the
 * same done task to the child, and its completion reports back to the activity.
 */
package com.dalvenia.mobilebanking.fragment.pendingaction;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.GenericTermsAndConditionsActivity;
import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.fragment.OverdraftSupressionFragment;
import com.dalvenia.mobilebanking.listener.PendingActionListener;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.OverdraftService;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.pending_action_overdraft_fragment)
public class PendingActionOverdraftFragment extends BaseFragment {

   /**
    * Set from the host activity in afterAutowire; the cancel callback and done read it later, so
    * it must be assigned before they run.
    */
   protected PendingActionListener listener;

   private OverdraftSupressionFragment overdraftSupressionFragment;

   @Override
   protected void afterAutowire(Bundle savedInstanceState) {
      // The cast throws ClassCastException if the host activity does not implement
      // PendingActionListener.
      listener = (PendingActionListener) getActivity();
      
      listener.getLogOutButton().setText(StringUtil.encode("CANCEL"));
      listener.getLogOutButton().setVisibility(View.VISIBLE);
      listener.getLogOutButton().setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view)
         {
            // Runs the cancel request off the UI thread and passes its communicator on under the
            // same "services_communicator" key that done uses.
            new NetworkAsyncTask<Void, Void, CesResponse>() {

               private ServicesCommunicator servicesCommunicator;

               @Override
               protected CesResponse doNetworkInBackground(Void... params) throws Exception {
                  OverdraftService service = new OverdraftService();
                  // Captured in the background so that onPostNetworkExecute can pass it to the
                  // activity.
                  servicesCommunicator = service.getServicesCommunicator();
                  return service.cancelPendingAction();
               }

               @Override
               protected void onPostNetworkExecute(NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse) {
                  super.onPostNetworkExecute(networkResponse);
                  Bundle response = new Bundle();
                  response.putSerializable("services_communicator", servicesCommunicator);
                  // networkResponse is not inspected here, so the activity is told the action was
                  // cancelled whatever the request returned.
                  listener.pendingActionCancelled(response);
               }
            }.execute();
         }
      });

      listener.getTitleTextView().setText(StringUtil.encode("Overdraft Coverage"));
      listener.getNextButton().setText(StringUtil.encode("SAVE"));
      listener.getNextButton().setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v)
         {
            // The child fragment decides; when terms apply, saving waits until onActivityResult
            // sees the terms screen finish.
            if (overdraftSupressionFragment.shouldDisplayTerms())
            {
               Intent i = new Intent(getActivity(), GenericTermsAndConditionsActivity.class);
               i.putExtra("GenericTermsAndConditionsActivity.HTML_FILE", "static/overdraftTermsAndConditions.html");
               // Started from this fragment rather than from the activity, so the result comes
               // back to this fragment's onActivityResult with request code 0.
               PendingActionOverdraftFragment.this.startActivityForResult(i, 0);
            }
            else
            {
               overdraftSupressionFragment.saveOverdraftItems(done);
            }
         }
      });

      // Attach fragment
      overdraftSupressionFragment = new OverdraftSupressionFragment();
      // The child fragment manager ties the nested form to this fragment's lifecycle; the field is
      // assigned just above, before any SAVE click can read it.
      FragmentManager fragmentManager = getChildFragmentManager();
      fragmentManager.beginTransaction().replace(R.id.contentPlaceholder, overdraftSupressionFragment).commit();

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent intent)
   {
      // Now that we've viewed the T&C, save stuff
      if (requestCode == 0 && resultCode == 1)
      {
         // Only request code 0 together with result code 1 saves; any other result does nothing
         // here.
         overdraftSupressionFragment.saveOverdraftItems(done);
      }
   }

   /**
    * Passed to saveOverdraftItems as a completion callback: doInBackground hands the communicator
    * straight through, and onPostExecute reports it to the activity.
    */
   private AsyncTask<ServicesCommunicator, Void, ServicesCommunicator> done = new AsyncTask<ServicesCommunicator, Void, ServicesCommunicator>()
   {
      @Override
      protected ServicesCommunicator doInBackground(ServicesCommunicator... params)
      {
         return params[0];
      }

      @Override
      protected void onPostExecute(ServicesCommunicator result)
      {
         super.onPostExecute(result);
         Bundle response = new Bundle();
         response.putSerializable("services_communicator", result);
         listener.pendingActionFragmentCompleted(response);
      }
   };
}
