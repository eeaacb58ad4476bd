package com.dalvenia.mobilebanking.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalvenia.mobilebanking.Environment;

/**
 * Opens the bank's social network pages (their accounts come from Environment.json) in the browser or the
 * network's app.
 */
public class SocialNetworkUtils {

    public static void shareToFacebook(Activity activity) {
        open(activity, "https://www.facebook.com/" + Environment.getInstance().facebookAccount);
    }

    public static void tweetContent(Activity activity) {
        open(activity, "https://twitter.com/" + Environment.getInstance().twitterAccount);
    }

    private static void open(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
