package com.dalvenia.mobilebanking.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvenia.mobilebanking.activity.LocationDetailActivity;
import com.dalvenia.mobilebanking.activity.MenuActivity;
import com.dalvenia.mobilebanking.activity.SupportContentActivity;
import com.dalvenia.mobilebanking.menu.MenuItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import driver.Device;
import driver.ShadowAssetList;
import driver.ShadowJsWebView;

/**
 * Locations (the branch and ATM finder: synced into the app's database, looked up by the map's region and by
 * distance) and support (the drawer's Support list: the customer service number is dialed, the FAQ page shows the
 * app's version) in the older app.
 */
@RunWith(LegacyRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi", shadows = {ShadowJsWebView.class, ShadowAssetList.class})
@LooperMode(LooperMode.Mode.PAUSED)
public class LegacyLocationsSupportTest {

    /** Opens a screen of MenuActivity's drawer, as a tap on its row does. */
    static void openMenu(LegacyDevice device, MenuItems item) {
        ListView drawer = (ListView) device.view("left_drawer");
        drawer.performItemClick(null, item.ordinal(), item.ordinal());
        device.settle();
        device.waitFor(500);
    }

    /**
     * Drawer, Locations on a phone near downtown Springfield: the places are synced from the server, the map goes
     * to the device's position and the list tab shows the places in the map's region; a row opens its details.
     */
    @Test
    public void theListShowsThePlacesAroundTheDeviceAndTheirDetails() {
        LegacyDevice device = LegacyLoginTest.logInToMenu("alex.morgan", "Meadow#2024");
        Device.setUp(device.app);
        Device.setLocation(device.app, 39.925, -83.808);

        openMenu(device, MenuItems.LOCATIONS);
        assertTrue(device.text(), device.waitForText("LIST", 3000));
        tapText(device, "LIST");
        assertTrue(device.text(), device.waitForText("Springfield Main Street Banking Center", 8000));
        assertFalse(device.text(), device.text().contains("Columbus Broad Street Banking Center"));

        tapRow(device, (ListView) device.view("locationListView"), "Springfield Main Street Banking Center");
        assertNotNull(device.waitForActivity(LocationDetailActivity.class, 3000));
        device.waitFor(300);
        assertTrue(device.text(), device.text().contains("1200 MAIN ST \u2022 SPRINGFIELD, OH 45503"));
        device.tap("locationDetailDirectionCell");
        assertEquals(Intent.ACTION_VIEW, device.outside.get(device.outside.size() - 1).getAction());
        assertTrue(device.outside.get(device.outside.size() - 1).getDataString().contains("1200 Main St"));
        // The map's button, which opens the directions too, lies over the whole map with no words.
        android.widget.TextView mapButton = (android.widget.TextView) device.view("mapFragmentInvisibleButton");
        assertEquals(device.view("supportMapFragment").getHeight(), mapButton.getHeight());
        assertEquals("", mapButton.getText().toString());
    }

    /** A finger's tap on the view that shows this text. */
    static void tapText(LegacyDevice device, String text) {
        android.view.View v = find(device.top().getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.isClickable() && v.getParent() instanceof android.view.View) {
            v = (android.view.View) v.getParent();
        }
        Device.tap(v);
        device.settle();
    }

    private static android.view.View find(android.view.View v, String text) {
        if (v.isShown() && v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void supportDialsCustomerServiceAndShowsTheVersion() {
        LegacyDevice device = LegacyLoginTest.logInToMenu("alex.morgan", "Meadow#2024");
        Device.setUp(device.app); // a phone: its dialer takes the number

        openMenu(device, MenuItems.SUPPORT);
        ListView list = (ListView) device.view("listView");
        assertTrue(device.text(), device.text().contains("Customer Service"));
        tapRow(device, list, "Customer Service");
        assertEquals(1, device.outside.size());
        assertEquals(Intent.ACTION_DIAL, device.outside.get(0).getAction());
        assertEquals("tel:+1-800-555-0100", device.outside.get(0).getDataString());

        // FAQs: below the numbers, brought into view as a finger scrolls
        tapRow(device, list, "FAQs");
        SupportContentActivity content = device.waitForActivity(SupportContentActivity.class, 3000);
        assertNotNull(content);
        String page = shadowOf((WebView) device.view("webView")).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Version 1.0 (build 1)"));

        // back to Support, and back again to the accounts
        device.top().onBackPressed();
        assertNotNull(device.waitForActivity(MenuActivity.class, 3000));
        device.top().onBackPressed();
        device.settle();
        assertEquals("Accounts", String.valueOf(device.top().getActionBar().getTitle()));
        device.waitForText("Essential Checking", 5000);
        assertTrue(device.text(), device.text().contains("Essential Checking"));
    }

    /** A finger's tap on the list's row that shows this text, scrolling the list until it shows. */
    static void tapRow(LegacyDevice device, ListView list, String text) {
        for (int tries = 0; tries < 20; tries++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                android.view.View row = list.getChildAt(i);
                if (LegacyDevice.texts(row).contains(text)) {
                    Device.scrollIntoView(row);
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    device.settle();
                    return;
                }
            }
            Device.scroll(list, false);
            device.settle();
        }
        throw new AssertionError("no row " + text + ": " + device.text());
    }
}
