package com.dalvenia.mobilebanking.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.List;

public class DalveNiaWebView extends WebView {

    public DalveNiaWebView(Context context) {
        super(context);

        setupLinkHandler();
    }

    public DalveNiaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupLinkHandler();
    }

    public DalveNiaWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setupLinkHandler();
    }

    private void setupLinkHandler() {
        // Hand links the WebView can't handle itself to other apps
        // Ex: market://, phonecall://, mailto:, https://, etc.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Stays false for a null URL or an unmatched scheme, which lets the WebView load
                // the URL itself.
                boolean handled = false;

                // No URL given.  Do nothing.
                if ( url == null ) {
                    // do nothing
                }

                //*********************************************/
                // Phone Call
                //*********************************************/

                else if ( url.startsWith("phonecall://") ) {
                    // Removes the scheme, then the character class drops everything except digits,
                    // plus signs and pipes.
                    String phoneNumber = url.replace("phonecall://", "");
                    phoneNumber = phoneNumber.replaceAll("[^0-9|\\+]", "");

                    // Used as is unless the number parses and validates below.
                    Uri telUri = Uri.parse("tel:" + phoneNumber);

                    // parse with US as the default region; keep the raw number if it isn't valid
                    String rawPhoneNumber = phoneNumber;
                    Phonenumber.PhoneNumber numberProto = null;
                    try {
                        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                        numberProto = phoneUtil.parse(rawPhoneNumber, "US");

                        boolean isValid = phoneUtil.isValidNumber(numberProto);
                        if ( isValid ) {
                            // RFC3966 formats a number to something like "tel:+01234567890;ext=9876"
                            String formattedNumber = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.RFC3966);
                            telUri = Uri.parse(formattedNumber);
                        }
                    } catch (NumberParseException e) {
                        // Fall back to the unformatted number.
                    }

                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, telUri);

                    PackageManager manager = getContext().getPackageManager();
                    List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
                    // An empty result means no app can take the intent, and startActivity would
                    // then throw, so the launch is skipped.
                    if ( (infos.size() > 0) ) {
                        getContext().startActivity(intent);
                    }

                    // Reported as handled even when no app was found, so the WebView never tries
                    // to load this scheme.
                    handled = true;
                }

                //*********************************************/
                // Play Store link
                //*********************************************/

                else if ( url.startsWith("market://") ) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    PackageManager manager = getContext().getPackageManager();
                    List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
                    if ( (infos.size() > 0) ) {
                        getContext().startActivity(intent);
                    }

                    handled = true;
                }

                //*********************************************/
                // Email
                //*********************************************/

                else if ( url.startsWith("mailto:") ) {
                    String emailData = url.replaceFirst("mailto:", "");

                    // A standard link starts its parameters with "?"; treat it like the "&"
                    // marker that precedes every other parameter.
                    int posQuery = emailData.indexOf("?");
                    if ( posQuery >= 0 && !emailData.substring(0, posQuery).contains("&") ) {
                        emailData = emailData.substring(0, posQuery) + "&" + emailData.substring(posQuery + 1);
                    }

                    // init blank variables
                    String theEmail = "";
                    String theEmailCC = "";
                    String theEmailBCC = "";
                    String theSubject = "";
                    String theBody = "";

                    // init boolean triggers
                    Boolean hasEmail = true;
                    Boolean hasEmailCC = emailData.contains("&cc=");
                    Boolean hasEmailBCC = emailData.contains("&bcc=");
                    Boolean hasSubject = emailData.contains("&subject=");
                    Boolean hasBody = emailData.contains("&body=");

                    // init string position variables; a missing marker sits at the end of the data
                    int posEmail = 0;
                    int posEmailCC = emailData.length();
                    int posEmailBCC = emailData.length();
                    int posSubject = emailData.length();
                    int posBody = emailData.length();

                    if ( hasEmailCC ) {
                        posEmailCC =  emailData.indexOf("&cc=");
                    }

                    if ( hasEmailBCC ) {
                        posEmailBCC =  emailData.indexOf("&bcc=");
                    }

                    if ( hasSubject ) {
                        posSubject =  emailData.indexOf("&subject=");
                    }

                    if ( hasBody ) {
                        posBody =  emailData.indexOf("&body=");
                    }

                    // Each field runs from its marker to the nearest marker after it, in whatever
                    // order the markers come. The address starts at 0, so a marker there leaves it empty.
                    if ( hasEmail ) {
                        theEmail = emailData.substring(posEmail, fieldEnd(emailData, posEmail - 1, posEmailCC, posEmailBCC, posSubject, posBody));
                    }

                    if ( hasEmailCC ) {
                        // Each slice still begins with its own marker, which the replace on the
                        // next line removes; e.g. "&subject=Hi" becomes "Hi".
                        theEmailCC = emailData.substring(posEmailCC, fieldEnd(emailData, posEmailCC, posEmailBCC, posSubject, posBody));
                    }
                    theEmailCC = theEmailCC.replace("&cc=", "");

                    if ( hasEmailBCC ) {
                        theEmailBCC = emailData.substring(posEmailBCC, fieldEnd(emailData, posEmailBCC, posEmailCC, posSubject, posBody));
                    }
                    theEmailBCC = theEmailBCC.replace("&bcc=", "");

                    if ( hasSubject ) {
                        theSubject = emailData.substring(posSubject, fieldEnd(emailData, posSubject, posEmailCC, posEmailBCC, posBody));
                    }
                    theSubject = theSubject.replace("&subject=", "");

                    if ( hasBody ) {
                        theBody = emailData.substring(posBody, fieldEnd(emailData, posBody, posEmailCC, posEmailBCC, posSubject));
                    }
                    theBody = theBody.replace("&body=", "");

                    // Only encoded spaces and line feeds are decoded; any other percent escapes
                    // stay as written.
                    theSubject = theSubject.replace("%20", " ");
                    theBody = theBody.replace("%20", " ").replace("%0A", "\n");

                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // This MIME type limits matching activities to those that accept email
                    // messages.
                    emailIntent.setType("message/rfc822");
                    // The email extras take string arrays, so each address field is wrapped in a
                    // one-element array.
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { theEmail });

                    // Extras are added only for markers present in the link, so an absent field is
                    // not sent as an empty value.
                    if ( hasEmailCC ) {
                        emailIntent.putExtra(Intent.EXTRA_CC, new String[] { theEmailCC });
                    }

                    if ( hasEmailBCC ) {
                        emailIntent.putExtra(Intent.EXTRA_BCC, new String[] { theEmailBCC });
                    }

                    if ( hasSubject ) {
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, theSubject);
                    }

                    if ( hasBody ) {
                        emailIntent.putExtra(Intent.EXTRA_TEXT, theBody);
                    }

                    PackageManager manager = getContext().getPackageManager();
                    List<ResolveInfo> infos = manager.queryIntentActivities(emailIntent, 0);
                    if ( (infos.size() > 0) ) {
                        getContext().startActivity(emailIntent);
                    }

                    handled = true;
                }

                //*********************************************/
                // Browser
                //*********************************************/

                else if ( url.startsWith("http:") || url.startsWith("https:") ) {
                    // Web links open in an external browser instead of inside this view.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    PackageManager manager = getContext().getPackageManager();
                    List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
                    if ( (infos.size() > 0) ) {
                        getContext().startActivity(intent);
                    }

                    handled = true;
                }

                return handled;
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);

                // postDelayed runs the callback on this view's UI thread after 100 ms.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DalveNiaWebView.this.onPageDataLoaded(view, url);
                    }
                }, 100L);
            }
        });
    }

    /**
     * Empty by default; subclasses override it to act once a page has finished loading.
     */
    protected void onPageDataLoaded(WebView view, String url) {}

    // End of the field starting at start: the nearest following marker, or the end of the data.
    private static int fieldEnd(String data, int start, int... positions) {
        // A position equal to the data length, used for an absent marker, can never lower the end,
        // and the strict greater-than keeps the field's own start from ending it; e.g. start 7
        // with markers 18 and 26 in data of length 26 gives 18.
        int end = data.length();
        for (int pos : positions) {
            if ( pos > start && pos < end ) {
                end = pos;
            }
        }
        return end;
    }

}
