package com.dalvenia.mobilebanking.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvenia.mobilebanking.activity.PeekBalanceEnrollmentActivity;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.CesOverdraftSetupItem;
import com.dalvenia.mobilebanking.model.requestresponse.CesOverdraftSetupRequest;
import com.dalvenia.mobilebanking.network.AuthenticationService;
import com.dalvenia.mobilebanking.network.OverdraftService;
import com.dalvenia.mobilebanking.network.PeekBalanceService;
import com.dalvenia.mobilebanking.push.DalveNiaPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import driver.Device;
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

    /**
     * Preferences, Now Balance: the action bar's switch enrols the device and the screen's Save User ID switch
     * saves the user; after Log Out the login screen's balance drawer (pulled open from the right edge, where its
     * tab shows) lists the accounts' balances without a session.
     */
    @Test
    public void nowBalanceEnrolledInPreferencesShowsOnTheLoginScreen() {
        LegacyDevice device = LegacyLoginTest.logInToMenu("alex.morgan", "Meadow#2024");
        LegacyLocationsSupportTest.openMenu(device, MenuItems.PREFERENCES);
        LegacyLocationsSupportTest.tapRow(device, (ListView) device.view("listView"), "Now Balance");
        assertNotNull(device.waitForActivity(PeekBalanceEnrollmentActivity.class, 3000));
        assertTrue(device.text(), device.waitForText("Save User ID", 5000));
        List<View> actionBar = switches(device.top().getWindow().getDecorView());
        actionBar.removeAll(switches(device.view("listView")));
        Device.tap(actionBar.get(0));
        // what enrolling means for the device: OK
        assertNotNull(device.waitForActivity(com.dalvenia.mobilebanking.activity.AlertActivity.class, 3000));
        android.app.AlertDialog notice = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Viewing Now Balances", org.robolectric.Shadows.shadowOf(notice).getTitle().toString());
        Device.tap(notice.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertNotNull(device.waitForActivity(PeekBalanceEnrollmentActivity.class, 3000));
        device.waitFor(1500);
        View saveUser = switches(device.view("listView")).get(0);
        assertTrue("Save User ID usable once enrolled", saveUser.isEnabled());
        Device.tap(saveUser);
        device.waitFor(1500);
        device.top().onBackPressed();
        device.settle();

        LegacyLocationsSupportTest.openMenu(device, MenuItems.LOGOUT);
        Device.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        device.settle();
        assertNotNull(device.waitForActivity(com.dalvenia.mobilebanking.activity.LoginActivity.class, 5000));
        device.waitFor(500);
        assertTrue("the balance tab", device.view("peekTab").isShown());
        device.swipeFromRightEdge(device.view("peekDrawerLayout"));
        assertTrue(device.text(), device.waitForText("$2,423.96", 8000));
        assertTrue(device.text(), LegacyDevice.texts(device.view("balanceDrawerList")).contains("Essential Checking"));
        assertTrue("the loading text goes with the balances", !device.view("loadingPeekAccounts").isShown());
    }

    /** The switches (on/off) in a view, in screen order. */
    static List<View> switches(View v) {
        List<View> found = new java.util.ArrayList<>();
        if (v instanceof android.widget.CompoundButton && v.isShown()) {
            found.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found.addAll(switches(((ViewGroup) v).getChildAt(i)));
        }
        return found;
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
     * Preferences, push notifications: the screen's switch registers this device; once registered, the push row
     * asks the server at the next login and shows On.
     */
    @Test
    public void aPushRegistrationIsFoundAtTheNextLogin() {
        LegacyDevice device = LegacyLoginTest.logInToMenu("alex.morgan", "Meadow#2024");
        Device.setUp(device.app); // a phone with Play services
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
        Device.tap(switches(device.top().getWindow().getDecorView()).get(0)); // the action bar's
        assertTrue(device.text(), device.waitForText("This User ID is registered for push notifications.", 8000));
        device.top().onBackPressed();
        device.waitFor(500);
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

    /**
     * Preferences, push notifications: the switch turned off after the session has ended sends an unregister
     * request; its failure turns the switch back on without sending a new registration.
     */
    @Test
    public void aFailedUnregisterSendsNoRegistration() throws Exception {
        LegacyDevice device = LegacyLoginTest.logInToMenu("jordan.blake", "Cedar&Trail55");
        Device.setUp(device.app); // a phone with Play services
        LegacyLocationsSupportTest.openMenu(device, MenuItems.PREFERENCES);
        LegacyLocationsSupportTest.tapRow(device, (ListView) device.view("listView"), "Register for Push Notifications");
        assertNotNull(device.waitForActivity(com.dalvenia.mobilebanking.activity.PushNotificationEnrollmentActivity.class, 3000));
        device.waitFor(500);
        View toggle = switches(device.top().getWindow().getDecorView()).get(0); // the action bar's
        Device.tap(toggle);
        assertTrue(device.text(), device.waitForText("This User ID is registered for push notifications.", 8000));
        LegacyRunner.server.advanceClock(16 * 60); // the session ends
        try {
            int before = LegacyRunner.server.requests().size();
            Device.tap(toggle);
            List<String> sent = new java.util.ArrayList<>();
            // only the main thread's work runs meanwhile (the login that the ended session opens waits), so that
            // the requests are read as they go out
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end
                    && sent.stream().noneMatch(r -> r.startsWith("POST")); ) {
                Thread.sleep(20);
                org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                List<String> all = LegacyRunner.server.requests();
                sent = all.subList(before, all.size()).stream().filter(r -> r.contains(" /mobile/v1/services/registerPush")).collect(java.util.stream.Collectors.toList());
            }
            assertTrue(sent.toString(), sent.get(0).startsWith("DELETE"));
            assertFalse(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("POST")));
        } finally {
            LegacyRunner.server.advanceClock(-16 * 60);
        }
    }

    /**
     * Preferences, push notifications, on a device where another User ID is registered: the switch asks
     * "Register User ID", the question is still there after the phone turns, and its Yes registers.
     */
    @Test
    public void theRegisterQuestionOutlastsARotation() {
        LegacyDevice device = LegacyLoginTest.logInToMenu("alex.morgan", "Meadow#2024");
        Device.setUp(device.app); // a phone with Play services
        tapPushSwitch(device);
        assertTrue(device.text(), device.waitForText("This User ID is registered for push notifications.", 8000));
        device.top().onBackPressed();
        device.settle();
        LegacyLocationsSupportTest.openMenu(device, MenuItems.LOGOUT);
        Device.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        device.settle();
        device = LegacyLoginTest.logInToMenu("jordan.blake", "Cedar&Trail55");
        tapPushSwitch(device);
        device.waitFor(500);
        android.app.AlertDialog asked = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Register User ID", String.valueOf(org.robolectric.Shadows.shadowOf(asked).getTitle()));
        device.stack.get(device.stack.size() - 1).recreate(); // the phone turns
        device.waitFor(500);
        android.app.AlertDialog again = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("the question again", again != asked && again.isShowing());
        Device.tap(again.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(device.text(), device.waitForText("This User ID is registered for push notifications.", 8000));
    }

    /** Opens Preferences, Register for Push Notifications, and taps the action bar's switch. */
    static void tapPushSwitch(LegacyDevice device) {
        LegacyLocationsSupportTest.openMenu(device, MenuItems.PREFERENCES);
        LegacyLocationsSupportTest.tapRow(device, (ListView) device.view("listView"), "Register for Push Notifications");
        assertNotNull(device.waitForActivity(com.dalvenia.mobilebanking.activity.PushNotificationEnrollmentActivity.class, 3000));
        device.waitFor(500);
        Device.tap(switches(device.top().getWindow().getDecorView()).get(0));
    }

    /**
     * The user profile (opened by its deep link, as an information screen's "Take Me There" does): the device
     * nickname alone is saved, then nickname and email together, then the email alone (back to what it was).
     */
    @Test
    public void theUserProfileSavesOneFieldOrBoth() {
        LegacyDevice device = LegacyLoginTest.logInToMenu("jordan.blake", "Cedar&Trail55");
        android.widget.EditText email = openUserProfile(device);
        String original = email.getText().toString();
        assertFalse("Save before any change", device.view("saveButton").isEnabled());

        device.type("nickNameTextField", "Kitchen tablet");
        assertTrue("Save after a new nickname", device.view("saveButton").isEnabled());
        saveUserProfile(device);
        assertEquals("Kitchen tablet", com.dalvenia.mobilebanking.manager.DeviceNicknameManager.getDeviceNickname());

        email = openUserProfile(device);
        device.type("nickNameTextField", "Hall phone");
        device.type("emailTextField", "jordan.new@example.com");
        saveUserProfile(device);
        assertEquals("Hall phone", com.dalvenia.mobilebanking.manager.DeviceNicknameManager.getDeviceNickname());

        email = openUserProfile(device);
        assertEquals("jordan.new@example.com", email.getText().toString());
        device.type("emailTextField", original);
        assertTrue("Save after a new email", device.view("saveButton").isEnabled());
        saveUserProfile(device);
    }

    /** Opens the user profile by its deep link and waits for its email from the server. */
    static android.widget.EditText openUserProfile(LegacyDevice device) {
        device.launch(new android.content.Intent(device.app, com.dalvenia.mobilebanking.activity.MenuActivity.class)
                .putExtra(com.dalvenia.mobilebanking.activity.BaseFragmentActivity.DEEP_LINKING, "PREFERENCES.UserProfileActivity"));
        if (device.top() instanceof com.dalvenia.mobilebanking.activity.InformationActivity) {
            device.top().onBackPressed(); // the "what's new" pages that a third menu start shows: closed
            device.settle();
        }
        assertNotNull(device.waitForActivity(com.dalvenia.mobilebanking.activity.UserProfileActivity.class, 3000));
        android.widget.EditText email = (android.widget.EditText) device.view("emailTextField");
        for (long end = System.currentTimeMillis() + 5000; email.length() == 0 && System.currentTimeMillis() < end; ) {
            device.waitFor(100);
        }
        assertTrue("the email from the server", email.length() > 0);
        return email;
    }

    /** A finger's tap on Save: the profile closes with its toast. */
    static void saveUserProfile(LegacyDevice device) {
        Device.tap(device.view("saveButton"));
        device.settle();
        assertNotNull("the profile closes", device.waitForActivity(com.dalvenia.mobilebanking.activity.MenuActivity.class, 5000));
        assertEquals("User Profile Updated", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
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
