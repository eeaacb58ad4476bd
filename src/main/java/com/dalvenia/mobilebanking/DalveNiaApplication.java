package com.dalvenia.mobilebanking;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dalvenia.mobilebanking.manager.AccountsManager;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.manager.HeartbeatManager;
import com.dalvenia.mobilebanking.manager.ImageManager;
import com.dalvenia.mobilebanking.manager.PendingActionManager;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.CesOverdraftSetupItem;
import com.dalvenia.mobilebanking.model.CesPayment;
import com.dalvenia.mobilebanking.model.CesTransfer;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.AuthenticationService;
import com.dalvenia.mobilebanking.push.DalveNiaPushReceiver;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;

import java.util.List;

/**
 * This Class contains an object for holding a list of Transfers and a list of BillPayments
 * as well as an Application level {@link android.content.Context}
 */
public class DalveNiaApplication extends Application {

    // Holds a list of Transfers
    private static List<CesTransfer> transfers;

    private static List<CesPayment> payments;
    private static String transactionsAccountId;
    private static List<CesOverdraftSetupItem> overdraftAccounts;
    private static String maskedUsername;

    /**
     * Set in onCreate and null before it, so static callers such as Environment must not run
     * earlier.
     */
    protected static Context appContext;

    /* (non-Javadoc)
     * @see android.app.Application#onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;

        try {
            // Loading the class by name runs its static initializer here, on the main thread
            // during startup, rather than on whichever thread first uses it.
            Class.forName("com.dalvenia.mobilebanking.task.AsyncTask");
        } catch (ClassNotFoundException ex) {
            // ignored; the class is only loaded here to initialize it
        }

    }

    /**
     * Returns the application level context
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * Hand off a list of Transfers
     *
     * @return
     */
    public static List<CesTransfer> getTransfers() {

        return transfers;
    }

    /**
     * Set up a list of Transfers
     *
     * @param transfers
     */
    public static void setTransfers(List<CesTransfer> transfers) {
        DalveNiaApplication.transfers = transfers;
    }

    /**
     * Get up an accounts Id of a set of transactions
     *
     * @return
     */
    public static String getTransactionsAccountId() {

        return transactionsAccountId;
    }

    /**
     * Set up an accounts Id of a set of transactions
     *
     * @param transactionsAccountId
     */
    public static void setTransactionsAccountId(String transactionsAccountId) {
        DalveNiaApplication.transactionsAccountId = transactionsAccountId;
    }

    /**
     * Hand off a list of Payments
     *
     * @return
     */
    public static List<CesPayment> getPayments() {
        return payments;
    }

    /**
     * Set up a list of Payments
     *
     * @param payments
     */
    public static void setPayments(List<CesPayment> payments) {
        DalveNiaApplication.payments = payments;
    }

    /**
     * clears out data of any kind that should not survive a session
     */
    public static void clearApplication() {
        // The logout request runs in the background. The local state below is cleared at once,
        // without waiting for the request to finish.
        new NetworkAsyncTask<Void, Void, CesResponse>() {

            @Override
            protected CesResponse doNetworkInBackground(Void... params) throws Exception {
                new AuthenticationService().logout();
                return null;
            }
        }.execute();

        // Stops keep-alive requests before the session data is discarded.
        HeartbeatManager.getInstance().cancel();

        // Only these four session fields are reset here; maskedUsername
        // keeps its value after logout.
        transfers = null;
        overdraftAccounts = null;
        payments = null;
        transactionsAccountId = null;
        AccountsManager.clearAccounts();
        AccountsManager.removeAllListeners();
        PendingActionManager.getInstance().clearPendingActions();
        EntitlementManager.getInstance().clearEntitlements();
        ImageManager.getInstance().clear();
        // Menu badges live on enum constants that outlast the session, so each one is cleared.
        for (MenuItems menuItem : MenuItems.values()) {
            menuItem.setBadge(null);
        }
        DalveNiaPushReceiver.onLogOut();
    }

    /**
     * logout the current user by clearing application data and restarting
     */
    public static void logout() {
        clearApplication();
        // Relaunches the app's launch activity. CLEAR_TOP removes any activities above it when it
        // is already in the task.
        Intent i = getContext().getPackageManager()
                .getLaunchIntentForPackage(getContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(i);
    }

    public static List<CesOverdraftSetupItem> getOverdraftAccounts() {
        return overdraftAccounts;
    }

    public static void setOverdraftAccounts(List<CesOverdraftSetupItem> overdraftAccounts) {
        DalveNiaApplication.overdraftAccounts = overdraftAccounts;
    }

    public static String getMaskedUsername() {
        return maskedUsername;
    }

    public static void setMaskedUsername(String maskedUsername) {
        DalveNiaApplication.maskedUsername = maskedUsername;
    }

}
