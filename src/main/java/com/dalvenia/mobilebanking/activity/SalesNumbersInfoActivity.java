/*
 * Shows a static HTML page, read by ResourceManagerService from static/salesNumbers.html, in a
 * WebView under an action bar whose up button acts as back.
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

@AndroidLayout(R.layout.webview)
public class SalesNumbersInfoActivity extends BaseFragmentActivity {

	@AndroidView
	private WebView webView;
	
	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_action);
		getSupportActionBar().setTitle(StringUtil.encode("New Product Information"));

		String helpContent = ResourceManagerService.getFileContents("static/salesNumbers.html");
		// Base URL is the app's files directory, so relative links and images in the HTML resolve
		// against files stored there.
		webView.loadDataWithBaseURL("file://" + getApplicationInfo().dataDir + "/files/", helpContent, "text/html", "UTF-8", null);
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}
}
