package com.dalvenia.mobilebanking.activity;

import android.content.ComponentName;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.adapter.ActionableAlertDetailPagerAdapter;
import com.dalvenia.mobilebanking.manager.ActionableAlertsManager;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.ActionableAlert;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.ActionableAlertService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Actionable Alerts screen is the dashboard area of alerts view.
 *
 *
 */
@AndroidLayout(R.layout.actionable_alert_activity)
public class ActionableAlertDetailActivity extends BaseSubmenuActivity {

    public static final String REQUEST_CODE_KEY = "REQUEST_CODE_KEY";

    // Request codes
    public static final int PROMPT_ALERT_REQUEST = 1524;
    /**
     * Keep these three request codes distinct so they can be told apart.
     */
    public static final int ALERT_LOGIN_ACTION = 1625;
    public static final int ALERT_NO_FURTHER_ACTION = 1624;

    // ViewPager
    @AndroidView
    private ViewPager viewPager;
    private ActionableAlertDetailPagerAdapter alertPagerAdapter;

    // Key for a single actionable alert passed in the Intent
    public static final String ACTIONABLE_ALERT_KEY = "ACTIONABLE_ALERT_KEY";

    // Key for the position of the actionable alert in the ViewPager
    public static final String POSITION_KEY = "POSITION_KEY";

    private boolean showRootMenu = true;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);

        // Lock the drawer if called from the login
        ComponentName componentName = getCallingActivity();
        // getCallingActivity() is non-null only for startActivityForResult, so a plain launch from
        // login leaves the drawer unlocked.
        if(componentName != null && componentName.getClassName().equals(LoginActivity.class.getName())) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // Hide the root navigation if a request code was provided
        if(getIntent().getExtras().containsKey(REQUEST_CODE_KEY)) {
            // Only the presence of the key matters; its value is never read.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            getSupportActionBar().hide();
            this.showRootMenu = false;
        }

        List<ActionableAlert> alertList;
        // if a specific actionable alert is provided populate the list with it
        if (getIntent().getExtras().containsKey(ACTIONABLE_ALERT_KEY)) {
            alertList = new ArrayList<ActionableAlert>();
            // With a single alert passed in, the list has one entry, so POSITION_KEY must be 0 or
            // absent.
            alertList.add((ActionableAlert) getIntent().getSerializableExtra(ACTIONABLE_ALERT_KEY));
        }
        // otherwise use the actionable alert list from the manager
        else {
            alertList = ActionableAlertsManager.getAlerts();
        }

        alertPagerAdapter = new ActionableAlertDetailPagerAdapter(getSupportFragmentManager(), alertList);

        // The POSITION_KEY extra read below defaults to 0 and must be below alertList.size(),
        // because it selects both the page and the list entry.
        viewPager.setAdapter(alertPagerAdapter);

        // Get the position from the Intent
        int position = getIntent().getIntExtra(POSITION_KEY, 0);

        // Set the selected page and margin for the ViewPager
        viewPager.setCurrentItem(position);
        // 1 dp divider between pages, converted to pixels for this screen's density.
        viewPager.setPageMargin((int) DisplayUtil.convertDpToPixel(1.0f, this));
        viewPager.setPageMarginDrawable(R.color.dalvenia_divider_grey);

        // Runs only on first creation, so a recreate such as after rotation does not mark the
        // alert read a second time.
        if(savedInstanceState == null) {
            // Set the title for the alert and mark the alert as read
            final ActionableAlert actionableAlert = alertList.get(position);
            getSupportActionBar().setTitle(actionableAlert.getAlertTitle());

            // Perform the server update async so the UI does not get locked
            new NetworkAsyncTask<Void, Void, CesResponse>() {
                @Override
                protected CesResponse doNetworkInBackground(Void... params) throws Exception {
                    return new ActionableAlertService().markAlertRead(actionableAlert.getAlertId());
                }
            }.execute();
        }
    }

    @Override
    protected MenuItems rootNavigationItem() {
        return MenuItems.ALERTS;
    }

    @Override
    protected boolean shouldShowRootMenu() {
        // False when a request code was passed in; set in afterAutowire.
        return showRootMenu;
    }
}
