package bottomnavigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * An activity that hosts the app's bottom navigation bar, which its screens show or hide.
 */
public interface FTDSBottomNavigationHost {

    BottomNavigationView getBottomNavigationView();

    /** The same bar as {@link #getBottomNavigationView()}. */
    default BottomNavigationView getBottomNavigation() {
        return getBottomNavigationView();
    }
}
