/*
 * Fetches a brand's site settings over HTTP, applies them to this task's fields and to app-level
 * preferences, and gates the connection on the minimum SDK version they carry. execute builds a
 * SiteSettingsRequest whose callback parses the JSON array response, stores the version on the
 * endpoint config, and reports success or an error to the task listener. The settings fields keep
 * their values between runs of the same instance, and only some are reset before each parse. Only
 * a certificate verification failure or an incompatible SDK version fails the task; other request
 * errors still report success.
 */
package tasks2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evdedex.infra.Infra;
import com.evdedex.infra.HttpCallback;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.a_2;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.ScopeProvider;
import app.tasks.EndpointConfig;
import app.push.unregister.SiteSettingsRequest;
import logging.Logger;
import app.auth2.PreferenceStore;
import utils.AppUtils;

public final class SiteSettingsFetcherTask extends NamedTask {

    /**
     * Reset to null at the start of each parse and filled only when the response has the
     * min-version entry; null skips the version check.
     */
    public String minSdkVersion;
    public boolean photoSharingEnabled = true; // defaults to true
    /**
     * Not reset before parsing: a response without the audio entry, or with a value other than
     * true or false, keeps the previous value.
     */
    public boolean audioSharingEnabled = true; // defaults to true
    /**
     * Parsing can only set this to false, so once a response disables it, it stays false for this
     * instance.
     */
    public boolean analyticsEnabled = true; // defaults to true
    public String eventManagerDomain;
    public boolean transcendentMessagesEnabled = true;
    /**
     * Parsing can only set this to true; it never returns to false within this instance.
     */
    public boolean thumbnailBlurEnabled = false;

    public final a_2 accounts;


    public SiteSettingsFetcherTask(a_2 accounts) {
        this.accounts = accounts;
    }

    @Override
    public String taskName() {
        return "SiteSettingsFetcherTask";
    }

