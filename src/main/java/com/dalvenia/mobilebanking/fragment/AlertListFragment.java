/*
 * Shows the user's actionable alerts in a list with pinned headers, or a placeholder when there
 * are none or when the feature is turned off by entitlement. The alert data lives in the static
 * ActionableAlertsManager: the fragment registers as its listener in onResume, asks it to refresh,
 * and rebuilds or refreshes the adapter when the manager reports a finished load or a new alert. A
 * long press starts a contextual action mode whose checkbox count feeds onCheckCountChanged.
 * Confirming a delete hands the checked alerts to an ActionableAlertDeleteTask fragment, and its
 * result arrives in onTaskPostExecute. The host is cast to MenuActivity, BaseMenuActivity and
 * BaseFragmentActivity, so it must be all three.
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
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.ActionableAlertDetailActivity;
import com.dalvenia.mobilebanking.activity.ActionableAlertInfoActivity;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.activity.BaseMenuActivity;
import com.dalvenia.mobilebanking.activity.MenuActivity;
import com.dalvenia.mobilebanking.adapter.ActionableAlertListArrayAdapter;
import com.dalvenia.mobilebanking.listener.CheckboxCountListener;
import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.manager.ActionableAlertsManager;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.ActionableAlert;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.model.requestresponse.CesActionableAlertsResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.ActionableAlertService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.task.fragment.ActionableAlertDeleteTask;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.foound.widget.AmazingListView;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

@AndroidLayout(R.layout.alert_list_view)
public class AlertListFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        PullToRefreshAttacher.OnRefreshListener, ActionMode.Callback, CheckboxCountListener, TaskCallback<Void, CesActionableAlertsResponse>,
        ActionableAlertsManager.ActionableAlertsManagerListener {

    /**
     * The delete task is added under this tag and later found by it in onTaskPostExecute, so both
     * uses must stay in step.
     */
    private static final String DELETE_TASK_TAG = "deleteTask";

    @AndroidView
    private AmazingListView alertsListView;
    @AndroidView
    private View noAlertsView;
    @AndroidView
    private TextView noAlertsText;
    /**
     * Shared attacher from the host activity; the list and the empty view are both registered so
     * either can trigger onRefreshStarted, and onDestroyView unregisters them.
     */
    private PullToRefreshAttacher pullToRefreshAttacher;
    /**
     * Null until initAlertsList runs, which happens only once there are alerts, so callers
     * null-check it.
     */
    private ActionableAlertListArrayAdapter actionableAlertListArrayAdapter;

    /**
     * Non-null only while multi-select is active; it decides whether the nav slider may be
     * unlocked and whether a long press starts a new mode.
     */
    private ActionMode selectListActionMode;

    /**
     * Set only in the disabled-feature branch of afterAutowire, which keeps onResume from starting
     * a load.
     */
    private boolean triedLoadingAlerts;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        // With the feature disabled, the whole alertsRoot is replaced by a placeholder child
        // fragment, and no list or pull-to-refresh is set up, so pullToRefreshAttacher stays null.
        if (EntitlementManager.getInstance().isFeatureDisabled(Entitlement.ACTIONABLE_ALERTS)) {
            PlaceholderFragment placeholder = new PlaceholderFragment();
            placeholder.setPlaceholderText("Alerts are currently unavailable." + " For additional support, call Customer Service at 1-800-555-0100.");
            placeholder.setPlaceholderLogo(R.drawable.icn_alerts);
            getChildFragmentManager().beginTransaction().replace(R.id.alertsRoot, placeholder).commit();

            // Don't try loading alerts in onResume.
            triedLoadingAlerts = true;
        } else {
            // The footer and pull-to-refresh are set up before choosing between the list and the
            // empty placeholder.
            createListView(savedInstanceState);

            if (ActionableAlertsManager.getAlerts() != null && ActionableAlertsManager.getAlerts().size() > 0) {
                initAlertsList();
            } else {
                showNoAlertsPlaceholder();
            }

            // Only on first creation, not on recreation from saved state, the server is told the
            // alerts were viewed and the menu badge is cleared, so a rotation does not repeat it.
            if (savedInstanceState == null) {
                new UpdateAlertViewedTimeTask().execute();
                MenuItems.ALERTS.setBadge(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ActionableAlertsManager.addListener(this);

        // A null list means the manager has never loaded; the UI is locked and a refresh forced,
        // and onAlertListPostNetworkExecute or onAlertListCancelled unlocks it. An empty but
        // non-null list does not trigger a load.
        if (ActionableAlertsManager.getAlerts() == null && !triedLoadingAlerts) {
            ((BaseFragmentActivity) getActivity()).lockUI(true);
            getAlertList();
        }

        // With no selection active, the slider that onCreateActionMode locks is released again on
        // return to this screen.
        if (selectListActionMode == null) {
            ((BaseMenuActivity) getActivity()).unlockNavSlider();
        }

        // If the manager flags an updated list, newAlertAdded rebuilds and clears the flag;
        // otherwise an existing adapter just receives the current list when it is non-empty.
        if (ActionableAlertsManager.getInstance().isAlertListUpdated()) {
            newAlertAdded();
        } else if (actionableAlertListArrayAdapter != null) {
            if (ActionableAlertsManager.getAlerts() != null && ActionableAlertsManager.getAlerts().size() > 0) {
                actionableAlertListArrayAdapter.setAlerts(ActionableAlertsManager.getAlerts());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters from the manager so its callbacks stop reaching this fragment.
        ActionableAlertsManager.removeListener(this);
    }

    @Override
    public void onDestroyView() {
        // The attacher is null when the feature is disabled, since nothing was registered then.
        if (pullToRefreshAttacher != null) {
            pullToRefreshAttacher.removeRefreshableView(alertsListView);
            pullToRefreshAttacher.removeRefreshableView(noAlertsView);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.root_menu, menu);
    }

    /*
     * Intent for a single alert
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the view's own adapter, so rows that are not alerts, such as the
        // footer, fail the instanceof check and are ignored.
        Object alertObject = parent.getAdapter().getItem(position);

        if (alertObject != null && alertObject instanceof ActionableAlert) {
            ActionableAlert selectedAlert = (ActionableAlert) alertObject;

            Intent i = new Intent(getActivity(), ActionableAlertDetailActivity.class);
            // Only the list position is passed to the detail screen.
            i.putExtra("POSITION_KEY", position);
            startActivity(i);

            // The alert is marked read locally and the adapter notified so the row redraws as
            // read.
            selectedAlert.setRead(true);

            actionableAlertListArrayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean handled = false;

        // A long press while a mode is already active is not consumed and returns false.
        if (selectListActionMode == null) {
            Object alertObject = parent.getAdapter().getItem(position);

            if (alertObject != null && alertObject instanceof ActionableAlert) {
                ActionBarActivity activity = (ActionBarActivity) getActivity();
                // Starting the mode calls onCreateActionMode, which locks the nav slider; the
                // title starts at one because the pressed row is checked just below.
                selectListActionMode = activity.startSupportActionMode(this);
                selectListActionMode.setTitle("1 selected");

                // The adapter reports count changes to onCheckCountChanged, which retitles the
                // mode and ends it at zero.
                actionableAlertListArrayAdapter.setCheckboxCountListener(this);
                actionableAlertListArrayAdapter.setCheckedMode(true);
                actionableAlertListArrayAdapter.checkItemAtPosition(position);

                handled = true;
            }
        }

        return handled;
    }

    @Override
    public void onRefreshStarted(View view) {
        // The gesture only forces a manager refresh; the outcome arrives through the manager
        // listener callbacks.
        getAlertList();
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        boolean handled = true;

        switch (menuItem.getItemId()) {
            case R.id.delete_alert:
                String message = "Are you sure you want to delete";
                // Two or more checked alerts give "these alerts?", one gives "this alert?".
                if (actionableAlertListArrayAdapter.getAllCheckedAlerts().size() > 1) {
                    message += " these alerts?";
                } else {
                    message += " this alert?";
                }

                new AlertDialog.Builder(getActivity()).setTitle(StringUtil.encode("Attention")).setMessage(StringUtil.encode(message))
                        .setNegativeButton("No", null).setPositiveButton(StringUtil.encode("Yes"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The checked alerts are read when Yes is tapped, not when the
                                // dialog is built.
                                List<ActionableAlert> alertsToDelete = actionableAlertListArrayAdapter.getAllCheckedAlerts();
                                if (alertsToDelete != null) {
                                    FragmentManager fm = getActivity().getSupportFragmentManager();
                                    ActionableAlertDeleteTask deleteTask = new ActionableAlertDeleteTask();
                                    deleteTask.setAlertsToDelete(alertsToDelete);
                                    // The task is added under DELETE_TASK_TAG before it starts so
                                    // onTaskPostExecute can find it and read how many alerts it
                                    // deleted; the UI stays locked until onTaskPostExecute or
                                    // onTaskCancel.
                                    fm.beginTransaction().add(deleteTask, DELETE_TASK_TAG).commit();
                                    ((BaseFragmentActivity) getActivity()).lockUI();
                                    deleteTask.start();
                                }
                            }
                        }).create().show();
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        // The nav slider stays locked for the life of the mode; onDestroyActionMode unlocks it.
        inflater.inflate(R.menu.alerts_contextual_menu, menu);

        ((BaseMenuActivity) getActivity()).lockNavSlider();

        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the field lets onResume and onItemLongClick see that no mode is active; the
        // adapter then leaves checkbox mode.
        selectListActionMode = null;

        actionableAlertListArrayAdapter.setCheckedMode(false);
        ((BaseMenuActivity) getActivity()).unlockNavSlider();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False means the menu is left as created.
        return false;
    }

    @Override
    public void onCheckCountChanged(int newCount) {
        // Example: unchecking the last of two alerts gives a count of 0, which finishes the mode
        // and so runs onDestroyActionMode.
        if (selectListActionMode != null) {
            selectListActionMode.setTitle(newCount + " selected");

            if (newCount == 0) {
                selectListActionMode.finish();
            }
        }
    }

    /**
     * No fetch happens here; the manager reports through onAlertListPreExecute,
     * onAlertListPostNetworkExecute and onAlertListCancelled.
     */
    private void getAlertList() {
        ActionableAlertsManager.forceRefreshAlerts();
    }

    private void showNoAlertsPlaceholder() {
        noAlertsText.setText(StringUtil.encode("You do not have any alerts."));
        noAlertsView.setVisibility(View.VISIBLE);

        // The empty view is registered too, so the user can pull to refresh when there are no
        // alerts.
        pullToRefreshAttacher = ((MenuActivity) getActivity()).getAccountListPullToRefresh();
        pullToRefreshAttacher.addRefreshableView(noAlertsView, this);
    }

    private void createListView(Bundle savedInstanceState) {
        // Text and link are each optional: when StringUtil.encode returns the key unchanged, that
        // part counts as not configured and becomes null.
        String footerText = StringUtil.encode("ALERTS_LIST_FOOTER_TEXT");
        if (footerText.equals("ALERTS_LIST_FOOTER_TEXT")) {
            footerText = null;
        }

        String footerLink = StringUtil.encode("ALERTS_LIST_FOOTER_LINK");
        if (footerLink.equals("ALERTS_LIST_FOOTER_LINK")) {
            footerLink = null;
        }

        // Inflated with the list as parent for layout parameters but not attached; it becomes a
        // footer only if text or link is present.
        View listFooterView = getLayoutInflater(savedInstanceState).inflate(R.layout.list_disclosure_footer, alertsListView, false);

        if (footerText != null || footerLink != null) {
            alertsListView.addFooterView(listFooterView);
        }

        if (footerText != null) {
            TextView listFooterText = (TextView) listFooterView.findViewById(R.id.listFooterText);
            if (footerText != null) {
                listFooterText.setVisibility(View.VISIBLE);
                listFooterText.setText(footerText);
            }
        }

        if (footerLink != null) {
            // The whole link text is underlined, and a tap opens ActionableAlertInfoActivity.
            SpannableString content = new SpannableString(footerLink);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            TextView listFooterLink = (TextView) listFooterView.findViewById(R.id.listFooterLink);
            listFooterLink.setText(content);
            listFooterLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), ActionableAlertInfoActivity.class);
                    startActivity(i);
                }
            });
        }

        // The list is registered for pull-to-refresh whether or not alerts exist yet.
        pullToRefreshAttacher = ((MenuActivity) getActivity()).getAccountListPullToRefresh();
        pullToRefreshAttacher.addRefreshableView(alertsListView, this);
    }

    /**
     * Builds a new adapter over the manager's list and ends any open action mode, whose checked
     * rows belonged to the old adapter.
     */
    private void initAlertsList() {
        noAlertsView.setVisibility(View.GONE);

        actionableAlertListArrayAdapter = new ActionableAlertListArrayAdapter(getActivity(), ActionableAlertsManager.getAlerts());
        alertsListView.setAdapter(actionableAlertListArrayAdapter);

        alertsListView.setOnItemClickListener(this);
        alertsListView.setOnItemLongClickListener(this);

        alertsListView.setPinnedHeaderView(getActivity().getLayoutInflater().inflate(R.layout.date_header, alertsListView, false));

        if (selectListActionMode != null) {
            selectListActionMode.finish();
        }
    }

    /**
     * Hides the placeholder only for a non-empty list; the first call creates the adapter, later
     * calls swap its data.
     */
    private void updateAlertListView() {
        if (ActionableAlertsManager.getAlerts() != null && ActionableAlertsManager.getAlerts().size() > 0) {
            noAlertsView.setVisibility(View.GONE);
        }

        // If the alert list hasn't been initialized, initialize it
        if (actionableAlertListArrayAdapter == null) {
            initAlertsList();
        } else {
            // If the alert list has been initialized, just update the contents of the adapter
            actionableAlertListArrayAdapter.setAlerts(ActionableAlertsManager.getAlerts());
        }
    }

    @Override
    public void onTaskPreExecute(int requestId) {
    }

    @Override
    public void onTaskProgressUpdate(int requestId, Void... progress) {
    }

    /**
     * Releases the lock taken when the delete was confirmed.
     */
    @Override
    public void onTaskCancel(int requestId) {
        ((BaseFragmentActivity) getActivity()).unlockUI();
    }

    @Override
    public void onTaskPostExecute(NetworkAsyncTask.NetworkResponse<CesActionableAlertsResponse> networkResponse, int requestId) {
        ((BaseFragmentActivity) getActivity()).unlockUI();

        // 3001: delete alert request
        if (requestId == 3001) {
            // After a delete the list is reloaded whatever the result; the toast is shown only
            // when the response is null or carries no exception.
            getAlertList();

            if (networkResponse == null || networkResponse.getException() == null) {
                ActionableAlertDeleteTask deleteTask = (ActionableAlertDeleteTask) getActivity().getSupportFragmentManager().findFragmentByTag(
                        DELETE_TASK_TAG);
                if (deleteTask != null) {
                    if (selectListActionMode != null) {
                        selectListActionMode.finish();
                    }

                    // The count is copied into a final local for the Runnable; three deleted
                    // alerts give "Alerts Deleted", one gives "Alert Deleted". The toast is posted
                    // 100 ms later on the decor view.
                    final int count = deleteTask.getAlertsToDelete().size();

                    getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String toast = "Alert";
                            if (count > 1) {
                                toast += "s";
                            }
                            toast += " Deleted";

                            Toast.makeText(DalveNiaApplication.getContext(), StringUtil.encode(toast), Toast.LENGTH_LONG).show();
                        }
                    }, 100);
                }
            }
        }
    }

    @Override
    public void onAlertListPreExecute() {
        // Only show the refresh indicator when alerts are already loaded
        if (ActionableAlertsManager.getAlerts() != null) {
            // The first load runs under a UI lock instead, since the list is still null then.
            pullToRefreshAttacher.setRefreshing(true);
        }
    }

    @Override
    public void onAlertListPostNetworkExecute(boolean success) {
        // The indicator is stopped and the UI unlocked whatever the outcome.
        pullToRefreshAttacher.setRefreshComplete();
        ((BaseFragmentActivity) getActivity()).unlockUI();

        // A null or empty result shows the placeholder and empties any existing adapter; otherwise
        // the list is built or updated.
        if (ActionableAlertsManager.getAlerts() == null || ActionableAlertsManager.getAlerts().size() == 0) {
            showNoAlertsPlaceholder();

            if (actionableAlertListArrayAdapter != null) {
                actionableAlertListArrayAdapter.setAlerts(ActionableAlertsManager.getAlerts());
            }
        } else {
            updateAlertListView();
        }
    }

    @Override
    public void onAlertListCancelled() {
        // Mirrors the end of a load without touching the list.
        pullToRefreshAttacher.setRefreshComplete();
        ((BaseFragmentActivity) getActivity()).unlockUI();
    }

    @Override
    public void newAlertAdded() {
        // Runs from onResume when the manager's flag is set and as a listener callback; it clears
        // the flag and badge and reports the viewed time again.
        updateAlertListView();

        ActionableAlertsManager.getInstance().setAlertListUpdated(false);
        MenuItems.ALERTS.setBadge(null);

        new UpdateAlertViewedTimeTask().execute();
    }

    /**
     * A static nested class, so it holds no reference to the fragment; its response is not used
     * here.
     */
    private static class UpdateAlertViewedTimeTask extends NetworkAsyncTask<Void, Void, CesResponse> {
        @Override
        protected CesResponse doNetworkInBackground(Void... params) throws Exception {
            return new ActionableAlertService().updateLastViewedTime();
        }
    }
}
