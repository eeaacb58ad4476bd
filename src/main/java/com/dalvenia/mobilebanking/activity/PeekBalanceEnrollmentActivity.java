/*
 * Sets up the peek balance enrollment screen. It shows a list with a header, an optional terms
 * footer and, from API 14, an action-bar switch for global enrollment. Data comes from headless
 * fragment tasks. reloadAllData starts a settings fetch and startUpdateForItems sends changes, and
 * both report back through the TaskCallback methods keyed by request id: 6000 for settings and
 * 6001 for updates. Fetched items are kept in a saved field, so recreation refills the adapter
 * without a new request. A failed update triggers a full reload.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.adapter.PeekBalanceConfigurationListArrayAdapter;
import com.dalvenia.mobilebanking.listener.PeekEnrollmentListener;
import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.manager.PeekBalanceManager;
import com.dalvenia.mobilebanking.model.CesPeekBalanceSetupItem;
import com.dalvenia.mobilebanking.model.requestresponse.CesPeekBalanceSetupResponse;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.task.fragment.PeekSettingsTask;
import com.dalvenia.mobilebanking.task.fragment.PeekUpdateTask;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.foound.widget.AmazingListView;

import java.lang.reflect.Constructor;
import java.util.List;

@AndroidLayout(value = R.layout.amazinglistview)
public class PeekBalanceEnrollmentActivity extends BaseFragmentActivity implements TaskCallback<Void, CesPeekBalanceSetupResponse>,
        PeekEnrollmentListener {

    @AndroidView private AmazingListView listView;
    private PeekBalanceConfigurationListArrayAdapter peekBalanceConfigurationListArrayAdapter;

    @SaveInstance private List<CesPeekBalanceSetupItem> peekBalanceSetupItems;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_action);
        getSupportActionBar().setTitle(StringUtil.encode("Now Balance"));

        View listHeaderView = getLayoutInflater().inflate(R.layout.peek_header_view, listView, false);
        listView.addHeaderView(listHeaderView);
        listView.setHeaderDividersEnabled(false);

        // The activity is passed twice, being both a context and a PeekEnrollmentListener.
        peekBalanceConfigurationListArrayAdapter = new PeekBalanceConfigurationListArrayAdapter(this, this);
        listView.setAdapter(peekBalanceConfigurationListArrayAdapter);

        TextView listHeaderText = (TextView) listHeaderView.findViewById(R.id.headerText);
        listHeaderText.setText(StringUtil.encode("Now Balance allows you to access your account balances from the login screen without logging in."));

        // When encode returns the key text unchanged, the footer and its link are left out.
        // Otherwise the returned text is underlined over its full length and opens the terms
        // screen.
        String footerContent = StringUtil.encode("PEEK_BALANCE_ENROLLMENT_FOOTER_LINK");
        if (!footerContent.equals("PEEK_BALANCE_ENROLLMENT_FOOTER_LINK")) {
            View listFooterView = getLayoutInflater().inflate(R.layout.list_disclosure_footer, listView, false);
            listView.addFooterView(listFooterView);

            SpannableString content = new SpannableString(footerContent);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            TextView listFooterLink = (TextView) listFooterView.findViewById(R.id.listFooterLink);
            listFooterLink.setText(content);
            listFooterLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTermsAndConditions();
                }
            });
        }

        // Only when no saved items exist is a settings fetch started. Restored items go straight
        // to the adapter.
        if (peekBalanceSetupItems == null) reloadAllData();
        else peekBalanceConfigurationListArrayAdapter.loadData(peekBalanceSetupItems);
    }

    private void showTermsAndConditions() {
        Intent intent = new Intent(this, PeekBalanceEnrollmentTermsAndConditionsInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Below API 14 the menu is left to the base class. From 14 on, the menu is inflated and a
     * Switch is built by reflection and added inside the RelativeLayout action view. The switch
     * starts from PeekBalanceManager.isEnrolled, and each toggle is forwarded to the adapter's
     * enrolledChanged.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result;
        if (Build.VERSION.SDK_INT < 14) {
            result = super.onCreateOptionsMenu(menu);
        } else {
            getMenuInflater().inflate(R.menu.peekbalance_menu, menu);

            MenuItem item = menu.findItem(R.id.globalSwitch);
            View actionView = MenuItemCompat.getActionView(item);
            RelativeLayout toggleHolder = (RelativeLayout) actionView;

            CompoundButton toggleButton = null;
            try {
                Class<?> clazz = Class.forName("android.widget.Switch");
                Constructor<?> ctor = clazz.getConstructor(Context.class);
                toggleButton = (CompoundButton) ctor.newInstance(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            toggleButton.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            toggleButton.setChecked(PeekBalanceManager.isEnrolled());
            toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    peekBalanceConfigurationListArrayAdapter.enrolledChanged(isChecked);
                }
            });
            toggleHolder.addView(toggleButton);

            result = super.onCreateOptionsMenu(menu);
        }

        return result;
    }

    /**
     * A tap on the switch's menu item is consumed with no action, since the switch's own listener
     * handles changes. Home behaves like back, and anything else goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.globalSwitch) {
            // no-op
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else handled = super.onOptionsItemSelected(item);
        return handled;
    }

    /**
     * Peek Enrollment Listener Implementation
     */

    @Override
    public void reloadAllData() {
        FragmentManager fm = getSupportFragmentManager();

        PeekSettingsTask task = new PeekSettingsTask();
        fm.beginTransaction().add(task, "peekSettings").commitAllowingStateLoss();
        task.start();
    }

    /**
     * Any earlier update task found under the "peekUpdate" tag is cancelled first, so only the
     * latest item list is sent.
     */
    @Override
    public void startUpdateForItems(List<CesPeekBalanceSetupItem> items) {
        FragmentManager fm = getSupportFragmentManager();

        PeekUpdateTask oldTask = (PeekUpdateTask) fm.findFragmentByTag("peekUpdate");
        if (oldTask != null) oldTask.cancel();

        PeekUpdateTask task = new PeekUpdateTask();
        task.setItems(items);
        fm.beginTransaction().add(task, "peekUpdate").commitAllowingStateLoss();
        task.start();
    }

    /**
     * Task Callback Implementation
     */

    @Override
    public void onTaskPreExecute(int requestId) {
        // 6000: settings request
        if (requestId == 6000) {
            lockUI();
        }
    }

    @Override
    public void onTaskProgressUpdate(int requestId, Void... progress) {

    }

    @Override
    public void onTaskCancel(int requestId) {
        if (requestId == 6000) {
            unlockUI();
        }
    }

    /**
     * Settings: the UI is unlocked in every case, but the items are stored and shown only when a
     * result is present. Updates: nothing happens on success, while a null response or one with an
     * exception causes a fresh settings fetch.
     */
    @Override
    public void onTaskPostExecute(NetworkAsyncTask.NetworkResponse<CesPeekBalanceSetupResponse> networkResponse, int requestId) {
        if (requestId == 6000) {
            unlockUI();
            if (networkResponse != null && networkResponse.getResult() != null) {
                peekBalanceSetupItems = networkResponse.getResult().getPeekBalanceSetupItems();
                peekBalanceConfigurationListArrayAdapter.loadData(peekBalanceSetupItems);
            }
        } else if (requestId == 6001) {
            // 6001: update request; reload on failure
            if (networkResponse == null || networkResponse.getException() != null) {
                reloadAllData();
            }
        }
    }
}