    @Override
    public void execute() {
        Logger.d("SiteSettingsFetcherTask", "Running site settings check task...");
        ScopeProvider.siteSettingsStartTime = System.currentTimeMillis();
        // The account lookup supplies the request host, and the pinning key list is sent with the
        // request.
        String acCdnDomain = accounts.g(this.brandId, "acCdnDomain");
        List<String> pinningKeys = accounts.b(this.brandId);
        SiteSettingsRequest siteSettingsRequest = new SiteSettingsRequest();
        siteSettingsRequest.host = acCdnDomain;
        siteSettingsRequest.accountId = this.brandId;
        siteSettingsRequest.certificatePinningKeys = pinningKeys;
        siteSettingsRequest.callback = new HttpCallback<String, Exception>() {
                    @Override
                    public void onSuccess(String response) {
                        // An empty response skips parsing; the settings saved last time stay in effect.
                        if (!TextUtils.isEmpty(response)) {
                            parseSiteSettingsData(response);
                            if (minSdkVersion != null) {
                                Logger.d("SiteSettingsFetcherTask", "onSuccess: Checking SDK version against version from site-settings");
                                EndpointConfig endpointConfig = accounts.c(brandId);
                                if (endpointConfig != null) {
                                    // The version is stored before the compatibility check, so an
                                    // incompatible version is saved too.
                                    setAcCdnVersion(endpointConfig);
                                } else {
                                    Logger.e("SiteSettingsFetcherTask", "onSuccess: did not get connection cache params for brand with id: " + brandId);
                                }
                                // Still checked when no endpoint config was found; in that case
                                // only storing the version is skipped.
                                if (!AppUtils.isSdkVersionCompatible(minSdkVersion)) {
                                    String errorMsg = "Current SDK version is smaller than the one from the server (" + minSdkVersion + "). SDK will not connect. Please upgrade SDK. ";
                                    listener.onError(TaskType.VERSION, LpError.INVALID_SDK_VERSION, new Exception(errorMsg));
                                    // Returning here skips the end-time log and onSuccess, so the
                                    // listener receives only the version error.
                                    return;
                                }
                            } else {
                                Logger.w("SiteSettingsFetcherTask", "onSuccess: did not get min SDK version from site-settings. Ignore and continue as usual");
                            }
                            ScopeProvider.siteSettingsEndTime = System.currentTimeMillis();
                            Logger.i("AmsConnectionAnalytics", FlowTags.LOGIN, "SiteSettingsFetcherTask: task time = " + (ScopeProvider.siteSettingsEndTime - ScopeProvider.siteSettingsStartTime) + " millis");
                            listener.onSuccess();
                        } else {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Only a certificate verification failure stops the task; any other
                        // request error still reports success and leaves previously saved settings
                        // in place.
                        if (e instanceof SSLPeerUnverifiedException) {
                            listener.onError(TaskType.INVALID_CERTIFICATE, LpError.INVALID_CERTIFICATE, e);
                        } else {
                            listener.onSuccess();
                        }
                    }
                };
        siteSettingsRequest.execute();

    }

    private void setAcCdnVersion(@NonNull EndpointConfig endpointConfig) {
        // Repeats the caller's null check. The version is both written to preferences under the
        // account id and set on the endpoint config object.
        if (minSdkVersion != null) {
            PreferenceStore.getInstance().putString("ac_cdn_version_key", endpointConfig.accountId, minSdkVersion);
            endpointConfig.acCdnVersion = minSdkVersion;
        }
    }

    private void parseSiteSettingsData(String response) {

        // Cleared first so that a version from an earlier response is not reused when this one
        // lacks the entry.
        minSdkVersion = null;

        // -1 stands for a missing period entry and is what gets stored in that case.
        int unmaskedConversationPeriodIfClosed;
        try {
            photoSharingEnabled = true;
            unmaskedConversationPeriodIfClosed = -1;

            // A response that is not a JSON array, any entry without an id, or a matched entry
            // missing propertyValue or value throws JSONException and abandons the parse.
            JSONArray settings = new JSONArray(response);
            // Ids are matched ignoring case and unknown ids are skipped; for a repeated id, the
            // later entry wins for fields set by plain assignment.
            for (int i = 0; i < settings.length(); i++) {
                JSONObject propertyObj = settings.getJSONObject(i);
                String id = propertyObj.getString("id");

                if (id.equalsIgnoreCase("messaging.file.sharing.enabled")) {
                    JSONObject propertyNode = propertyObj.getJSONObject("propertyValue");
                    // Only an explicit false changes the flag; any other value leaves the true set
                    // above.
                    if (propertyNode.getString("value").equalsIgnoreCase("false")) {
                        photoSharingEnabled = false;
                        Logger.d("SiteSettingsFetcherTask", "parseConfigurationData: photo sharing is disabled in SiteSettings");
                    }
                } else if (id.equalsIgnoreCase("messaging.audio.sharing.enabled")) {
                    JSONObject propertyNode = propertyObj.getJSONObject("propertyValue");
                    String audioSharingString = propertyNode.getString("value");
                    if (audioSharingString.equalsIgnoreCase("false")) {
                        audioSharingEnabled = false;
                    } else if (audioSharingString.equalsIgnoreCase("true")) {
                        audioSharingEnabled = true;
                    }
                    Logger.d("SiteSettingsFetcherTask", "parseConfigurationData: audio sharing is enabled in SiteSettings = " + audioSharingEnabled);
                } else if (id.equalsIgnoreCase("messaging.android.sdk.min.version")) {
                    minSdkVersion = propertyObj.getJSONObject("propertyValue").getString("value");
                    Logger.d("SiteSettingsFetcherTask", "onSuccess: minSdkVersion from site-settings: " + minSdkVersion);
                } else if (id.equalsIgnoreCase("messaging.android.sdk.analytics.enabled")) {
                    JSONObject propertyNode = propertyObj.getJSONObject("propertyValue");
                    if (propertyNode.getString("value").equalsIgnoreCase("false")) {
                        analyticsEnabled = false;
                        Logger.d("SiteSettingsFetcherTask", "parseConfigurationData: sdk analytics is disabled in SiteSettings");
                    }
                } else if (id.equalsIgnoreCase("messaging.sdk.event.manager.domain")) {
                    JSONObject propertyNode = propertyObj.getJSONObject("propertyValue");
                    eventManagerDomain = propertyNode.getString("value");
                } else if (id.equalsIgnoreCase("le.site.cobrowse.controllerBotPreferredForSystemMessages")) {
                    JSONObject propertyNode = propertyObj.getJSONObject("propertyValue");
                    String transcendentMsgStr = propertyNode.getString("value");
                    // True exactly when the setting reads false: "FALSE" gives true and "true"
                    // gives false.
                    transcendentMessagesEnabled = transcendentMsgStr.equalsIgnoreCase("false");
                    Logger.d("SiteSettingsFetcherTask", "enableTranscendentMessages: " + transcendentMessagesEnabled);
                } else if (id.equalsIgnoreCase("messaging.file.sharing.blurThumbnails")) {
                    JSONObject propertyNode = propertyObj.getJSONObject("propertyValue");
                    String thumbnailBlurStr = propertyNode.getString("value");
                    if (thumbnailBlurStr.equalsIgnoreCase("true")) {
                        thumbnailBlurEnabled = true;
                        Logger.d("SiteSettingsFetcherTask", "parseConfigurationData: File sharing thumbnail blur is enabled in SiteSettings");
                    }
                } else if (id.equalsIgnoreCase("messaging.consumer.unmasked.conversation.after.closed.minutes")) {
                    JSONObject propertyNode = propertyObj.getJSONObject("propertyValue");
                    // getInt also accepts a numeric string such as "30"; a non-numeric value
                    // throws and abandons the parse.
                    unmaskedConversationPeriodIfClosed =  propertyNode.getInt("value");
                }
            }
            Logger.d("SiteSettingsFetcherTask", "onSuccess: site settings enablePhotoSharing is: " + photoSharingEnabled);
        } catch (JSONException e) {
            Logger.e("SiteSettingsFetcherTask", "parseConfigurationData: error fetching photo sharing enabled from site settings. Use default (true)", e);
            Logger.w("SiteSettingsFetcherTask", "onSuccess: Cannot get photo sharing enable value from site settings. Use default (true)");
            return;
        }
        //all was good, saving parsed values to settings field
        PreferenceStore.getInstance().putBoolean("site_settings_photo_sharing_enabled_preference_key", "appLevelPreferences", photoSharingEnabled);
        PreferenceStore.getInstance().putBoolean("site_settings_voice_sharing_enabled_preference_key", "appLevelPreferences", audioSharingEnabled);
        PreferenceStore.getInstance().putBoolean("site_settings_sdk_analytics_enabled_preference_key", "appLevelPreferences", analyticsEnabled);
        PreferenceStore.getInstance().putBoolean("enable_transcendent_messages_preference_key", "appLevelPreferences", transcendentMessagesEnabled);
        // eventManagerDomain stays null until some response carries that entry, and in that case
        // null is passed to putString.
        PreferenceStore.getInstance().putString("site_settings_event_manager_domain_preference_key", "appLevelPreferences", eventManagerDomain);
        PreferenceStore.getInstance().putBoolean("site_settings_thumbnail_blur_enabled_preference_key", "appLevelPreferences", thumbnailBlurEnabled);
        PreferenceStore.getInstance().putInt(unmaskedConversationPeriodIfClosed, "SITE_SETTING_DATA_MASKING_PREFERENCE_KEY", "appLevelPreferences");
        Infra.instance.getAnalyticsService().f = analyticsEnabled;

        Logger.d("SiteSettingsFetcherTask", "onSuccess: Got photo sharing enable value from site settings: " + photoSharingEnabled);
    }
}
