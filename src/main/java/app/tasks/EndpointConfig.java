package app.tasks;


import app.auth2.PreferenceStore;

import java.util.HashMap;

public final class EndpointConfig {
    public String acCdnDomain;
    public String acCdnVersion;
    public boolean autoMessagesEnabled;
    public final String accountId;
    public String asyncMessagingEntUrl;
    public String eventManagerUrl;
    public boolean fullConnectionFlowRequired;
    public String idpUrl;
    public String leCdnDomain;
    public String leCdnVersion;
    public String loggosUrl;
    public String msgHistUrl;
    public String otelDomainConsumerSdkUrl;
    public String pusherUrl;
    public String swiftUrl;
    public String tokenizerUrl;

    /**
     * Each endpoint is read per account from stored values, and an unset one stays null. The two
     * flags fall back to true and false when unset.
     */
    public EndpointConfig(String str) {
        this.accountId = str;
        this.asyncMessagingEntUrl = PreferenceStore.getString("asyncMessagingEnt", str, null);
        this.tokenizerUrl = PreferenceStore.getString("tokenizer", str, null);
        this.idpUrl = PreferenceStore.getString("idp", str, null);
        this.pusherUrl = PreferenceStore.getString("pusher", str, null);
        this.acCdnDomain = PreferenceStore.getString("acCdnDomain", str, null);
        this.leCdnDomain = PreferenceStore.getString("leCdnDomain", str, null);
        this.loggosUrl = PreferenceStore.getString("loggos", str, null);
        this.swiftUrl = PreferenceStore.getString("swift", str, null);
        this.msgHistUrl = PreferenceStore.getString("msgHist", str, null);
        this.eventManagerUrl = PreferenceStore.getString("eventManager", str, null);
        this.otelDomainConsumerSdkUrl = PreferenceStore.getString("otelDomainConsumerSdk", str, null);
        this.acCdnVersion = PreferenceStore.getString("ac_cdn_version_key", str, null);
        this.leCdnVersion = PreferenceStore.getString("le_cdn_version_key", str, null);
        // The instance is fetched and discarded; the read itself goes through the static
        // getBoolean.
        PreferenceStore.getInstance().getClass();
        this.fullConnectionFlowRequired = PreferenceStore.getBoolean("full_connection_flow_required_key", str, true);
        PreferenceStore.getInstance().getClass();
        this.autoMessagesEnabled = PreferenceStore.getBoolean("auto_messages_enabled_key", str, false);
    }

    /**
     * Only these eight URLs are required. swift, eventManager, otel and both CDN versions may
     * still be null.
     */
    public final boolean hasRequiredEndpoints() {
        return (this.asyncMessagingEntUrl == null || this.tokenizerUrl == null || this.idpUrl == null || this.pusherUrl == null || this.acCdnDomain == null || this.leCdnDomain == null || this.loggosUrl == null || this.msgHistUrl == null) ? false : true;
    }

    /**
     * str is both the map key and the stored key, and str2 is the previous value. The new value is
     * stored before any field changes, even for keys with no case below. Returns true only when
     * str2 is non-null and differs: previous "x" and new "y" gives true, previous null gives
     * false. A key absent from the map writes nothing.
     */
    public final boolean applyEndpointUpdate(String str, String str2, HashMap map) {
        boolean changed = false;
        String str3 = (String) map.get(str);
        if (str3 != null) {
            PreferenceStore.getInstance().getClass();
            PreferenceStore.putString(str, this.accountId, str3);
            if (str2 != null && !str3.equals(str2)) {
                changed = true;
            }
            switch (str) {
                case "tokenizer":
                    this.tokenizerUrl = str3;
                    break;
                case "eventManager":
                    this.eventManagerUrl = str3;
                    break;
                case "pusher":
                    this.pusherUrl = str3;
                    break;
                case "idp":
                    this.idpUrl = str3;
                    break;
                case "msgHist":
                    this.msgHistUrl = str3;
                    break;
                case "swift":
                    this.swiftUrl = str3;
                    break;
                case "leCdnDomain":
                    this.leCdnDomain = str3;
                    break;
                case "acCdnDomain":
                    this.acCdnDomain = str3;
                    break;
                case "asyncMessagingEnt":
                    this.asyncMessagingEntUrl = str3;
                    break;
                case "loggos":
                    this.loggosUrl = str3;
                    break;
                case "otelDomainConsumerSdk":
                    this.otelDomainConsumerSdkUrl = str3;
                    break;
                default:
                    break;
            }
            return changed;
        }
        return false;
    }
}
