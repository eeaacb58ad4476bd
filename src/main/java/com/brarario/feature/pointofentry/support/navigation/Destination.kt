/*
 * Describes where the support screen should open and how it animates, as a closed set of
 * destinations. Each subclass carries four animation values and a nav-icon flag, which
 * SupportNavigator copies into launch extras.
 */
package com.brarario.feature.pointofentry.support.navigation

/**
 * The base constructor only receives what subclasses pass in, and each subclass overrides all five
 * properties, so the defaults live in the subclasses.
 */
sealed class Destination(
    open val enterAnimation: Int,
    open val exitAnimation: Int,
    open val popEnterAnimation: Int,
    open val popExitAnimation: Int,
    open val alwaysShowNavIcon: Boolean,
) {
    /**
     * Main alone carries olbBaseUrl, and -1 is its default for every animation.
     */
    data class Main(
        val olbBaseUrl: String = "",
        override val enterAnimation: Int = -1,
        override val exitAnimation: Int = -1,
        override val popEnterAnimation: Int = -1,
        override val popExitAnimation: Int = -1,
        override val alwaysShowNavIcon: Boolean = false,
    ) : Destination(
        enterAnimation = enterAnimation,
        exitAnimation = exitAnimation,
        popEnterAnimation = popEnterAnimation,
        popExitAnimation = popExitAnimation,
        alwaysShowNavIcon = alwaysShowNavIcon,
    )

    data class ScheduleAppointment(
        override val enterAnimation: Int = -1,
        override val exitAnimation: Int = -1,
        override val popEnterAnimation: Int = -1,
        override val popExitAnimation: Int = -1,
        override val alwaysShowNavIcon: Boolean = false,
    ) : Destination(
        enterAnimation = enterAnimation,
        exitAnimation = exitAnimation,
        popEnterAnimation = popEnterAnimation,
        popExitAnimation = popExitAnimation,
        alwaysShowNavIcon = alwaysShowNavIcon,
    )
}
