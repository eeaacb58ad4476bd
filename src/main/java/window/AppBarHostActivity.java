package window;

import appbar.FTDSAppBarHost;

/**
 * The host activity of the app bar, under the name that the activity and some fragments use; it
 * is the same host as {@link FTDSAppBarHost}.
 */
public interface AppBarHostActivity extends FTDSAppBarHost {
}
