/*
 * Hosts the main menu: a navigation drawer whose selection swaps the fragment in the content
 * frame, keyed by the MenuItems ordinal kept in currentPosition, which is saved across recreation.
 * afterAutowire picks the starting item from an Intent extra, from restored state or as the first
 * item; deep links and the back button also go through menuItemSelected. onResume asks once for
 * push consent and opens any actionable alert passed in the Intent. Back from any other item
 * returns to the first item, and at the first item two presses within 3.5 seconds exit. Network
 * task callbacks are passed on to every attached fragment that implements TaskCallback.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.cardinalsolutions.android.arch.push.GcmBroadcastReceiver;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.fragment.AccountListFragment;
import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.ActionableAlert;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.push.DalveNiaPushReceiver;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.ErrorUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.Arrays;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshAttacher;

/**
 * Activity for navigating the main menu of the application.
 */
@AndroidLayout(R.layout.activity_menu)
public class MenuActivity extends BaseMenuActivity implements TaskCallback<Object, CesResponse> {

    /**
     * Preference flag written once the push prompt step has run; it lives in the SharedPreferences
     * file named after the package.
     */
    public static final String PUSH_INITIALIZED_KEY = "PUSH_INITIALIZED_KEY";

    /**
     * Non-null only while the exit hint is live: the first back press at the first item sets it,
     * the CountDownTimer clears it 3.5 seconds later, and a back press while it is set exits.
     */
    private Toast exitToast;
    /**
     * Result code set when the user backs out of the app from this activity.
     */
    public static final int EXIT_APPLICATION = 32162;
    /**
     * Intent extra holding a MenuItems ordinal to select on start; -1 or absent means none.
     */
    public static final String MENU_SELECTED = "MenuActivity.menu_selected";

    protected ActionBarDrawerToggle drawerToggle;

    /**
     * Ordinal of the item whose fragment fills the content frame; null until the first selection.
     * Because it is restored on recreation, menuItemSelected then sees the same position and
     * leaves the restored fragment in place.
     */
    @SaveInstance
    private Integer currentPosition;

