package com.dalvenia.mobilebanking.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalvenia.mobilebanking.model.CesOverdraftSetupItem;
import com.dalvenia.mobilebanking.model.CesPeekBalanceAccount;
import com.dalvenia.mobilebanking.model.requestresponse.CesOverdraftSetupRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesPeekBalanceRequest;
import com.dalvenia.mobilebanking.network.AuthenticationService;
import com.dalvenia.mobilebanking.network.OverdraftService;
import com.dalvenia.mobilebanking.network.PeekBalanceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import driver.ShadowAssetList;
import driver.ShadowJsWebView;

/**
 * Settings of the older app: Balance Peek (a device that saved the user and enrolled sees the balances after
 * logout) and overdraft coverage (an opt-in is kept).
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
    }
}
