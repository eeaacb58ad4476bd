/*
 * Mutable pair of an app-start builder and a parent state, both null until set.
 */
package analytics.appstart;

public final class AppStartState {

    public AppStartBuilder builder = null;

    public ParentState parentState = null;
}
