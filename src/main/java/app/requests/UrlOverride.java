package app.requests;

/**
 * Interface for any type allowing for a full url override on a request
 */
public interface UrlOverride {
    String getOverridingUrl();
    /**
     * Tells whether the value from getOverridingUrl is already a fully qualified URL.
     */
    boolean getOverrideUrlIsFullyQualified();
}
