/*
 * Preferences screen: lists settings entries, and tapping an entry opens that entry's activity. If
 * the PREFERENCES entitlement is disabled, a PlaceholderFragment replaces the screen and no list
 * is built. Otherwise it builds the entries. If push registration is not yet confirmed and no
 * check has finished in this fragment's saved state, it starts an asynchronous check. The adapter
 * shows a checking state until a completion task, which holds the fragment only weakly, clears
 * that state and refreshes the rows. onResume also refreshes the rows each time the screen comes
 * back.
 */
package com.dalvenia.mobilebanking.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.OverdraftSuppressionActivity;
import com.dalvenia.mobilebanking.activity.PeekBalanceEnrollmentActivity;
import com.dalvenia.mobilebanking.activity.PushNotificationEnrollmentActivity;
import com.dalvenia.mobilebanking.activity.UserProfileActivity;
import com.dalvenia.mobilebanking.adapter.PreferencesListArrayAdapter;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.push.DalveNiaPushReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@AndroidLayout(R.layout.listview)
public class PreferencesFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String OVERDRAFT_COVERAGE = "Overdraft Coverage";
    public static final String PEEK_BALANCE = "Now Balance";
    public static final String PUSH_NOTIFICATIONS = "Register for Push Notifications";
    public static final String USER_PROFILE = "User Profile";
    /**
     * onItemClick looks entries up by position, so this list's order must match the rows the
     * adapter shows.
     */
    private List<String> preferences = new ArrayList<>();

    public static final int PROMPT_PUSH_REGISTRATION = 0;

    /**
     * Set to true once a push registration check completes. It is saved with instance state, so a
     * recreated fragment does not start the check again.
     */
    @SaveInstance
    private boolean didCheckForPushRegistration;

    @AndroidView
    private ListView listView;

    private PreferencesListArrayAdapter preferencesListArrayAdapter;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        if (EntitlementManager.getInstance().isFeatureDisabled(Entitlement.PREFERENCES)) {
            PlaceholderFragment placeholder = new PlaceholderFragment();
            placeholder.setPlaceholderText("Preferences is currently disabled.");
            placeholder.setPlaceholderLogo(R.drawable.icn_preferences);
            // In this branch the adapter stays null and listView gets no adapter, which is why
            // notifyDataSetChanged checks for null.
            this.getChildFragmentManager().beginTransaction().replace(R.id.listRoot, placeholder).commit();
        } else {
            preferences = new ArrayList<>();

            // Now Balance appears only when its entitlement is enabled. Push notifications and
            // overdraft coverage are always added, in that order after it.
            if (!EntitlementManager.getInstance().isFeatureDisabled(Entitlement.PEEK_BALANCE)) {
                preferences.add(PEEK_BALANCE);
            }

            preferences.add(PUSH_NOTIFICATIONS);

            preferences.add(OVERDRAFT_COVERAGE);

            preferencesListArrayAdapter = new PreferencesListArrayAdapter(getActivity(), preferences);

            // The checking flag is set on the adapter before it is attached, so the first
            // rendering already shows the pending check.
            if (!DalveNiaPushReceiver.isRegisteredForPushNotifications() && !didCheckForPushRegistration) {
                preferencesListArrayAdapter.setCheckingForPushRegistration(true);
                checkIfRegisteredForPushNotifications();
            }

            listView.setAdapter(preferencesListArrayAdapter);

            listView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the rows each time the fragment resumes, for example after returning from one of
        // the activities this screen opens.
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("ValidFragment")
    public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {

        // The position indexes preferences directly, which holds because this list view has no
        // header rows.
        String value = preferences.get(position);

        if (value.equals(OVERDRAFT_COVERAGE)) {
            Intent myIntent = new Intent(getActivity(), OverdraftSuppressionActivity.class);
            startActivity(myIntent);
        } else if (value.equals(PEEK_BALANCE)) {
            Intent myIntent = new Intent(getActivity(), PeekBalanceEnrollmentActivity.class);
            startActivity(myIntent);
        } else if (value.equals(PUSH_NOTIFICATIONS)) {
            Intent myIntent = new Intent(getActivity(), PushNotificationEnrollmentActivity.class);
            startActivity(myIntent);
        } else if (value.equals(USER_PROFILE)) {
            Intent myIntent = new Intent(getActivity(), UserProfileActivity.class);
            startActivity(myIntent);
        }
    }

    public void notifyDataSetChanged() {
        // The adapter is null when the feature is disabled, so this call does nothing then.
        if (preferencesListArrayAdapter != null) {
            preferencesListArrayAdapter.notifyDataSetChanged();
        }
    }

    private void checkIfRegisteredForPushNotifications() {
        // The fragment is passed by weak reference, so a pending check does not keep it alive.
        DalveNiaPushReceiver.checkIfRegisteredForPushNotifications(new PushCheckCompleteBlock(new WeakReference<>(this)));
    }

    /**
     * Serves as a completion callback: doInBackground does nothing, and the real work happens in
     * onPostExecute, which runs on the main thread once the task is executed.
     */
    private static class PushCheckCompleteBlock extends AsyncTask<Void, Void, Void> {
        private WeakReference<PreferencesFragment> self;

        public PushCheckCompleteBlock(WeakReference<PreferencesFragment> self) {
            this.self = self;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The three updates run only if isFragmentReferenceAvailable accepts the reference;
            // otherwise the result is dropped and the flag stays false.
            if (isFragmentReferenceAvailable(self)) {
                self.get().didCheckForPushRegistration = true;
                self.get().preferencesListArrayAdapter.setCheckingForPushRegistration(false);
                self.get().notifyDataSetChanged();
            }
        }
    }
}
