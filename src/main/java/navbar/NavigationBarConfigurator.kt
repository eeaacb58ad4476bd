package navbar

import bottomnavigation.FTDSBottomNavigationHost

/**
 * Shows the bottom bar items a configuration asks for. A configuration is a bit mask over the
 * menu's items, the first item in the highest of the menu's bits: with the five items (accounts,
 * move money, deposit, documents, goals) 26 = 11010 shows accounts, move money and documents (the
 * dashboard's LOAN_ONLY), 30 = 11110 all but goals; 0 hides them all.
 */
object NavigationBarConfigurator {
    fun configure(
        host: FTDSBottomNavigationHost,
        configuration: Int,
    ) {
        val menu = host.getBottomNavigationView().menu
        val size = menu.size()
        for (index in 0 until size) {
            menu.getItem(index).isVisible = configuration and (1 shl (size - 1 - index)) != 0
        }
    }
}
