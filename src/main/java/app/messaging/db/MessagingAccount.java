package app.messaging.db;

import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.managers.ConsumerManager;

import app.tasks.EndpointConfig;

/**
 * One brand's messaging account: how the consumer signs in, the service domains found for the brand
 * (endpointConfig, kept in preferences) and the consumer's token once signed in.
 */
public final class MessagingAccount {
    public final String brandId;
    public LPAuthenticationParams authParams;
    public ConsumerManager consumerManager;
    public final EndpointConfig endpointConfig;
    private String token;
    private String consumerId;

    public MessagingAccount(String brandId, LPAuthenticationParams authParams, ConsumerManager consumerManager) {
        this.brandId = brandId;
        this.authParams = authParams;
        this.consumerManager = consumerManager;
        this.endpointConfig = new EndpointConfig(brandId);
    }

    /** The domain of a service of the brand ("asyncMessagingEnt", "idp", "swift", ...), or null. */
    public String getServiceUrl(String service) {
        EndpointConfig config = endpointConfig;
        switch (service) {
            case "asyncMessagingEnt":
                return config.asyncMessagingEntUrl;
            case "idp":
                return config.idpUrl;
            case "pusher":
                return config.pusherUrl;
            case "swift":
                return config.swiftUrl;
            case "acCdnDomain":
                return config.acCdnDomain;
            case "leCdnDomain":
                return config.leCdnDomain;
            case "msgHist":
                return config.msgHistUrl;
            case "loggos":
                return config.loggosUrl;
            case "tokenizer":
                return config.tokenizerUrl;
            case "eventManager":
                return config.eventManagerUrl;
            case "otelDomainConsumerSdk":
                return config.otelDomainConsumerSdkUrl;
            default:
                return null;
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }
}
