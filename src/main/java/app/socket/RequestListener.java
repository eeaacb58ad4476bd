package app.socket;

/**
 * Listener that receives the result of a request.
 */
public interface RequestListener<T> {
    /**
     * Called once per successfully parsed response, possibly several times before the request is
     * complete.
     */
    void onSuccess(T result);

    /**
     * Called when parsing throws or returns null.
     */
    void onFailure();
}
