/*
 * Interface for a request body exposing its content, content type and repeatability flag.
 */
package app.body;

public interface HttpRequestBody {
    Object get();

    String getContentType();

    boolean isRepeatable();
}
