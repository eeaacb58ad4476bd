/*
 * Carries a Destination into SupportActivity through intent extras and reads it back there. launch
 * starts the activity with the bundle from navArgs, and the internal getters read the same keys
 * from the started activity's intent, so writer and readers must share these constants.
 */
package com.brarario.feature.pointofentry.support.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brarario.feature.pointofentry.support.activity.SupportActivity

object SupportNavigator {
    internal const val INITIAL_NAVIGATION = "initialNavigation"
    internal const val OLB_BASE_URL = "olbBaseUrl"
    internal const val ENTER_ANIMATION = "enterAnimation"
    internal const val EXIT_ANIMATION = "exitAnimation"
    internal const val POP_ENTER_ANIMATION = "popEnterAnimation"
    internal const val POP_EXIT_ANIMATION = "popExitAnimation"
    internal const val ALWAYS_SHOW_NAV_ICON = "alwaysShowNavIcon"

    /**
     * These names must match the strings navArgs writes, since getInitialNavigationState resolves
     * them with valueOf.
     */
    internal enum class InitialNavigationState {
        MAIN,
        SCHEDULE_APPOINTMENT,
    }

    fun launch(activity: Activity, destination: Destination) {
        val intent = Intent(activity, SupportActivity::class.java)
        intent.putExtras(navArgs(destination))
        activity.startActivity(intent)
    }

    /**
     * Every destination gets the five shared extras, and the when adds the subtype-specific ones.
     */
    fun navArgs(destination: Destination): Bundle = Bundle().apply {
        putInt(ENTER_ANIMATION, destination.enterAnimation)
        putInt(EXIT_ANIMATION, destination.exitAnimation)
        putInt(POP_ENTER_ANIMATION, destination.popEnterAnimation)
        putInt(POP_EXIT_ANIMATION, destination.popExitAnimation)
        putBoolean(ALWAYS_SHOW_NAV_ICON, destination.alwaysShowNavIcon)

        // A Destination subclass without a branch here would leave INITIAL_NAVIGATION unset, and
        // reading the state back would then fail.
        when (destination) {
            is Destination.Main -> {
                putString(OLB_BASE_URL, destination.olbBaseUrl)
                putString(INITIAL_NAVIGATION, "MAIN")
            }

            is Destination.ScheduleAppointment ->
                putString(INITIAL_NAVIGATION, "SCHEDULE_APPOINTMENT")
        }
    }

    /**
     * An absent extra or an unknown name has no matching constant, so valueOf throws
     * IllegalArgumentException.
     */
    internal fun getInitialNavigationState(activity: Activity): InitialNavigationState {
        val initialNavigation = activity.intent.extras?.getString(INITIAL_NAVIGATION).orEmpty()
        return InitialNavigationState.valueOf(initialNavigation)
    }

    /**
     * Null when the intent has no extras, and the empty string when the key is missing.
     */
    internal fun getOlbBaseUrl(activity: Activity): String? = activity.intent.extras?.getString(OLB_BASE_URL, "")

    /**
     * A missing bundle or key gives -1, as in the Destination defaults.
     */
    internal fun getEnterAnimation(activity: Activity): Int =
        activity.intent.extras?.getInt(ENTER_ANIMATION, -1) ?: -1

    internal fun getExitAnimation(activity: Activity): Int = activity.intent.extras?.getInt(EXIT_ANIMATION, -1) ?: -1

    internal fun getPopEnterAnimation(activity: Activity): Int =
        activity.intent.extras?.getInt(POP_ENTER_ANIMATION, -1) ?: -1

    internal fun getPopExitAnimation(activity: Activity): Int =
        activity.intent.extras?.getInt(POP_EXIT_ANIMATION, -1) ?: -1

    internal fun alwaysShowNavIcon(activity: Activity): Boolean =
        activity.intent.extras?.getBoolean(ALWAYS_SHOW_NAV_ICON) ?: false
}
