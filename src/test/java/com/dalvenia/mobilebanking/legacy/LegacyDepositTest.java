package com.dalvenia.mobilebanking.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.ListView;

import com.dalvenia.mobilebanking.activity.CheckDepositActivity;
import com.dalvenia.mobilebanking.activity.MenuActivity;
import com.dalvenia.mobilebanking.activity.PendingActionModalActivity;
import com.dalvenia.mobilebanking.manager.ImageManager;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.BankingTermsType;
import com.dalvenia.mobilebanking.model.KeypadMappingEnum;
import com.dalvenia.mobilebanking.model.requestresponse.CesBankingTermsRequest;
import com.dalvenia.mobilebanking.network.AcceptTermsAndConditionsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

import javax.imageio.ImageIO;

import driver.ShadowAssetList;
import driver.ShadowJsWebView;
import server.Legacy;

/**
 * Check deposit in the older app, from the drawer's Check Deposit: the deposit terms come first (a pending
 * action: accepting them lets the deposit screen show the daily limit), then a check goes through the wizard
 * (account, amount, pictures, review) and the progress screen that uploads both pictures and makes the deposit.
 */
@RunWith(LegacyRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi", shadows = {ShadowJsWebView.class, ShadowAssetList.class})
@LooperMode(LooperMode.Mode.PAUSED)
public class LegacyDepositTest {

    /** Logs in to the accounts screen on a device with a camera. */
    static LegacyDevice logIn(String user, String password) {
        LegacyDevice device = LegacyLoginTest.logInToMenu(user, password);
        shadowOf(device.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        return device;
    }

    @Test
    public void depositTermsArePendingBeforeTheFirstDeposit() {
        LegacyDevice device = logIn("sam.rivera", "Harbor!Light7");
        LegacyLocationsSupportTest.openMenu(device, MenuItems.CHECK);
        assertNotNull("the deposit terms", device.waitForActivity(PendingActionModalActivity.class, 5000));
        device.waitFor(300);
        device.tap("acceptTermsButton");
        assertNotNull("back at the deposit screen", device.waitForActivity(MenuActivity.class, 5000));
        device.waitForText("$2,500.00", 8000);
        assertTrue(device.text(), device.text().contains("$2,500.00"));
        assertFalse(device.text(), device.text().contains("Deposit Complete"));
        assertTrue("New Deposit", device.view("btn_check_dep").isEnabled());
    }

    @Test
    public void aCheckIsDepositedThroughTheWizard() throws Exception {
        LegacyDevice device = logIn("alex.morgan", "Meadow#2024");
        // the deposit terms (the test above) are accepted
        CesBankingTermsRequest terms = new CesBankingTermsRequest();
        terms.setAccept(true);
        terms.setType(BankingTermsType.RDC);
        LegacyTransferTest.call(device, () -> new AcceptTermsAndConditionsService().acceptTermsAndConditionsWithRequest(terms));
        LegacyLocationsSupportTest.openMenu(device, MenuItems.CHECK);
        device.waitFor(1000);
        BigDecimal before = Legacy.depositedToday(LegacyRunner.server(), "alex.morgan");

        device.tap("btn_check_dep");
        assertNotNull(device.waitForActivity(CheckDepositActivity.class, 3000));
        device.waitFor(1000);
        // to: the first eligible account
        ListView accounts = (ListView) device.view("accountListView");
        accounts.performItemClick(null, 1, 1);
        device.waitFor(300);
        // amount on the keypad: more than the day's limit ($3,000.00) is refused; then $120.00
        keys(device, KeypadMappingEnum.KEY3, KeypadMappingEnum.KEY0, KeypadMappingEnum.KEY0, KeypadMappingEnum.KEY0, KeypadMappingEnum.KEY00);
        assertFalse("Next over the limit", device.view("nextButton").isEnabled());
        assertTrue(device.text(), device.text().contains("Maximum deposit amount is 2500.00"));
        for (int i = 0; i < 6; i++) {
            keys(device, KeypadMappingEnum.KEY_DELETE);
        }
        keys(device, KeypadMappingEnum.KEY1, KeypadMappingEnum.KEY2, KeypadMappingEnum.KEY0, KeypadMappingEnum.KEY00);
        assertTrue("Next", device.view("nextButton").isEnabled());
        device.tap("nextButton");
        device.waitFor(300);
        // pictures: what the camera screen leaves behind (Robolectric's camera takes none)
        ImageManager.getInstance().setFrontImage(jpeg());
        ImageManager.getInstance().setBackImage(jpeg());
        device.waitFor(500);
        device.tap("nextButton");
        device.waitFor(300);
        // review: submit
        assertTrue(device.text(), device.text().contains("$120.00"));
        device.tap("nextButton");
        // the progress screen sends the pictures and makes the deposit; the landing screen then shows it done
        assertNotNull(device.waitForActivity(MenuActivity.class, 15000));
        device.waitForText("Deposit Complete", 8000);
        assertTrue(device.text(), device.text().contains("Deposit Complete"));
        assertTrue(device.text(), device.text().contains("New Deposit Limit:"));
        assertTrue(device.text(), device.text().contains("$2,380.00"));
        assertEquals(0, before.add(new BigDecimal("120.00")).compareTo(Legacy.depositedToday(LegacyRunner.server(), "alex.morgan")));
    }

    static void keys(LegacyDevice device, KeypadMappingEnum... keys) {
        for (KeypadMappingEnum key : keys) {
            device.top().findViewById(key.getKeyId()).performClick();
        }
    }

    /** A small photo of a check (a JPEG). */
    static byte[] jpeg() throws Exception {
        BufferedImage img = new BufferedImage(640, 280, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 280; y++) {
                img.setRGB(x, y, (x * 7 + y * 13) % 255 * 0x010101);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
