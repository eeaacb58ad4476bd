package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.service.ResourceManagerService;
import com.dalvenia.mobilebanking.util.StringUtil;

/**
 * {@link android.app.Activity} for displaying open source licenses for the application.
 */
@AndroidLayout(R.layout.webview)
public class OpenSourceLicensesActivity extends BaseFragmentActivity {

    private static final String LOCAL_HTML = "static/openSourceLicenses.html";

    @AndroidView
    private WebView webView;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setTitle(StringUtil.encode("Open Source Licenses"));
        getSupportActionBar().setIcon(R.drawable.ic_action);

        // The local HTML template's "--body--" marker is replaced with the license text of Play
        // services' own libraries. Play services no longer hands that text out (the call is gone from
        // the library), so the fixed message below is used.
        String licensesHolder = ResourceManagerService.getFileContents(LOCAL_HTML);
        String licenseContent = null;
        if (licenseContent == null) {
            licenseContent = StringUtil.encode("There are no open source licenses requiring attribution used on your device.");
        }

        licensesHolder = licensesHolder.replace("--body--", licenseContent);
        // The base URL is the app's files directory, so relative references in the HTML resolve
        // there.
        webView.loadDataWithBaseURL("file://" + getApplicationInfo().dataDir + "/files/", licensesHolder, "text/html", "UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            // The Up button behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

}
