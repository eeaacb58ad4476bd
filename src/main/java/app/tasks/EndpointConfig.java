/*
 * Holds one account's service endpoint URLs and connection flags, loaded from PreferenceStore
 * under per-account keys when constructed. hasRequiredEndpoints reports whether the eight core
 * URLs are present, and applyEndpointUpdate takes a map of fresh URLs one service at a time,
 * storing each value and refreshing the matching field. Fields stay in step with the store only
 * through these paths; writing a public field directly does not store it.
 */
package app.tasks;


import app.auth2.PreferenceStore;

import java.util.HashMap;

public final class EndpointConfig {
    public String acCdnDomain;
    public String acCdnVersion;
    public boolean autoMessagesEnabled;
    /**
     * The only final field; every read and write in this class is scoped to it.
     */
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

    public EndpointConfig(String accountId) {
        this.accountId = accountId;
        // Each key here matches the service name applyEndpointUpdate switches on, so an update is
        // stored under the key the constructor reads back. An absent key leaves the field null.
        this.asyncMessagingEntUrl = PreferenceStore.getString("asyncMessagingEnt", accountId, null);
        this.tokenizerUrl = PreferenceStore.getString("tokenizer", accountId, null);
        this.idpUrl = PreferenceStore.getString("idp", accountId, null);
        this.pusherUrl = PreferenceStore.getString("pusher", accountId, null);
        this.acCdnDomain = PreferenceStore.getString("acCdnDomain", accountId, null);
        this.leCdnDomain = PreferenceStore.getString("leCdnDomain", accountId, null);
        this.loggosUrl = PreferenceStore.getString("loggos", accountId, null);
        this.swiftUrl = PreferenceStore.getString("swift", accountId, null);
        this.msgHistUrl = PreferenceStore.getString("msgHist", accountId, null);
        this.eventManagerUrl = PreferenceStore.getString("eventManager", accountId, null);
        this.otelDomainConsumerSdkUrl = PreferenceStore.getString("otelDomainConsumerSdk", accountId, null);
        // The two CDN version keys have no case in applyEndpointUpdate, so that method never
        // refreshes these fields.
        this.acCdnVersion = PreferenceStore.getString("ac_cdn_version_key", accountId, null);
        this.leCdnVersion = PreferenceStore.getString("le_cdn_version_key", accountId, null);
        PreferenceStore.getInstance().getClass();
        // Defaults to true when nothing is stored, while autoMessagesEnabled below defaults to
        // false.
        this.fullConnectionFlowRequired = PreferenceStore.getBoolean("full_connection_flow_required_key", accountId, true);
        PreferenceStore.getInstance().getClass();
        this.autoMessagesEnabled = PreferenceStore.getBoolean("auto_messages_enabled_key", accountId, false);
    }

    /**
     * Only eight URLs are required; swiftUrl, eventManagerUrl, otelDomainConsumerSdkUrl and both
     * CDN versions may be null. For example, a config missing only swiftUrl returns true, while
     * one missing only loggosUrl returns false.
     */
    public final boolean hasRequiredEndpoints() {
        return (this.asyncMessagingEntUrl == null || this.tokenizerUrl == null || this.idpUrl == null || this.pusherUrl == null || this.acCdnDomain == null || this.leCdnDomain == null || this.loggosUrl == null || this.msgHistUrl == null) ? false : true;
    }

    /**
     * service is both the map key and the stored key, and previousUrl is the previous value. The new value is
     * stored before any field changes, even for keys with no case below. Returns true only when
     * previousUrl is non-null and differs: previous "x" and new "y" gives true, previous null gives
     * false. A key absent from the map writes nothing.
     */
    public final boolean applyEndpointUpdate(String service, String previousUrl, HashMap map) {
        boolean changed = false;
        String newUrl = (String) map.get(service);
        if (newUrl != null) {
            PreferenceStore.getInstance().getClass();
            PreferenceStore.putString(service, this.accountId, newUrl);
            // Compared before the switch, so the result depends only on the map value and
            // previousUrl, not on the field's current value.
            if (previousUrl != null && !newUrl.equals(previousUrl)) {
                changed = true;
            }
            switch (service) {
                case "tokenizer":
                    this.tokenizerUrl = newUrl;
                    break;
                case "eventManager":
                    this.eventManagerUrl = newUrl;
                    break;
                case "pusher":
                    this.pusherUrl = newUrl;
                    break;
                case "idp":
                    this.idpUrl = newUrl;
                    break;
                case "msgHist":
                    this.msgHistUrl = newUrl;
                    break;
                case "swift":
                    this.swiftUrl = newUrl;
                    break;
                case "leCdnDomain":
                    this.leCdnDomain = newUrl;
                    break;
                case "acCdnDomain":
                    this.acCdnDomain = newUrl;
                    break;
                case "asyncMessagingEnt":
                    this.asyncMessagingEntUrl = newUrl;
                    break;
                case "loggos":
                    this.loggosUrl = newUrl;
                    break;
                case "otelDomainConsumerSdk":
                    this.otelDomainConsumerSdkUrl = newUrl;
                    break;
                default:
                    break;
            }
            return changed;
        }
        return false;
    }
}
