package navbar

import android.view.View
import bottomnavigation.FTDSBottomNavigationHost

/** Hides the host's bottom navigation bar. */
fun FTDSBottomNavigationHost.hideFTDSNavBar() {
    getBottomNavigationView().visibility = View.GONE
}

/** Shows the host's bottom navigation bar. */
fun FTDSBottomNavigationHost.showFTDSNavBar() {
    getBottomNavigationView().visibility = View.VISIBLE
}
