/*
 * Shows one actionable alert and lets the user act on it or delete it. The alert starts as a thin
 * copy taken from the intent or from the manager's cached list. When the screen was not opened by
 * LoginActivity, the full alert is fetched by id, and getActionableAlert prefers that full copy
 * over the thin one. A tapped action is stored in selectedAction. If the full alert is still
 * missing and the action needs authentication, launching waits until setActionableAlert receives
 * the fetched alert. Deleting goes through a confirmation dialog and a network call, and then
 * finishes the activity.
 */
package com.dalvenia.mobilebanking.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.activity.LoginActivity;
import com.dalvenia.mobilebanking.adapter.ActionableAlertActionsAdapter;
import com.dalvenia.mobilebanking.manager.ActionableAlertsManager;
import com.dalvenia.mobilebanking.model.ActionableAlert;
import com.dalvenia.mobilebanking.model.ActionableAlertAction;
import com.dalvenia.mobilebanking.model.requestresponse.CesActionableAlertRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesActionableAlertResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.ActionableAlertService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.DateFormatter;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The annotations bind this class to a layout and its fields to views and saved state; all view
 * fields are used from afterAutowire onward.
 */
@AndroidLayout(R.layout.actionable_alert_detail)
@SuppressLint("ValidFragment")
public class ActionableAlertDetailFragment extends BaseFragment
                                           implements AdapterView.OnItemClickListener {
    /**
     * Extra set to true on the next action activity's intent whenever this screen was not opened
     * with REQUEST_CODE_KEY.
     */
    public static final String SHOW_SLIDE_NAV_KEY = "show_slide_nav_key";

    @AndroidView
    private ListView actionsList;
    @AndroidView
    private TextView dateLabel;
    @AndroidView
    private TextView dayLabel;
    @AndroidView
    private TextView textLabel;
    @AndroidView
    protected LinearLayout dateLabelContainer;
    @SaveInstance
    private ActionableAlert thinActionableAlert;
    @SaveInstance
    private ActionableAlert actionableAlert;
    @SaveInstance
    private ActionableAlertAction selectedAction;
    @AndroidView(R.id.action_up)
    private View upIcon;
    @AndroidView
    private TextView titleTextView;

    /**
     * True only when the calling activity is not LoginActivity. It decides which actions are
     * shown, whether the full alert is fetched, whether actions are reported, and whether the
     * manager's cached copy is replaced.
     */
    private boolean authenticated;

    @AndroidView
    protected TextView dismissButton;
    @AndroidView
    private Button cancelButton;
    @AndroidView
    private RelativeLayout topBarContainerView;

    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateYearFormat;
    private SimpleDateFormat timeFormat;
    /**
     * Backs the adapter; onItemClick indexes it by the clicked position, so its order must match
     * what the list shows.
     */
    private List<ActionableAlertAction> presentedActions;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        final BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();

        // An intent extra takes priority. Otherwise the POSITION_KEY argument, defaulting to 0,
        // indexes the manager's cached alert list.
        if (activity.getIntent().getExtras().containsKey("ACTIONABLE_ALERT_KEY")) {
            thinActionableAlert = (ActionableAlert) activity.getIntent().getSerializableExtra("ACTIONABLE_ALERT_KEY");
        } else {
            int pos = getArguments().getInt("POSITION_KEY", 0);
            thinActionableAlert = ActionableAlertsManager.getAlerts().get(pos);
        }

        // With REQUEST_CODE_KEY, the action bar is hidden and the custom top bar shows the title
        // plus a dismiss button that acts as back. actionableAlert stays unset in this branch, so
        // the thin alert is used until the fetch returns.
        if (activity.getIntent().getExtras().containsKey("REQUEST_CODE_KEY")) {
            activity.getSupportActionBar().hide();
            titleTextView.setText(getActionableAlert().getAlertTitle());
            topBarContainerView.setVisibility(View.VISIBLE);
            dismissButton.setText(StringUtil.encode("DISMISS"));
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        } else {
            // Without a request code, the thin alert becomes actionableAlert at once and a delete
            // button is offered.
            setActionableAlert(thinActionableAlert);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(StringUtil.encode("Delete Alert"));
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAlert();
                }
            });
        }

        ComponentName componentName = activity.getCallingActivity();
        // A null calling activity, meaning the screen was not started for a result, counts as not
        // coming from login.
        if (componentName == null || !componentName.getClassName().equals(LoginActivity.class.getName())) {
            // NOT COMING FROM LOGIN ACTIVITY
            authenticated = true;
            // Fetches the full alert by id. An exception finishes the activity. A result is
            // applied only while the fragment still has an activity, and applying it may launch a
            // pending selected action.
            new NetworkAsyncTask<Void, Void, CesActionableAlertResponse>() {
                @Override
                protected CesActionableAlertResponse doNetworkInBackground(Void... params) throws Exception {
                    return new ActionableAlertService().getActionableAlertForId(getActionableAlert().getAlertId());
                }

                @Override
                protected void onPostNetworkExecute(NetworkResponse<CesActionableAlertResponse> networkResponse) {
                    if (networkResponse != null && networkResponse.getException() != null) {
                        activity.finish();
                    } else if (networkResponse != null && networkResponse.getResult() != null && !isDetached() && getActivity() != null) {
                        setActionableAlert(networkResponse.getResult().getActionableAlert());
                    }
                }
            }.execute();
        }


        dateFormat = DateFormatter.getFTDayOFWeekDayMonthInstance();
        dateYearFormat = DateFormatter.getFTDayOFWeekDayMonthYearInstance();
        timeFormat = DateFormatter.getFTTimeInstance();

        Date sent = getActionableAlert().getAlertSentDate();
        // A missing sent date is displayed as the current time.
        if (sent == null) {
            sent = new Date();
        }
        String date = formatMonthDate(sent);
        String day = formatWeekdayDate(sent);
        dateLabel.setText(date.toUpperCase(Locale.getDefault()));
        dayLabel.setText(day.toUpperCase(Locale.getDefault()));
        textLabel.setText(getActionableAlert().getAlertText());

        setupActionListView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the page becomes visible with an alert, the title is set in both bars, the
        // alert is flagged read locally, and markAlertRead is sent with its response ignored.
        if (isVisibleToUser && getActionableAlert() != null) {
            BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();

            activity.getSupportActionBar().setTitle(getActionableAlert().getAlertTitle());
            titleTextView.setText(getActionableAlert().getAlertTitle());
            getActionableAlert().setRead(true);

            new NetworkAsyncTask<Void, Void, CesResponse>(){
                @Override
                protected CesResponse doNetworkInBackground(Void... params) throws Exception {
                    return new ActionableAlertService().markAlertRead(getActionableAlert().getAlertId());
                }
            }.execute();

            // Replaces the manager's cached entry that equals actionableAlert, per
            // ActionableAlert.equals, with this fragment's copy; if no entry matches, the list is
            // left unchanged.
            if (authenticated) {
                // Also update the ActionableAlertsManager's copy of this alert with the latest
                int position = -1;
                List<ActionableAlert> alerts = ActionableAlertsManager.getAlerts();
                if (alerts != null) {
                    for (int i = 0; i < alerts.size(); ++i) {
                        ActionableAlert listAlert = alerts.get(i);
                        if (listAlert.equals(actionableAlert)) {
                            position = i;
                            break;
                        }
                    }

                    if (position >= 0) {
                        ActionableAlertsManager.getAlerts().set(position, actionableAlert);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds presentedActions and the adapter; it is called at setup and again by
     * launchSelectedAction when a protected action cannot launch yet.
     */
    protected void setupActionListView() {
        List<ActionableAlertAction> authenticatedActions = new ArrayList<ActionableAlertAction>();

        // Show the user actions appropriate for their authentication and overall alert status
        presentedActions = new ArrayList<ActionableAlertAction>();

        // If the alert hasn't expired, show all the applicable actions. Otherwise, no actions
        // are shown.
        if (!alertExpired() && getActionableAlert().getActions() != null) {
            for (ActionableAlertAction action : getActionableAlert().getActions()) {
                // An action is shown unless it requires auth while unauthenticated. Example:
                // unauthenticated with actions [A requires auth, B does not] gives presented
                // [LOGIN_TO_TAKE_ACTION, B].
                if ((action.isRequiresAuth() && authenticated)
                        || !action.isRequiresAuth()) {
                    presentedActions.add(action);
                } else {
                    authenticatedActions.add(action);
                }
            }
        }
        
        // If any actions were withheld because they require authentication,
        // LOGIN_TO_TAKE_ACTION is added as the first action
        if (authenticatedActions.size() > 0) {
            presentedActions.add(0, ActionableAlertAction.LOGIN_TO_TAKE_ACTION);
        }

        // The adapter also receives selectedAction, which is non-null when the list is rebuilt
        // after a tap.
        actionsList.setAdapter(new ActionableAlertActionsAdapter(getActivity(), presentedActions, selectedAction));
        actionsList.setOnItemClickListener(this);
    }

    /**
     * The year is included only when the alert's year differs from the current year. For example,
     * a December alert viewed in the following January uses dateYearFormat.
     */
    private String formatMonthDate(Date date) {
        Calendar c = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        t.setTime(date);

        if (c.get(Calendar.YEAR) != t.get(Calendar.YEAR)) {
            return dateYearFormat.format(date);
        } else {
            return dateFormat.format(date);
        }
    }

    /**
     * Formats with timeFormat; the result fills dayLabel.
     */
    private String formatWeekdayDate(Date date) {
        return timeFormat.format(date);
    }
    private ActionableAlert getActionableAlert() {
        return this.actionableAlert != null ? this.actionableAlert : this.thinActionableAlert;
    }

    private void setActionableAlert(ActionableAlert actionableAlert) {
        this.actionableAlert = actionableAlert;

        if (this.selectedAction != null) {
            launchSelectedAction();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes presentedActions, the same list the adapter was built from.
        selectedAction = presentedActions.get(position);

        if (authenticated) {
            // Also update the ActionableAlertsManager's copy of this alert with the latest
            int alertPosition = -1;
            List<ActionableAlert> alerts = ActionableAlertsManager.getAlerts();
            if (alerts != null) {
                for (int i = 0; i < alerts.size(); ++i) {
                    ActionableAlert listAlert = alerts.get(i);
                    if (listAlert.equals(actionableAlert)) {
                        alertPosition = i;
                        break;
                    }
                }

                if (alertPosition >= 0) {
                    ActionableAlertsManager.getAlerts().set(alertPosition, actionableAlert);
                }
            }
        }

        // The "Login to take action" item finishes the alert detail activity with result code 1625
        if (selectedAction == ActionableAlertAction.LOGIN_TO_TAKE_ACTION) {
            // Returns result 1625 carrying this activity's own incoming intent.
            getActivity().setResult(1625, getActivity().getIntent());

            getActivity().finish();
        } else if (selectedAction.getActivity() != null)  {
            // Try to launch the action that the user selected. However, if this is an authenticated action
            // and the actionable alert hasn't been fetched yet, fall back onto setting up the action list.
            // We'll try again once the alert has been fetched.
            launchSelectedAction();

            // Reported only when authenticated, with the alert id and the selected action; the
            // response is ignored. The request is sent whichever path launchSelectedAction took.
            if (authenticated) {
                new NetworkAsyncTask<Void, Void, CesResponse>() {
                    @Override
                    protected CesResponse doNetworkInBackground(Void... params) throws Exception {
                        CesActionableAlertRequest request = new CesActionableAlertRequest();
                        request.setAlertId(getActionableAlert().getAlertId());
                        request.setAction(selectedAction);

                        return new ActionableAlertService().takeActionOnAlert(request);
                    }
                }.execute();
            }
        } else {
            // A tapped action with no target activity simply closes the screen.
            getActivity().finish();
        }
    }

    protected void launchSelectedAction() {
        // A protected action with no full alert yet only rebuilds the list. setActionableAlert
        // retries the launch when the fetch delivers the alert.
        if (actionableAlert == null && selectedAction.isRequiresAuth()) {
            setupActionListView();
        } else {
            // Starts the action's activity with the current alert, returns result 1624 with that
            // same intent, and finishes.
            Intent intent = new Intent(getActivity(), selectedAction.getActivity());
            intent.putExtra("ACTIONABLE_ALERT_KEY", getActionableAlert());

            // Unless a request code was passed in, ask the next activity's fragment to show
            // the slide navigation.
            if (getActivity() != null && !getActivity().getIntent().getExtras().containsKey("REQUEST_CODE_KEY")) {
                intent.putExtra(SHOW_SLIDE_NAV_KEY, true);
            }

            startActivity(intent);
            getActivity().setResult(1624, intent);
            getActivity().finish();
        }
    }

    /**
     * Expired means sent before now plus getTimeout seconds. With a timeout of -60 at 12:00:00,
     * the cutoff is 11:59:00, so an alert sent at 11:58 is expired and one sent at 11:59:30 is
     * not.
     */
    protected boolean alertExpired() {
        int timeout = getTimeout();
        Date now = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        c.add(Calendar.SECOND, timeout);
        Date timeoutDate = c.getTime();

        Date sent = getActionableAlert().getAlertSentDate();
        // An alert without a sent date is treated as just sent
        if (sent == null) {
            return false;
        }
        return sent.before(timeoutDate);
    }

    /**
     * The default is used when the encoded key equals the plain key. Otherwise the encoded value
     * is parsed as seconds, and Integer.parseInt throws NumberFormatException if it is not
     * numeric.
     */
    protected int getTimeout() {
        int timeout = -1123200;
        String serverTimeoutVal = "ACTIONABLE_ALERT_TIMOUT_SEC";
        if (!serverTimeoutVal.equals(StringUtil.encode("ACTIONABLE_ALERT_TIMOUT_SEC"))) {
            timeout = Integer.parseInt(StringUtil.encode("ACTIONABLE_ALERT_TIMOUT_SEC"));
        }

        return timeout;
    }

    /**
     * Asks for confirmation. "No" has no listener and only closes the dialog; "Yes" runs
     * deleteAlertConfirmed.
     */
    private void deleteAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(StringUtil.encode("Attention"));
        builder.setMessage(StringUtil.encode("Are you sure you want to delete?"));
        builder.setNegativeButton(StringUtil.encode("No"), null);
        builder.setPositiveButton(StringUtil.encode("Yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAlertConfirmed();
            }
        });

        // Creating Dialog Window
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void deleteAlertConfirmed() {
        final BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();

        // The UI is locked before the request and unlocked on both completion and cancellation, so
        // it never stays locked.
        new NetworkAsyncTask<Void, Void, CesResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                activity.lockUI();
            }

            @Override
            protected CesResponse doNetworkInBackground(Void... params) throws Exception {
                return new ActionableAlertService().deleteActionableAlert(getActionableAlert().getAlertId());
            }

            @Override
            protected void onPostNetworkExecute(NetworkResponse<CesResponse> networkResponse) {
                super.onPostNetworkExecute(networkResponse);
                activity.unlockUI();
                // A null response or one without an exception counts as success: a toast is posted
                // 100 ms later on the window's decor view, the manager refreshes its alerts, and
                // the activity finishes. On an exception, the screen stays open.
                if (networkResponse == null || networkResponse.getException() == null) {
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity.getApplicationContext(), StringUtil.encode("Alert Deleted"), Toast.LENGTH_LONG).show();
                        }
                    }, 100);
                    ActionableAlertsManager.forceRefreshAlerts();
                    activity.finish();
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                activity.unlockUI();
            }
        }.execute();
    }
}
