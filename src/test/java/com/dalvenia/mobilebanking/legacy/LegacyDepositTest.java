package com.dalvenia.mobilebanking.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.dalvenia.mobilebanking.activity.CheckDepositActivity;
import com.dalvenia.mobilebanking.activity.CustomCameraActivity;
import com.dalvenia.mobilebanking.activity.MenuActivity;
import com.dalvenia.mobilebanking.activity.PendingActionModalActivity;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.KeypadMappingEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.math.BigDecimal;


import driver.Device;
import driver.ShadowAssetList;
import driver.ShadowJsWebView;
import server.Legacy;

/** Check deposit in the older app, from the drawer's Check Deposit. */
@RunWith(LegacyRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi", shadows = {ShadowJsWebView.class, ShadowAssetList.class})
@LooperMode(LooperMode.Mode.PAUSED)
public class LegacyDepositTest {

    /**
     * From the drawer's Check Deposit on a phone with a camera: the deposit terms are pending (accepting them shows
     * the day's limit), then a check goes through the wizard (account, amount, both sides taken with the camera
     * screen, review) and the progress screen that uploads both pictures and makes the deposit.
     */
    @Test
    public void aCheckIsDepositedAfterTheTerms() {
        LegacyDevice device = LegacyLoginTest.logInToMenu("alex.morgan", "Meadow#2024");
        Device.setUp(device.app);
        LegacyLocationsSupportTest.openMenu(device, MenuItems.CHECK);
        assertNotNull("the deposit terms", device.waitForActivity(PendingActionModalActivity.class, 5000));
        device.waitFor(300);
        LegacyLoginTest.acceptTerms(device);
        assertNotNull("back at the deposit screen", device.waitForActivity(MenuActivity.class, 5000));
        device.waitForText("$2,500.00", 8000);
        assertTrue(device.text(), device.text().contains("$2,500.00"));
        BigDecimal before = Legacy.depositedToday(LegacyRunner.server(), "alex.morgan");

        device.tap("btn_check_dep");
        assertNotNull(device.waitForActivity(CheckDepositActivity.class, 3000));
        device.waitFor(1000);
        // to: the first eligible account
        ListView accounts = (ListView) device.view("accountListView");
        accounts.performItemClick(null, 1, 1);
        device.waitFor(300);
        // amount on the keypad: more than the day's limit is refused; then $120.00
        keys(device, KeypadMappingEnum.KEY3, KeypadMappingEnum.KEY0, KeypadMappingEnum.KEY0, KeypadMappingEnum.KEY0, KeypadMappingEnum.KEY00);
        assertFalse("Next over the limit", device.view("nextButton").isEnabled());
        assertTrue(device.text(), device.text().contains("Maximum deposit amount is 2500.00"));
        for (int i = 0; i < 6; i++) {
            keys(device, KeypadMappingEnum.KEY_DELETE);
        }
        keys(device, KeypadMappingEnum.KEY1, KeypadMappingEnum.KEY2, KeypadMappingEnum.KEY0, KeypadMappingEnum.KEY00);
        device.tap("nextButton");
        device.waitFor(300);
        // pictures: each side on the camera screen
        for (String side : new String[] {"frontImageCell", "backImageCell"}) {
            device.tap(side);
            assertNotNull(side, device.waitForActivity(CustomCameraActivity.class, 3000));
            device.waitFor(300);
            device.tap("captureButton");
            assertNotNull(side + " taken", device.waitForActivity(CheckDepositActivity.class, 3000));
            device.waitFor(300);
        }
        assertTrue(device.text(), device.text().contains("FRONT") && device.text().contains("BACK"));
        device.tap("nextButton");
        device.waitFor(300);
        // review: submit
        assertTrue(device.text(), device.text().contains("$120.00"));
        device.tap("nextButton");
        // the progress screen sends the pictures and makes the deposit; the landing screen then shows it done
        assertNotNull(device.waitForActivity(MenuActivity.class, 15000));
        device.waitForText("Deposit Complete", 8000);
        assertTrue(device.text(), device.text().contains("Deposit Complete"));
        assertTrue(device.text(), device.text().contains("$2,380.00"));
        assertEquals(0, before.add(new BigDecimal("120.00")).compareTo(Legacy.depositedToday(LegacyRunner.server(), "alex.morgan")));
    }

    static void keys(LegacyDevice device, KeypadMappingEnum... keys) {
        for (KeypadMappingEnum key : keys) {
            device.top().findViewById(key.getKeyId()).performClick();
        }
    }
}
