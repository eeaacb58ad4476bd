package appbar;

/**
 * An activity that hosts the app's collapsing app bar, which its fragments set up for themselves.
 */
public interface FTDSAppBarHost {

    FTDSCollapsingAppBar getAppBar();

    /** Puts the app bar back to the host's own title, icons and menu. */
    void setDefaultAppBarOptions();
}
