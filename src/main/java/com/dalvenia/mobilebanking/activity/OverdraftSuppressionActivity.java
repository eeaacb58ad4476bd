/*
 * Shows the overdraft coverage screen with the action bar hidden, its own title, and CANCEL and
 * SAVE buttons around an OverdraftSupressionFragment. SAVE either saves at once or, when the
 * fragment asks for terms, first opens the terms screen with request code 0 and saves once that
 * returns result 1. Saving hands the done task to the fragment; its onPostExecute shows a
 * confirmation toast and finishes. The fragment exposes setSaveButtonEnabled so it can switch SAVE
 * on and off.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.OverdraftSupressionFragment;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.overdraft_activity)
public class OverdraftSuppressionActivity extends BaseFragmentActivity {

    @AndroidView
    private TextView titleTextView;

    @AndroidView
    private TextView logOutButton;

    @AndroidView
    private TextView nextButton;

    /**
     * Holds the same fragment instance the FragmentManager shows; both click handlers and
     * onActivityResult call into it.
     */
    private OverdraftSupressionFragment overdraftSupressionFragment;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        getSupportActionBar().hide();

        logOutButton.setClickable(true);
        nextButton.setClickable(true);

        nextButton.setText(StringUtil.encode("SAVE"));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment decides whether terms must be accepted before saving.
                if (overdraftSupressionFragment.shouldDisplayTerms()) {
                    Intent i = new Intent(OverdraftSuppressionActivity.this, GenericTermsAndConditionsActivity.class);
                    i.putExtra("GenericTermsAndConditionsActivity.HTML_FILE", "static/overdraftTermsAndConditions.html");
                    startActivityForResult(i, 0);
                } else {
                    overdraftSupressionFragment.saveOverdraftItems(done);
                }
            }
        });

        logOutButton.setText(StringUtil.encode("CANCEL"));
        logOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTextView.setText(StringUtil.encode("Overdraft Coverage"));

        // On a fresh start the fragment is created and added. After recreation the FragmentManager
        // has already restored it, so it is looked up by container id to point the field at that
        // instance rather than add a second one.
        if (savedInstanceState == null) {
            overdraftSupressionFragment = new OverdraftSupressionFragment();

            // Insert the fragment by replacing any existing fragment
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.contentPlaceholder, overdraftSupressionFragment).commit();
        } else {
            overdraftSupressionFragment = (OverdraftSupressionFragment) getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
        }
    }

    /**
     * Passed to the fragment's save call. doInBackground returns its first argument unchanged, and
     * onPostExecute runs on the main thread to show the toast and close the screen.
     */
    private AsyncTask<ServicesCommunicator, Void, ServicesCommunicator> done =
            new AsyncTask<ServicesCommunicator, Void, ServicesCommunicator>() {

                @Override
                protected ServicesCommunicator doInBackground(ServicesCommunicator... params) {
                    return params[0];
                }

                @Override
                protected void onPostExecute(ServicesCommunicator result) {
                    super.onPostExecute(result);
                    Toast.makeText(OverdraftSuppressionActivity.this, StringUtil.encode("Overdraft Preferences Updated"), Toast.LENGTH_SHORT).show();
                    finish();
                }

            };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 0 is the terms screen launched from SAVE; result 1 means the terms were
        // accepted, and any other result leaves the preferences unsaved.
        if (requestCode == 0 && resultCode == 1) {
            overdraftSupressionFragment.saveOverdraftItems(done);
        }
    }

    /**
     * Called from outside this class to enable or disable the SAVE button.
     */
    public void setSaveButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }


}
