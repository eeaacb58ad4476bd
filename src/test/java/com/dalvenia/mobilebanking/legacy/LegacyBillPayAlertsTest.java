package com.dalvenia.mobilebanking.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalvenia.mobilebanking.activity.AddPayeeDetailsActivity;
import com.dalvenia.mobilebanking.activity.LowBalanceTransferActivity;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.KeypadMappingEnum;
import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.model.CesPayeeType;
import com.dalvenia.mobilebanking.model.CesPayment;
import com.dalvenia.mobilebanking.model.CesPaymentInfo;
import com.dalvenia.mobilebanking.model.requestresponse.AuthenticationRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesPaymentRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesProfileResponse;
import com.dalvenia.mobilebanking.model.GlobalPayee;
import com.dalvenia.mobilebanking.network.ActionableAlertService;
import com.dalvenia.mobilebanking.network.AddPayeeService;
import com.dalvenia.mobilebanking.network.AccountsService;
import com.dalvenia.mobilebanking.network.AuthenticationService;
import com.dalvenia.mobilebanking.network.PaymentService;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.concurrent.ExecutionException;

import driver.ShadowAssetList;
import driver.ShadowJsWebView;

/**
 * Bill pay, alerts and logout through the older app's services: a payment is made through the payment screens; a
 * payment scheduled for a later day can be canceled and a zero amount is refused; an alert is deleted, or answered with the transfer it offers; after logout
 * the session is gone.
 */
