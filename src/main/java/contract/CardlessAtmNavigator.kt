package contract

/** Opens the cardless ATM flow (the main activity implements it). */
interface CardlessAtmNavigator {
    fun navigateToCardlessAtm()
}
