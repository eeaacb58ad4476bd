package com.dalvenia.mobilebanking.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalvenia.mobilebanking.activity.AlertActivity;
import com.dalvenia.mobilebanking.activity.LoginActivity;
import com.dalvenia.mobilebanking.activity.MenuActivity;
import com.dalvenia.mobilebanking.activity.PendingActionModalActivity;
import com.dalvenia.mobilebanking.activity.TransactionDetailActivity;
import com.dalvenia.mobilebanking.activity.TransactionListActivity;
import com.dalvenia.mobilebanking.model.AccountDetailLineItem;
import com.dalvenia.mobilebanking.model.CesTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import driver.ShadowAssetList;
import driver.ShadowJsWebView;

/**
 * Log in, the account list, an account's transactions, a wrong password, and terms pending at login (the older
 * app).
 */
@RunWith(LegacyRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi", shadows = {ShadowJsWebView.class, ShadowAssetList.class})
@LooperMode(LooperMode.Mode.PAUSED)
public class LegacyLoginTest {

    static LegacyDevice logIn(String user, String password) {
        LegacyRunner.server();
        LegacyDevice device = new LegacyDevice();
        device.launch(LoginActivity.class);
        device.waitFor(500);
        device.type("usernameField", user);
        device.type("passwordField", password);
        device.tap("login_button");
        return device;
    }

    /** Logs in to MenuActivity, accepting the banking terms where they are still pending (sam.rivera's). */
    static LegacyDevice logInToMenu(String user, String password) {
        LegacyDevice device = logIn(user, password);
        for (long end = System.currentTimeMillis() + 8000; !(device.top() instanceof MenuActivity) && System.currentTimeMillis() < end; ) {
            device.waitFor(100);
            if (device.top() instanceof PendingActionModalActivity) {
                device.waitFor(500);
                acceptTerms(device);
            }
            declinePushPrompt(device);
        }
        assertNotNull(device.waitForActivity(MenuActivity.class, 1000));
        device.waitFor(1000);
        declinePushPrompt(device);
        return device;
    }

    /** Pending terms: read to their end (a finger scrolls the page), then the accept button that shows there. */
    static void acceptTerms(LegacyDevice device) {
        driver.Device.scroll(device.view("webView"), true);
        device.settle();
        driver.Device.tap(device.view("acceptTermsButton"));
        device.settle();
    }

    /** The first menu screen on a device with Play services asks about push notifications: Cancel. */
    static void declinePushPrompt(LegacyDevice device) {
        if (device.top() instanceof com.dalvenia.mobilebanking.activity.AlertActivity) {
            driver.Device.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
            device.settle();
        }
    }

    @Test
    public void logsInAndShowsAccountsAndTransactions() {
        LegacyDevice device = logIn("alex.morgan", "Meadow#2024");
        assertNotNull("MenuActivity after login", device.waitForActivity(MenuActivity.class, 8000));
        device.waitForText("Essential Checking", 8000);
        String accounts = device.text();
        assertTrue(accounts, accounts.contains("Essential Checking"));
        assertTrue(accounts, accounts.contains("DEPOSITS & INVESTMENTS"));

        // an account opens its transactions
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) device.view("accountListView");
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNotNull(device.waitForActivity(TransactionListActivity.class, 8000));
        device.waitForText("PAYROLL ACME TOOLWORKS", 8000);
        assertTrue(device.text(), device.text().contains("PAYROLL ACME TOOLWORKS"));
        // its details: the last transaction is the last one made (today's), not a scheduled one of a later day
        device.waitFor(1000);
        android.widget.Adapter details = ((android.widget.ListView) device.view("accountDetailsListView")).getAdapter();
        String last = null;
        for (int i = 0; i < details.getCount(); i++) {
            if (details.getItem(i) instanceof AccountDetailLineItem && "Last Transaction".equals(((AccountDetailLineItem) details.getItem(i)).getLabel())) {
                last = ((AccountDetailLineItem) details.getItem(i)).getValue();
            }
        }
        assertEquals(new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(new java.util.Date()), last);
    }

    @Test
    public void wrongPasswordIsRefused() {
        LegacyDevice device = logIn("sam.rivera", "not-the-password");
        assertNotNull("the error alert", device.waitForActivity(AlertActivity.class, 8000));
        device.waitFor(300);
        android.app.AlertDialog alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the alert's dialog", alert);
        CharSequence message = org.robolectric.Shadows.shadowOf(alert).getMessage();
        assertEquals("The user ID or password you entered is not correct.", String.valueOf(message));
        assertEquals(1, server.Legacy.failedLogins(LegacyRunner.server(), "sam.rivera"));
    }

    @Test
    public void pendingTermsAreAcceptedBeforeTheAccounts() {
        LegacyDevice device = logIn("sam.rivera", "Harbor!Light7");
        assertNotNull("the pending terms", device.waitForActivity(PendingActionModalActivity.class, 8000));
        device.waitFor(500);
        assertFalse("the accept button shows once the terms are read", device.view("acceptTermsButton").isShown());
        acceptTerms(device);
        assertNotNull("MenuActivity after the terms", device.waitForActivity(MenuActivity.class, 8000));
        device.waitForText("DEPOSITS & INVESTMENTS", 8000);
        assertTrue(device.text(), device.text().contains("DEPOSITS & INVESTMENTS"));
    }

    /** A savings account with nothing pending shows its pending amount as $0.00 beside its balances. */
    @Test
    public void nothingPendingShowsZeroDollarsPending() {
        LegacyDevice device = logInToMenu("alex.morgan", "Meadow#2024");
        device.waitForText("DEPOSITS & INVESTMENTS", 8000);
        android.widget.AdapterView<?> accounts = (android.widget.AdapterView<?>) device.view("accountListView");
        int savings = 0;
        while (!"SAV".equals(((com.dalvenia.mobilebanking.model.CesPeekBalanceAccount) accounts.getAdapter().getItem(savings)).getAccountType())) {
            savings++;
        }
        accounts.performItemClick(null, savings, savings);
        assertNotNull(device.waitForActivity(TransactionListActivity.class, 8000));
        device.waitFor(1000);
        assertEquals("$0.00", String.valueOf(((android.widget.TextView) device.view("pendingLabel")).getText()));
    }

    /** A paid check's transaction shows the check's front and back from the server. */
    @Test
    public void aCheckShowsItsPictures() {
        LegacyDevice device = logInToMenu("alex.morgan", "Meadow#2024");
        device.waitFor(1000);
        android.widget.AdapterView<?> accounts = (android.widget.AdapterView<?>) device.view("accountListView");
        accounts.performItemClick(accounts.getChildAt(0), 0, 0);
        assertNotNull(device.waitForActivity(TransactionListActivity.class, 8000));
        device.waitFor(1500);
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) device.view("transactionListView");
        int check = 0;
        while (!"CHECK 1043".equals(((CesTransaction) list.getAdapter().getItem(check)).getDescription())) {
            check++;
        }
        list.performItemClick(null, check, check);
        TransactionDetailActivity detail = device.waitForActivity(TransactionDetailActivity.class, 8000);
        assertNotNull(String.valueOf(device.top()) + device.text(), detail);
        int pictures = 0;
        for (long end = System.currentTimeMillis() + 8000; pictures < 2 && System.currentTimeMillis() < end; device.waitFor(100)) {
            pictures = 0;
            java.util.List<android.view.View> all = new java.util.ArrayList<>();
            all.add(detail.getWindow().getDecorView());
            for (int k = 0; k < all.size(); k++) {
                android.view.View v = all.get(k);
                if (v instanceof android.view.ViewGroup) {
                    for (int c = 0; c < ((android.view.ViewGroup) v).getChildCount(); c++) {
                        all.add(((android.view.ViewGroup) v).getChildAt(c));
                    }
                }
                String name = (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
                if ((name.equals("frontImage") || name.equals("backImage")) && ((android.widget.ImageView) v).getDrawable() != null) {
                    pictures++;
                }
            }
        }
        assertEquals("the check's front and back", 2, pictures);
    }
}
