/*
 * Shows support HTML from a bundled asset in the web view, after filling in the app's version name
 * and a build version read from the version.json asset.
 */
package com.dalvenia.mobilebanking.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.service.ResourceManagerService;
import com.dalvenia.mobilebanking.util.ErrorUtil;

import java.io.InputStream;

import org.json.JSONObject;

@AndroidLayout(R.layout.webview)
public class SupportContentFragment extends BaseFragment {

	@AndroidView
	private WebView webView;

    private static final String LOCAL_HTML = "static/Support.html";


	@Override
	protected void afterAutowire(Bundle savedInstanceState) {

        String thisAppVersion = null;
        String thisBuildVersion = null;
        try {
            // The version name comes from the package manager and the build version from the
            // "buildVersion" key. A failure shows an error and leaves the values not yet read as
            // null; if only the JSON read fails, the version name is still kept.
            thisAppVersion = DalveNiaApplication.getContext().getPackageManager().getPackageInfo(DalveNiaApplication.getContext().getPackageName(), 0).versionName;
            InputStream is = DalveNiaApplication.getContext().getAssets().open("version.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);
            thisBuildVersion = jsonObject.getString("buildVersion");
        } catch (Exception e) {
            ErrorUtil.showMessageForError(e);
        }

        // replace the version and build value.
        String supportContent = ResourceManagerService.getFileContents(LOCAL_HTML);
        // String.replace throws on a null replacement, so a missing value becomes empty text and
        // the placeholder is removed.
        supportContent = supportContent.replace("--version--", thisAppVersion != null ? thisAppVersion : "");
        supportContent = supportContent.replace("--build--", thisBuildVersion != null ? thisBuildVersion : "");

        // The base URL is the app's files directory, so relative links in the HTML resolve against
        // it.
        webView.loadDataWithBaseURL("file://" + getActivity().getApplicationInfo().dataDir + "/files/",
                supportContent, "text/html", "UTF-8", null);
	}
}
