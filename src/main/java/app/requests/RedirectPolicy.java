/*
 * Lets a request type say whether redirects should be followed.
 */
package app.requests;

public interface RedirectPolicy {
    boolean getShouldFollowRedirects();
}
