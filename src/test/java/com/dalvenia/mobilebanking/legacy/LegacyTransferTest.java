package com.dalvenia.mobilebanking.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.ListView;

import com.dalvenia.mobilebanking.activity.NewTransferActivity;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.KeypadMappingEnum;
import com.dalvenia.mobilebanking.model.requestresponse.AuthenticationRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesTransferRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesTransferResponse;
import com.dalvenia.mobilebanking.network.AuthenticationService;
import com.dalvenia.mobilebanking.network.TransferService;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.math.BigDecimal;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import driver.ShadowAssetList;
import driver.ShadowJsWebView;
import server.Legacy;

/**
 * Transfers through the older app's services (its session cookie, device headers and error handling) against
 * the stand-in server's rules: money moves between two of the user's accounts; more than is available is refused.
 */
@RunWith(LegacyRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi", shadows = {ShadowJsWebView.class, ShadowAssetList.class})
@LooperMode(LooperMode.Mode.PAUSED)
public class LegacyTransferTest {
    static final String CHECKING = "3c5e82b904";
    static final String SAVINGS = "71ad04f6c8";

    /** Runs a service call off the main thread (the app's calls wait for the main thread's WebView). */
    static <T> T call(LegacyDevice device, Callable<T> c) throws Exception {
        ExecutorService ex = Executors.newSingleThreadExecutor();
        try {
            Future<T> f = ex.submit(c);
            long end = System.currentTimeMillis() + 15000;
            while (!f.isDone() && System.currentTimeMillis() < end) {
                device.waitFor(20);
            }
            return f.get(1, TimeUnit.SECONDS);
        } finally {
            ex.shutdownNow();
        }
    }

    static CesTransferRequest transfer(String from, String to, String amount) {
        CesTransferRequest r = new CesTransferRequest();
        r.setFromAccountId(from);
        r.setToAccountId(to);
        r.setAmount(new BigDecimal(amount));
        r.setDueDate(new Date());
        return r;
    }

    @Test
    public void movesMoneyAndRefusesMoreThanAvailable() throws Exception {
        LegacyRunner.server();
        LegacyDevice device = new LegacyDevice();
        device.launch(com.dalvenia.mobilebanking.activity.LoginActivity.class);
        device.waitFor(500);
        AuthenticationRequest login = new AuthenticationRequest();
        login.setUsername("sam.rivera");
        login.setPassword("Harbor!Light7");
        assertNotNull(call(device, () -> new AuthenticationService().authenticateWithRequest(login)));

        BigDecimal before = Legacy.available(LegacyRunner.server(), "sam.rivera", CHECKING);
        CesTransferResponse done = call(device, () -> new TransferService().newTransferWithRequest(transfer(CHECKING, SAVINGS, "100.00")));
        assertEquals("POSTED", done.getTransfer().getProcessingStatus().name());
        BigDecimal after = Legacy.available(LegacyRunner.server(), "sam.rivera", CHECKING);
        assertEquals(before + " less 100.00", 0, before.subtract(new BigDecimal("100.00")).compareTo(after));

        try {
            call(device, () -> new TransferService().newTransferWithRequest(transfer(CHECKING, SAVINGS, "999999.00")));
            fail("a transfer over the available balance");
        } catch (java.util.concurrent.ExecutionException e) {
            NetworkCommunicatorException n = (NetworkCommunicatorException) e.getCause();
            assertEquals("TRANSFER_ERROR.INSUFFICIENT_FUNDS", n.getDisplayErrorMessage());
        }

        // a loan's payment (Make A Payment on the loan) lowers what is owed
        login.setUsername("jordan.blake");
        login.setPassword("Cedar&Trail55");
        call(device, () -> new AuthenticationService().authenticateWithRequest(login));
        BigDecimal owed = Legacy.available(LegacyRunner.server(), "jordan.blake", "f18d6c2a09");
        call(device, () -> new TransferService().newTransferWithRequest(transfer("c47a1e8b52", "f18d6c2a09", "100.00")));
        assertEquals(0, owed.subtract(new BigDecimal("100.00")).compareTo(Legacy.available(LegacyRunner.server(), "jordan.blake", "f18d6c2a09")));
    }

    /**
     * Transfers -> New Transfer: from, to, amount and date lead to the review; there a tap on the cutoff note under
     * the rows (beside its link) opens nothing: a new transfer's date is set on its own step, not from the review.
     */
    @Test
    public void theReviewsNoteOpensNoDateEditor() {
        LegacyDevice device = LegacyLoginTest.logInToMenu("sam.rivera", "Harbor!Light7");
        LegacyLocationsSupportTest.openMenu(device, MenuItems.TRANSFERS);
        device.waitFor(1000);
        device.tap("btn_new_transfer");
        assertNotNull(device.waitForActivity(NewTransferActivity.class, 3000));
        device.waitFor(1000);
        ((ListView) device.view("accountListView")).performItemClick(null, 1, 1);
        device.waitFor(800);
        ((ListView) device.view("accountListView")).performItemClick(null, 1, 1);
        device.waitFor(800);
        LegacyDepositTest.keys(device, KeypadMappingEnum.KEY1, KeypadMappingEnum.KEY00);
        device.tap("nextButton");
        device.waitFor(800);
        device.tap("nextButton");
        device.waitFor(800);
        assertTrue(device.text(), device.text().contains("REVIEW"));
        LegacyBillPayAlertsTest.tapFooterNote(device, (ListView) device.view("listView"));
        assertTrue(String.valueOf(device.top()), device.top() instanceof NewTransferActivity);
        assertTrue(device.text(), device.text().contains("REVIEW"));
    }
}
