/*
 * Shows the extended overdraft terms, read from a bundled HTML file, in a WebView inside a submenu
 * screen titled Disclosures.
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

@AndroidLayout(R.layout.webview_with_slide_nav)
public class OverdraftTermsAndConditionsInfoActivity extends BaseSubmenuActivity {

    @AndroidView
    private WebView webView;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);
        getSupportActionBar().setTitle(StringUtil.encode("Disclosures"));

        String helpContent = ResourceManagerService.getFileContents("static/overdraftExtendedTermsAndConditions.html");

        // With the app's files directory as the base URL, relative links and images in the HTML
        // resolve against that directory.
        webView.loadDataWithBaseURL("file://" + getApplicationInfo().dataDir + "/files/", helpContent, "text/html", "UTF-8", null);
    }

    @Override
    protected MenuItems rootNavigationItem() {
        // Returns PREFERENCES as the root navigation item for this screen.
        return MenuItems.PREFERENCES;
    }

}