@RunWith(LegacyRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi", shadows = {ShadowJsWebView.class, ShadowAssetList.class})
@LooperMode(LooperMode.Mode.PAUSED)
public class LegacyBillPayAlertsTest {

    static LegacyDevice logIn() throws Exception {
        LegacyRunner.server();
        LegacyDevice device = new LegacyDevice();
        device.launch(com.dalvenia.mobilebanking.activity.LoginActivity.class);
        device.waitFor(500);
        AuthenticationRequest login = new AuthenticationRequest();
        login.setUsername("alex.morgan");
        login.setPassword("Meadow#2024");
        LegacyTransferTest.call(device, () -> new AuthenticationService().authenticateWithRequest(login));
        return device;
    }

    @Test
    public void laterPaymentCanBeCanceledAndZeroIsRefused() throws Exception {
        LegacyDevice device = logIn();
        // bill pay: the profile lists the payees and the accounts bills are paid from
        CesProfileResponse profile = LegacyTransferTest.call(device, () -> new PaymentService().paymentProfile());
        CesPayee payee = profile.getPayees().get(0);
        String from = profile.getFundingAccounts().get(0).getAccountId();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_YEAR, 7);
        CesPaymentInfo info = new CesPaymentInfo();
        info.setPayee(payee);
        info.setAccountId(from);
        info.setAmount(new BigDecimal("42.10"));
        info.setDueDate(later.getTime());
        CesPaymentRequest request = new CesPaymentRequest();
        request.setPaymentInfo(info);
        CesPayment scheduled = LegacyTransferTest.call(device, () -> new PaymentService().schedulePayment(request)).getPayments().get(0);
        assertTrue(scheduled.isEditable());
        assertEquals(1, LegacyTransferTest.call(device, () -> new PaymentService().getPayments()).getPayments().size());
        LegacyTransferTest.call(device, () -> new PaymentService().cancelPayment(scheduled));
        assertTrue(LegacyTransferTest.call(device, () -> new PaymentService().getPayments()).getPayments().isEmpty());

        info.setAmount(BigDecimal.ZERO);
        try {
            LegacyTransferTest.call(device, () -> new PaymentService().schedulePayment(request));
            fail("a zero payment");
        } catch (ExecutionException e) {
            assertEquals("BILL_PAY_ERROR.INVALID_AMOUNT", ((NetworkCommunicatorException) e.getCause()).getDisplayErrorMessage());
        }
    }

    /** Payments: a payment scheduled for a later day is canceled from the list (long press, Delete, Yes), and the app says so. */
    @Test
    public void aPaymentCanceledFromTheListIsConfirmed() throws Exception {
        LegacyDevice device = LegacyLoginTest.logInToMenu("alex.morgan", "Meadow#2024");
        CesProfileResponse profile = LegacyTransferTest.call(device, () -> new PaymentService().paymentProfile());
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_YEAR, 9);
        CesPaymentInfo info = new CesPaymentInfo();
        info.setPayee(profile.getPayees().get(0));
        info.setAccountId(profile.getFundingAccounts().get(0).getAccountId());
        info.setAmount(new BigDecimal("17.43"));
        info.setDueDate(later.getTime());
        CesPaymentRequest request = new CesPaymentRequest();
        request.setPaymentInfo(info);
        LegacyTransferTest.call(device, () -> new PaymentService().schedulePayment(request));
        LegacyLocationsSupportTest.openMenu(device, MenuItems.PAYMENTS);
        device.waitForText("$17.43", 5000);
        android.widget.ListView payments = (android.widget.ListView) device.view("paymentListView");
        android.view.View row = null;
        for (int i = 0; i < payments.getChildCount(); i++) {
            if (LegacyDevice.texts(payments.getChildAt(i)).contains("$17.43")) {
                row = payments.getChildAt(i);
            }
        }
        assertTrue(device.text(), row != null);
        // a finger held on the row
        long t = android.os.SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        payments.dispatchTouchEvent(down);
        down.recycle();
        device.waitFor(android.view.ViewConfiguration.getLongPressTimeout() + 300);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0);
        payments.dispatchTouchEvent(up);
        up.recycle();
        device.settle();
        device.tap("delete_payment");
        driver.Device.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        device.waitFor(2000);
        assertEquals("Payment Canceled", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        for (CesPayment p : LegacyTransferTest.call(device, () -> new PaymentService().getPayments()).getPayments()) {
            assertFalse("canceled on the server", new BigDecimal("17.43").compareTo(p.getPaymentInfo().getAmount()) == 0);
        }
    }

    @Test
    public void alertCanBeDeleted() throws Exception {
        LegacyDevice device = logIn();
        // the seeded alert is listed and can be deleted
        String alertId = LegacyTransferTest.call(device, () -> new ActionableAlertService().getActionableAlerts()).getAlerts().get(0).getAlertId();
        LegacyTransferTest.call(device, () -> new ActionableAlertService().deleteActionableAlert(alertId));
        assertTrue(LegacyTransferTest.call(device, () -> new ActionableAlertService().getActionableAlerts()).getAlerts().isEmpty());
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        LegacyDevice device = logIn();
        // the next service call after logout is refused as not logged in
        LegacyTransferTest.call(device, () -> {
            new AuthenticationService().logout();
            return null;
        });
        try {
            LegacyTransferTest.call(device, () -> new AccountsService().getAccounts());
            fail("a call after logout");
        } catch (ExecutionException e) {
            NetworkCommunicatorException n = (NetworkCommunicatorException) e.getCause();
            assertEquals(401, n.getHttpCode());
            assertFalse(n.getStatus() == null);
            assertEquals("NOT_LOGGED_IN", n.getStatus());
        }
    }

    @Test
    public void aListedPayeeIsAddedWithTheAccountNumber() throws Exception {
        LegacyDevice device = LegacyLoginTest.logInToMenu("alex.morgan", "Meadow#2024");
        LegacyLocationsSupportTest.openMenu(device, MenuItems.PAYMENTS);
        device.waitFor(1000);
        device.tap("btn_new_transfer");
        device.waitFor(1500);
        device.tap("footerText");
        device.waitFor(1500);
        // the search's hint shows under no matches only
        assertTrue(device.text(), device.view("noPayeeText").isShown());
        device.type("searchTextField", "Gas");
        device.waitFor(500);
        android.widget.ListView matches = (android.widget.ListView) device.view("payeeListView");
        assertFalse(device.text(), device.view("noPayeeText").isShown());
        int gas = 1;
        while (!"Buckeye Gas".equals(((GlobalPayee) matches.getAdapter().getItem(gas)).getName())) {
            gas++;
        }
        matches.performItemClick(null, gas, gas);
        android.app.Activity screen = device.waitForActivity(AddPayeeDetailsActivity.class, 3000);
        // a suggested payee's address is kept by the bank: no zip or address fields
        assertFalse(device.view("payeeZip").isShown());
        assertFalse(device.text(), device.text().contains("PAYEE ADDRESS"));
        device.type("payeeAccount", "4417 2290");
        device.tap("nextButton");
        device.waitFor(3000);
        assertTrue("the screen closes once the payee is added", screen.isFinishing() || screen.isDestroyed());
        boolean listed = false;
        for (CesPayee p : LegacyTransferTest.call(device, () -> new PaymentService().paymentProfile()).getPayees()) {
            listed |= "Buckeye Gas".equals(p.getName()) && "4417 2290".equals(p.getAccountNumber());
        }
        assertTrue("Buckeye Gas in the bill pay profile", listed);
        // a payee of one's own (the search's "Add Payee:" row) goes to addPersonalPayee
        CesPayee own = new CesPayee();
        own.setName("Dr. Lee");
        own.setAccountNumber("555-0100");
        own.setCesPayeeType(CesPayeeType.PERSONAL_PAYEE);
        assertEquals("Dr. Lee", LegacyTransferTest.call(device, () -> new AddPayeeService().addPayee(own)).getCesPayee().getName());
    }

    /** A new low-balance alert offers its actions; Transfer Funds moves money into the alert's account. */
    @Test
    public void anAlertsTransferFundsActionMovesMoneyToItsAccount() {
        LegacyDevice device = LegacyLoginTest.logInToMenu("sam.rivera", "Harbor!Light7");
        LegacyLocationsSupportTest.openMenu(device, MenuItems.ALERTS);
        device.waitFor(1000);
        android.widget.ListView alerts = (android.widget.ListView) device.view("alertsListView");
        // the row's texts sit in the container that takes the read or unread background
        assertTrue(alerts.getChildAt(0).findViewById(com.lanlevel.fth.R.id.alertContainer).getHeight() > 0);
        alerts.performItemClick(null, 0, 0);
        device.waitFor(1500);
        android.widget.ListView actions = (android.widget.ListView) device.view("actionsList");
        assertEquals("Transfer Funds, Take No Action", 2, actions.getAdapter().getCount());
        actions.performItemClick(null, 0, 0);
        assertTrue(device.waitForActivity(LowBalanceTransferActivity.class, 3000) != null);
        device.waitFor(1000);
        ((android.widget.ListView) device.view("accountListView")).performItemClick(null, 1, 1);
        device.waitFor(500);
        LegacyDepositTest.keys(device, KeypadMappingEnum.KEY2, KeypadMappingEnum.KEY5, KeypadMappingEnum.KEY00);
        device.tap("nextButton");
        device.waitFor(500);
        device.tap("nextButton");
        device.waitFor(2000);
        java.util.Map<String, Object> made = server.Legacy.transfers(LegacyRunner.server(), "sam.rivera").get(0);
        assertEquals(LegacyTransferTest.CHECKING, made.get("toAccountId"));
        assertEquals(0, new BigDecimal("25.00").compareTo((BigDecimal) made.get("totalTransferAmount")));
    }

    /** An amount over the limit shows the limit; once it is corrected, the amount screen asks for the amount again. */
    @Test
    public void aCorrectedPaymentAmountNoLongerShowsTheLimit() throws Exception {
        LegacyDevice device = LegacyLoginTest.logInToMenu("sam.rivera", "Harbor!Light7");
        LegacyLocationsSupportTest.openMenu(device, MenuItems.PAYMENTS);
        device.waitFor(1000);
        device.tap("btn_new_transfer");
        device.waitFor(1500);
        ((android.widget.ListView) device.view("accountListView")).performItemClick(null, 2, 2);
        device.waitFor(800);
        ((android.widget.ListView) device.view("accountListView")).performItemClick(null, 1, 1);
        device.waitFor(800);
        // $60,000.00, over the $50,000.00 limit
        LegacyDepositTest.keys(device, KeypadMappingEnum.KEY6, KeypadMappingEnum.KEY0, KeypadMappingEnum.KEY0,
                KeypadMappingEnum.KEY0, KeypadMappingEnum.KEY0, KeypadMappingEnum.KEY00);
        device.settle();
        String over = String.valueOf(((android.widget.TextView) device.view("enterAmountText")).getText());
        assertTrue(over, over.contains("50,000.00"));
        // $6,000.00
        LegacyDepositTest.keys(device, KeypadMappingEnum.KEY_DELETE);
        device.settle();
        String corrected = String.valueOf(((android.widget.TextView) device.view("enterAmountText")).getText());
        assertTrue(corrected, corrected.startsWith("Enter payment amount"));
    }

    /** Payments: a tap on the cutoff note under the scheduled payments (beside its link) opens no payment. */
    @Test
    public void aTapOnTheNoteUnderThePaymentsOpensNothing() {
        LegacyDevice device = LegacyLoginTest.logInToMenu("sam.rivera", "Harbor!Light7");
        LegacyLocationsSupportTest.openMenu(device, MenuItems.PAYMENTS);
        device.waitFor(1000);
        tapFooterNote(device, (android.widget.ListView) device.view("paymentListView"));
        assertTrue(String.valueOf(device.top()), device.top() instanceof com.dalvenia.mobilebanking.activity.MenuActivity);
        assertTrue(device.text(), device.text().contains("New Payment"));
    }

    /** A finger's tap on the list's last row (its disclosure footer), on the note beside the link. */
    static void tapFooterNote(LegacyDevice device, android.widget.ListView list) {
        driver.Device.scroll(list, true);
        device.waitFor(100);
        android.view.View footer = list.getChildAt(list.getChildCount() - 1);
        assertEquals("the footer row", list.getCount() - 1, list.getPositionForView(footer));
        android.view.View note = footer.findViewById(com.lanlevel.fth.R.id.listFooterText);
        driver.Device.touch(list, footer.getLeft() + footer.getWidth() / 2f, footer.getTop() + note.getTop() + note.getHeight() / 2f, false);
        device.waitFor(500);
    }

    /** Payments -> New Payment: payee, pay-from account, amount, date, review, submit; the payment is listed. */
    @Test
    public void aPaymentIsMadeThroughThePaymentScreens() throws Exception {
        LegacyDevice device = LegacyLoginTest.logInToMenu("sam.rivera", "Harbor!Light7");
        LegacyLocationsSupportTest.openMenu(device, MenuItems.PAYMENTS);
        device.waitFor(1000);
        device.tap("btn_new_transfer");
        device.waitFor(1500);
        // after the two headers (PAYMENT TO..., Add Payee): the payees by nickname
        android.widget.ListView payees = (android.widget.ListView) device.view("accountListView");
        assertEquals("City Water Works", String.valueOf(payees.getAdapter().getItem(2)));
        payees.performItemClick(null, 2, 2);
        device.waitFor(800);
        ((android.widget.ListView) device.view("accountListView")).performItemClick(null, 1, 1);
        device.waitFor(800);
        LegacyDepositTest.keys(device, KeypadMappingEnum.KEY3, KeypadMappingEnum.KEY00);
        device.tap("nextButton");
        device.waitFor(800);
        device.tap("nextButton");
        device.waitFor(800);
        device.tap("nextButton");
        device.waitForText("SCHEDULED PAYMENTS", 8000);
        assertTrue(device.text(), device.text().contains("SCHEDULED PAYMENTS"));
        assertTrue(device.text(), device.text().contains("$3.00"));
        CesPayment made = LegacyTransferTest.call(device, () -> new PaymentService().getPayments()).getPayments().get(0);
        assertEquals("City Water Works", made.getPaymentInfo().getPayee().getName());
        assertEquals(0, new BigDecimal("3.00").compareTo(made.getPaymentInfo().getAmount()));
    }
}
