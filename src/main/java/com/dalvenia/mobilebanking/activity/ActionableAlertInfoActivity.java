/*
 * Shows a static HTML page for the alerts section in a web view, titled from a string key and kept
 * under the alerts navigation item.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.service.ResourceManagerService;
import com.dalvenia.mobilebanking.util.StringUtil;

/**
 * Displays the Actionable Alerts info
 *
 *
 */
@AndroidLayout(R.layout.webview_with_slide_nav)
public class ActionableAlertInfoActivity extends BaseSubmenuActivity
{
    // AndroidView Element
    @AndroidView
    private WebView webView;

    /**
     * Loads the page contents through ResourceManagerService and passes them to the web view. The
     * base URL is the app's files directory, so relative paths in the HTML resolve there.
     */
    @Override
    protected void afterAutowire(Bundle savedInstanceState)
    {
        super.afterAutowire(savedInstanceState);

        getSupportActionBar().setTitle(StringUtil.encode("ALERTS_LIST_FOOTER_LINK"));

        // Get the content of the static HTML file
        String helpContent = ResourceManagerService.getFileContents("static/actionableAlertsFooter.html");

        // Load the HTML content into the web view
        webView.loadDataWithBaseURL("file://" + getApplicationInfo().dataDir + "/files/", helpContent, "text/html", "UTF-8",
                null);
    }

    /**
     * Returns ALERTS, the same root item that ActionableAlertDetailActivity returns.
     */
    @Override
    protected MenuItems rootNavigationItem()
    {
        return MenuItems.ALERTS;
    }
}
