/*
 * Shows transfer cutoff-time and fee help in a WebView, using HTML read through
 * ResourceManagerService from static/transferHelp.html. The page is loaded with the app's files
 * directory as its base URL, so relative links and images in it resolve against that folder. It
 * reports TRANSFERS as its root navigation item.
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
public class TransferCutoffTimeInfoActivity extends BaseSubmenuActivity {
    @AndroidView
    private WebView webView;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);

        getSupportActionBar().setTitle(StringUtil.encode("Cutoff Times & Fees"));

        String helpContent = ResourceManagerService.getFileContents("static/transferHelp.html");

        webView.loadDataWithBaseURL("file://" + getApplicationInfo().dataDir + "/files/", helpContent, "text/html", "UTF-8", null);
    }

    @Override
    protected MenuItems rootNavigationItem() {
        return MenuItems.TRANSFERS;
    }
}
