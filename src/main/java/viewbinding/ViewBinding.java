package viewbinding;

/**
 * The type that the app's generated binding classes implement: a view binding whose root view is
 * {@link #getRoot()}. It is the library's {@link androidx.viewbinding.ViewBinding}, so bindings work
 * with every helper that takes one.
 */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
