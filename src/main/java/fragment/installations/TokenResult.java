package fragment.installations;

/**
 * Abstract token value with its creation and expiration timestamps.
 */
public abstract class TokenResult {
    public abstract String getToken();

    public abstract long getTokenCreationTimestamp();

    public abstract long getTokenExpirationTimestamp();
}
