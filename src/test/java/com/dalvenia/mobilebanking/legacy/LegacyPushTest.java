package com.dalvenia.mobilebanking.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalvenia.mobilebanking.activity.ActionableAlertDetailActivity;
import com.dalvenia.mobilebanking.activity.LoginActivity;
import com.dalvenia.mobilebanking.activity.PushAlertDetailActivity;
import com.dalvenia.mobilebanking.model.ActionableAlert;
import com.dalvenia.mobilebanking.network.ActionableAlertService;
import com.dalvenia.mobilebanking.push.DalveNiaPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import driver.ShadowAssetList;
import driver.ShadowJsWebView;

/**
 * Push routing in the older app: a push becomes a notification, and a tap on it routes the message to its
 * screen: a plain message to its detail over the login screen when signed out, an actionable alert to the alert's
 * detail (which marks it read) when signed in.
 */
@RunWith(LegacyRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi", shadows = {ShadowJsWebView.class, ShadowAssetList.class})
@LooperMode(LooperMode.Mode.PAUSED)
public class LegacyPushTest {

    /** Delivers a push to the app's receiver and taps the notification that it posts. */
    static void pushAndTap(LegacyDevice device, Intent push) {
        NotificationManager nm = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(nm).getAllNotifications().size();
        new DalveNiaPushReceiver().onReceive(device.app, push);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals("one notification for the push", before + 1, all.size());
        device.launch(shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent());
        device.waitFor(500);
    }

    @Test
    public void aMessageShowsOverTheLoginWhenSignedOut() {
        LegacyRunner.server();
        LegacyDevice device = new LegacyDevice();
        device.launch(LoginActivity.class);
        pushAndTap(device, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Your statement is ready."));
        assertNotNull("the message's screen", device.waitForActivity(PushAlertDetailActivity.class, 3000));
        assertTrue(device.text(), device.text().contains("Your statement is ready."));
        device.tap("dismissButton");
        assertNotNull("back at the login", device.waitForActivity(LoginActivity.class, 3000));
    }

    @Test
    public void anActionableAlertOpensItsDetailWhenSignedIn() throws Exception {
        LegacyDevice device = LegacyLoginTest.logInToMenu("sam.rivera", "Harbor!Light7");
        ActionableAlert seeded = LegacyTransferTest.call(device, () -> new ActionableAlertService().getActionableAlerts()).getAlerts().get(0);
        String aa = "{\"id\":\"" + seeded.getAlertId() + "\",\"title\":\"Low Balance\",\"actionableAlertActions\":[\"TAKE_NO_ACTION\"]}";
        pushAndTap(device, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Checking is below $1,000.00.").putExtra("aa", aa));
        assertNotNull("the alert's screen", device.waitForActivity(ActionableAlertDetailActivity.class, 3000));
        device.waitForText("Checking is below $1,000.00.", 8000);
        assertTrue(device.text(), device.text().contains("Checking is below $1,000.00."));
        assertFalse(device.view("cancelButton").isShown()); // no Delete button over the login/menu (REQUEST_CODE_KEY)
        ActionableAlert after = LegacyTransferTest.call(device, () -> new ActionableAlertService().getActionableAlerts()).getAlerts().get(0);
        assertTrue("the alert is read", after.isRead());
    }
}
