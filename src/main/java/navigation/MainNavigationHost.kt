package navigation

import android.os.Bundle
import bottomnavigation.FTDSBottomNavigationHost
import contract.CardlessAtmNavigator

/**
 * The screens that any feature can open through the signed-in app's main activity: locations,
 * support (optionally with arguments), cardless ATM and the home tab; plus its bottom bar.
 */
interface MainNavigationHost : FTDSBottomNavigationHost, CardlessAtmNavigator {
    fun navigateToLocationServices()

    fun navigateToSupport()

    fun navigateToSupportWithArgs(bundle: Bundle?)

    fun selectHomeTab()
}
