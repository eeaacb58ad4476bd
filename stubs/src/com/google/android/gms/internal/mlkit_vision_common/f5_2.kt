// Stand-in for a library helper class that reaches this code under an obfuscated name. It gathers small
// helpers of the view-binding, navigation and colour APIs; each member hands on to the served library.
package com.google.android.gms.internal.mlkit_vision_common

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.viewbinding.ViewBindings

object f5_2 {
    /** A child view of [rootView] with the given id, or null (ViewBindings.findChildViewById). */
    @JvmStatic
    @JvmName("lView")
    fun l(@IdRes id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    /** The same lookup typed by the caller, as Java view-binding classes call it (f5_2.l). */
    @JvmStatic
    @JvmName("l")
    fun <T : View> lTyped(@IdRes id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    /** A colour resource as a Compose colour. */
    @JvmStatic
    @JvmName("n")
    fun n(context: Context, @ColorRes id: Int): Color = Color(ContextCompat.getColor(context, id))

    /** True when the destination is on the back stack of [navController]. */
    @JvmStatic
    fun t(navController: NavController, @IdRes destinationId: Int): Boolean =
        try {
            navController.getBackStackEntry(destinationId)
            true
        } catch (e: IllegalArgumentException) {
            false
        }

    /** Navigates by action or destination id. */
    @JvmStatic
    fun E(navController: NavController, @IdRes resId: Int) {
        navController.navigate(resId)
    }

    /** Navigates by generated directions. */
    @JvmStatic
    fun F(navController: NavController, directions: NavDirections) {
        navController.navigate(directions)
    }
}
