package com.dalvenia.mobilebanking.legacy;

import static org.junit.Assert.assertEquals;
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

import com.dalvenia.mobilebanking.activity.LoginActivity;
import com.dalvenia.mobilebanking.activity.MenuActivity;
import com.dalvenia.mobilebanking.activity.SupportContentActivity;
import com.dalvenia.mobilebanking.manager.LocationsManager;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.Location;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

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

    @Test
    public void branchesAreSyncedAndFoundInTheMapRegion() {
        LegacyRunner.server();
        LegacyDevice device = new LegacyDevice();
        device.launch(LoginActivity.class);
        // what the Locations screen does on opening; then the map asks for the places in its region
        LocationsManager.updateLocations(device.app);
        LatLngBounds downtown = new LatLngBounds(new LatLng(39.92, -83.81), new LatLng(39.93, -83.80));
        List<Location> found = null;
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; device.waitFor(100)) {
            found = LocationsManager.getLocationsInBounds(device.app, downtown);
            if (!found.isEmpty()) {
                break;
            }
        }
        assertEquals(1, found.size());
        assertEquals("Springfield Main Street Banking Center", found.get(0).getName());
        // outside every place, the map falls back to the closest ones
        List<Location> closest = LocationsManager.getTopTwentyFiveClosestToPoint(device.app, new LatLng(39.96, -83.80));
        assertEquals("Springfield North Banking Center", closest.get(0).getName());
        assertEquals("2450 N Limestone St", closest.get(0).getAddress());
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
