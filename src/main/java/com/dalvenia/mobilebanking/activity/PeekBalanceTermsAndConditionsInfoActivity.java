/*
 * Shows the peek balance terms page as a standalone screen with no side menu. Because it extends
 * BaseFragmentActivity instead of a submenu base, it sets up the action bar's up navigation, icon
 * and title itself. It then loads a bundled HTML file into the web view, using the app's files
 * directory as the base URL.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.service.ResourceManagerService;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(value = R.layout.webview)
public class PeekBalanceTermsAndConditionsInfoActivity extends BaseFragmentActivity {
    @AndroidView private WebView webView;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_action);
        getSupportActionBar().setTitle(StringUtil.encode("PEEK_BALANCE_FOOTER_LINK"));

        String helpContent = ResourceManagerService.getFileContents("static/peekBalanceTermsAndConditions.html");
        webView.loadDataWithBaseURL("file://" + getApplicationInfo().dataDir + "/files/", helpContent, "text/html", "UTF-8", null);
    }

    /**
     * The home/up button is handled as a back press and reported as handled; any other item falls
     * through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else handled = super.onOptionsItemSelected(item);

        return handled;
    }
}
