package app.requests;

import okhttp3.Request;

/**
 * Interface for any type capable of converting themselves into a valid {@link Request} object
 */
public interface RequestConvertible {
    /**
     * Builds the OkHttp Request that this object describes.
     */
    Request toRequest();
}