    private PullToRefreshAttacher accountListPullToRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created after super.onCreate; fragments reach it through getAccountListPullToRefresh.
        accountListPullToRefresh = PullToRefreshAttacher.get(this);
    }

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);
        getSupportActionBar().setTitle(MenuItems.values()[0].toString());

        // Drives the action bar drawer icon; each override lets the toggle do its own work first,
        // then calls drawerClosedState or drawerOpenState.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer, 0, 0) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                drawerClosedState();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                drawerOpenState();
            }
        };

        drawerLayout.setDrawerListener(drawerToggle);

        // The extra is read and then overwritten with -1, so a later read of this Intent does not
        // request the submenu selection again.
        int triggeredFromSubmenu = getIntent().getIntExtra(MENU_SELECTED, -1);
        getIntent().putExtra(MENU_SELECTED, -1);

        // Example: an extra of 2 selects MenuItems.values()[2], and the title is then read back
        // from currentPosition.
        if (triggeredFromSubmenu >= 0) {
            menuItemSelected(MenuItems.values()[triggeredFromSubmenu], triggeredFromSubmenu);
            getSupportActionBar().setTitle(MenuItems.values()[currentPosition].toString());
        } else if (currentPosition == null) {
            menuItemSelected(MenuItems.values()[0], 0);
        } else {
            // menuItemSelected does nothing here because the position is unchanged, so the title
            // has to be set explicitly.
            menuItemSelected(MenuItems.values()[currentPosition], (int) currentPosition);
            getSupportActionBar().setTitle(MenuItems.values()[currentPosition].toString());
        }

        // Brings the drawer indicator in line with the drawer's current open or closed state,
        // which may have been restored.
        drawerToggle.syncState();

        // Runs only on a fresh launch that did not come from a submenu, so rotation and submenu
        // returns do not trigger it again.
        if (savedInstanceState == null && triggeredFromSubmenu < 0) {
            InformationActivity.shouldBeShownToUser(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        // The flag is written even when the Play services check fails, so the prompt is not
        // offered again unless the flag is cleared.
        if (!sharedPreferences.getBoolean(PUSH_INITIALIZED_KEY, false)) {
            if (GcmBroadcastReceiver.checkPlayServices(this)) {
                Intent dialogIntent = new Intent(this, AlertActivity.class);
                dialogIntent.putExtra("AlertActivity.MESSAGE_EXTRA", StringUtil.encode("Would you like to receive push notifications?"));
                // Request code 8000 is matched in onActivityResult.
                startActivityForResult(dialogIntent, 8000);
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(PUSH_INITIALIZED_KEY, true);
            editor.commit();
        }

        if (getIntent().hasExtra("ACTIONABLE_ALERT_KEY")) {
            ActionableAlert actionableAlert = (ActionableAlert) getIntent().getSerializableExtra("ACTIONABLE_ALERT_KEY");
            // The extra is removed before the launch so that a later onResume does not open the
            // same alert again.
            getIntent().removeExtra("ACTIONABLE_ALERT_KEY");
            Intent intent = new Intent(this, ActionableAlertDetailActivity.class);
            intent.putExtra("ACTIONABLE_ALERT_KEY", actionableAlert);
            // 1524 travels as a plain extra; startActivity itself returns no result here.
            intent.putExtra("REQUEST_CODE_KEY", 1524);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exitToast != null) {
            exitToast.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result of 1 from the push prompt means the user accepted; any other result leaves push
        // unregistered.
        if (requestCode == 8000 && resultCode == 1) {
            DalveNiaPushReceiver.registerForPushNotifications(getApplicationContext());
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the item only while shouldLockMenu is false; otherwise the base
        // class handles it.
        if (!shouldLockMenu && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the drawer indicator in step with the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void menuItemSelected(MenuItems item, int position) {
        // Selecting the current position again does nothing. LOGOUT only shows the prompt and
        // leaves currentPosition unchanged, so the previous screen stays current.
        if (currentPosition == null || position != currentPosition) {
            if (item == MenuItems.LOGOUT) {
                logoutPrompt();
            } else {
                currentPosition = position;

                Fragment fragment = null;
                try {
                    // Each MenuItems fragment class needs a public no-argument constructor for
                    // newInstance; failures are reported through ErrorUtil as an INTERNAL error.
                    fragment = (Fragment) item.getFragmentClass().newInstance();
                } catch (Exception e) {
                    NetworkCommunicatorException ne = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
                    ne.setOriginalException(e);
                    ErrorUtil.handleException(ne);
                }

                // Insert the fragment by replacing any existing fragment
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();

                // Only menuTitle and menuSubtitle change here; callers that need the action bar
                // title updated set it themselves.
                menuTitle = MenuItems.values()[currentPosition].toString();
                menuSubtitle = null;
            }
        }
    }

    @Override
    protected void deepLinkingCheck(String deepLink) {
        // Example: "PAYMENTS.rest.more" splits to [PAYMENTS, rest, more]; PAYMENTS is selected by
        // its ordinal, and "rest.more" is passed to the base class.
        String[] links = deepLink.split("\\.");

        MenuItems menuItem = null;
        try {
            // valueOf matches the exact constant name, case-sensitively, and throws for anything
            // else, which leaves menuItem null.
            menuItem = MenuItems.valueOf(links[0]);
        } catch (IllegalArgumentException e) {
            // No constant with this name; reported below.
        }
        if (menuItem == null) {
            NetworkCommunicatorException ne = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
            ne.setStatusCode("Could not deep link to menu item " + links[0]);
            ErrorUtil.handleException(ne);
        } else {
            int position = menuItem.ordinal();

            menuItemSelected(menuItem, position);
            getSupportActionBar().setTitle(menuItem.toString());

            if (links.length > 1) {
                String[] remaining = Arrays.copyOfRange(links, 1, links.length);
                String deepLinkRemaining = TextUtils.join(".", remaining);
                super.deepLinkingCheck(deepLinkRemaining);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An attached AccountListFragment gets the first claim on back; the menu logic below runs
        // only if it is absent or returns false.
        AccountListFragment accountListFragment = getAccountListFragment();
        if (accountListFragment == null || !accountListFragment.handleBackButtonPressed()) {
            // Three cases: any other item returns to the first item, the first press at the first
            // item shows the hint, and a press while the hint is live exits.
            if (currentPosition != 0) {
                menuItemSelected(MenuItems.values()[0], 0);
                getSupportActionBar().setTitle(MenuItems.values()[0].toString());
                getSupportActionBar().setSubtitle(null);
            } else if (currentPosition == 0 && exitToast == null) {
                exitToast = Toast.makeText(getBaseContext(), StringUtil.encode("Press again to exit"), Toast.LENGTH_LONG);
                exitToast.show();

                int LONG_DELAY = 3500; // 3.5 seconds
                // Ticks are ignored; onFinish clears exitToast, so the next back press shows the
                // hint again instead of exiting.
                CountDownTimer countDownTimer = new CountDownTimer(LONG_DELAY, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (exitToast != null) {
                            exitToast = null;
                        }
                    }

                };
                countDownTimer.start();

            } else {
                if (exitToast != null) {
                    exitToast.cancel();
                    exitToast = null;
                }
                // EXIT_APPLICATION goes back to whatever started this activity for a result, and
                // the application state is cleared before finishing.
                setResult(EXIT_APPLICATION);
                DalveNiaApplication.clearApplication();
                super.onBackPressed();
            }
        }
    }

    /**
     * Matches the exact class only, so subclasses of AccountListFragment are not returned. Returns
     * null when none is attached. The support library's list keeps a null slot for each fragment that
     * a menu selection's replace removed (until a new fragment takes its index); those are skipped.
     */
    private AccountListFragment getAccountListFragment() {
        AccountListFragment accountListFragment = null;
        for (Fragment each : getSupportFragmentManager().getFragments()) {
            if (each != null && each.getClass().equals(AccountListFragment.class)) {
                accountListFragment = (AccountListFragment) each;
                break;
            }
        }
        return accountListFragment;
    }

    public PullToRefreshAttacher getAccountListPullToRefresh() {
        return accountListPullToRefresh;
    }

    public void setAccountListPullToRefresh(PullToRefreshAttacher accountListPullToRefresh) {
        this.accountListPullToRefresh = accountListPullToRefresh;
    }

    //region TaskCallback

    @Override
    public void onTaskPreExecute(int requestId) {
        // getFragments can hold null slots; instanceof is false for null, so those are skipped.
        // Every TaskCallback fragment receives every requestId and has to check the id itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaskCallback) {
                ((TaskCallback) fragment).onTaskPreExecute(requestId);
            }
        }
    }

    @Override
    public void onTaskProgressUpdate(int requestId, Object... progress) {
        // The same forwarding to each TaskCallback fragment as in onTaskPreExecute.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaskCallback) {
                ((TaskCallback) fragment).onTaskProgressUpdate(requestId, progress);
            }
        }
    }

    @Override
    public void onTaskCancel(int requestId) {
        // The same forwarding to each TaskCallback fragment as in onTaskPreExecute.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaskCallback) {
                ((TaskCallback) fragment).onTaskCancel(requestId);
            }
        }
    }

    @Override
    public void onTaskPostExecute(NetworkAsyncTask.NetworkResponse<CesResponse> result, int requestId) {
        // The same forwarding to each TaskCallback fragment as in onTaskPreExecute.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaskCallback) {
                ((TaskCallback) fragment).onTaskPostExecute(result, requestId);
            }
        }
    }

    //endregion

}
