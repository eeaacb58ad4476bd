/*
 * Callback interface whose single method receives a ResolvedTask.
 */
package tasks3;

public interface CompletionListener<TResult> {
    void onComplete(final ResolvedTask task);
}
