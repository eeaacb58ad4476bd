package com.dalvenia.mobilebanking.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.CesOverdraftSetupItem;
import com.dalvenia.mobilebanking.model.CesPeekBalanceAccount;
import com.dalvenia.mobilebanking.model.requestresponse.CesOverdraftSetupRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesPeekBalanceRequest;
import com.dalvenia.mobilebanking.network.AuthenticationService;
import com.dalvenia.mobilebanking.network.OverdraftService;
import com.dalvenia.mobilebanking.network.PeekBalanceService;
import com.dalvenia.mobilebanking.push.DalveNiaPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import driver.ShadowAssetList;
import driver.ShadowJsWebView;

/**
 * Settings of the older app: Balance Peek (a device that saved the user and enrolled sees the balances after
 * logout), overdraft coverage (an opt-in is kept) and push notifications (a registration is found again).
 */
@RunWith(LegacyRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi", shadows = {ShadowJsWebView.class, ShadowAssetList.class})
@LooperMode(LooperMode.Mode.PAUSED)
public class LegacySettingsTest {

    @Test
    public void enrolledDeviceSeesBalancesWithoutASession() throws Exception {
        LegacyDevice device = LegacyBillPayAlertsTest.logIn();
        String clientId = LegacyTransferTest.call(device, () -> new AuthenticationService().saveUserId(true)).getClientId();
        assertNotNull(clientId);
        LegacyTransferTest.call(device, () -> new PeekBalanceService().enrollInPeek(true));
        LegacyTransferTest.call(device, () -> {
            new AuthenticationService().logout();
            return null;
        });

        CesPeekBalanceRequest request = new CesPeekBalanceRequest();
        request.setClientId(clientId);
        List<CesPeekBalanceAccount> accounts = LegacyTransferTest.call(device, () -> new PeekBalanceService().getPeekBalances(request)).getPeekAccounts();
        CesPeekBalanceAccount checking = null;
        for (CesPeekBalanceAccount a : accounts) {
            if ("Essential Checking".equals(a.getDisplayName())) {
                checking = a;
            }
        }
        assertNotNull(String.valueOf(accounts), checking);
        assertTrue(checking.showsAvailable());
        assertEquals(checking.getAvailableBalance(), checking.getBalanceToDisplay());
    }

    @Test
    public void overdraftOptInIsKept() throws Exception {
        LegacyDevice device = LegacyBillPayAlertsTest.logIn();
        List<CesOverdraftSetupItem> items = LegacyTransferTest.call(device, () -> new OverdraftService().getOverdraftSettings()).getOverdraftSetupList();
        CesOverdraftSetupItem first = items.get(0);
        first.setAccepted(true);
        first.setDeclined(false);
        CesOverdraftSetupRequest request = new CesOverdraftSetupRequest();
        request.setOverdraftSetupList(items);
        LegacyTransferTest.call(device, () -> new OverdraftService().updateOverdraftSettings(request));
        CesOverdraftSetupItem again = LegacyTransferTest.call(device, () -> new OverdraftService().getOverdraftSettings()).getOverdraftSetupList().get(0);
        assertEquals(first.getAccountId(), again.getAccountId());
        assertTrue(again.isAccepted());

        // a loan or credit line is offered no overdraft coverage (jordan.blake: only the checking and the trust)
        com.dalvenia.mobilebanking.model.requestresponse.AuthenticationRequest other = new com.dalvenia.mobilebanking.model.requestresponse.AuthenticationRequest();
        other.setUsername("jordan.blake");
        other.setPassword("Cedar&Trail55");
        LegacyTransferTest.call(device, () -> new AuthenticationService().authenticateWithRequest(other));
        assertEquals(2, LegacyTransferTest.call(device, () -> new OverdraftService().getOverdraftSettings()).getOverdraftSetupList().size());
    }

    /**
     * Preferences, push notifications: the screen offers to register this device; once registered, the push row
     * asks the server at the next login and shows On.
     */
    @Test
    public void aPushRegistrationIsFoundAtTheNextLogin() {
        LegacyDevice device = LegacyLoginTest.logInToMenu("alex.morgan", "Meadow#2024");
        LegacyLocationsSupportTest.openMenu(device, MenuItems.PREFERENCES);
        device.waitFor(500);
        android.widget.ListView list = (android.widget.ListView) device.view("listView");
        int push = 0;
        while (!"Register for Push Notifications".equals(list.getAdapter().getItem(push))) {
            push++;
        }
        list.performItemClick(null, push, push);
        assertNotNull(device.waitForActivity(com.dalvenia.mobilebanking.activity.PushNotificationEnrollmentActivity.class, 3000));
        device.waitFor(500);
        assertTrue(device.text(), device.text().contains("Registering sends notifications to the User ID you are currently using."));
        device.top().onBackPressed();
        device.waitFor(500);

        // what MenuActivity does once the push prompt is accepted
        DalveNiaPushReceiver.registerForPushNotifications(device.app);
        for (long end = System.currentTimeMillis() + 8000; !DalveNiaPushReceiver.isRegisteredForPushNotifications()
                && System.currentTimeMillis() < end; ) {
            device.waitFor(100);
        }
        assertTrue("registered", DalveNiaPushReceiver.isRegisteredForPushNotifications());
        DalveNiaPushReceiver.onLogOut();

        LegacyLocationsSupportTest.openMenu(device, MenuItems.ACCOUNTS);
        LegacyLocationsSupportTest.openMenu(device, MenuItems.PREFERENCES);
        device.waitFor(1500);
        assertTrue("the server knows the device", DalveNiaPushReceiver.isRegisteredForPushNotifications());
        list = (android.widget.ListView) device.view("listView");
        android.view.View row = list.getChildAt(push - list.getFirstVisiblePosition());
        assertEquals("On", String.valueOf(((android.widget.TextView) row.findViewById(com.lanlevel.fth.R.id.preferenceState)).getText()));
    }

    /** Now Balance turned off at the bank (e.g. from another device): the login screen's refresh turns it off here. */
    @Test
    public void aDeviceNoLongerEnrolledStopsOfferingBalances() throws Exception {
        LegacyDevice device = LegacyBillPayAlertsTest.logIn();
        String clientId = LegacyTransferTest.call(device, () -> new AuthenticationService().saveUserId(true)).getClientId();
        com.dalvenia.mobilebanking.manager.LoginManager.saveClientGuid(clientId);
        com.dalvenia.mobilebanking.manager.PeekBalanceManager.setIsEnrolled(true);
        LegacyTransferTest.call(device, () -> new PeekBalanceService().enrollInPeek(false));
        LegacyTransferTest.call(device, () -> {
            new AuthenticationService().logout();
            return null;
        });
        com.dalvenia.mobilebanking.activity.LoginActivity login = device.launch(com.dalvenia.mobilebanking.activity.LoginActivity.class);
        login.onRefreshStarted(device.view("balanceDrawer"));
        for (long end = System.currentTimeMillis() + 8000; com.dalvenia.mobilebanking.manager.PeekBalanceManager.isEnrolled()
                && System.currentTimeMillis() < end; ) {
            device.waitFor(100);
        }
        assertTrue("Now Balance off", !com.dalvenia.mobilebanking.manager.PeekBalanceManager.isEnabled());
    }
}
