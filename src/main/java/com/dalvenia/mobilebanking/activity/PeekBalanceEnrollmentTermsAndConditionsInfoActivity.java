/*
 * Shows the peek balance enrollment terms page, reached from the enrollment footer link and placed
 * under the Preferences menu. The title comes from encoding the same key the footer uses, and a
 * bundled HTML file is loaded into the web view.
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
public class PeekBalanceEnrollmentTermsAndConditionsInfoActivity extends BaseSubmenuActivity {

    @AndroidView private WebView webView;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);

        getSupportActionBar().setTitle(StringUtil.encode("PEEK_BALANCE_ENROLLMENT_FOOTER_LINK" ));

        String helpContent = ResourceManagerService.getFileContents("static/peekBalanceEnrollmentTermsAndConditions.html");
        // The files directory serves as the base URL, so relative links and images in the page
        // resolve locally.
        webView.loadDataWithBaseURL("file://" + getApplicationInfo().dataDir + "/files/", helpContent, "text/html", "UTF-8", null);
    }

    @Override
    protected MenuItems rootNavigationItem() {
        return MenuItems.PREFERENCES;
    }
}
