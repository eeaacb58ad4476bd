/*
 * Wraps NavController calls so that navigation errors don't escape. Two variants ignore failures,
 * tryNavigate reports success as a Boolean, and isOnBackStack turns a failed lookup into false.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

fun Fragment.navigateToDestination(@IdRes destination: Int) {
    // The Boolean from tryNavigate is dropped.
    tryNavigate(destination, null)
}

fun Fragment.navigateToDirections(directions: NavDirections) {
    try {
        findNavController().navigate(directions)
    } catch (e: Exception) {
        // navigation failures are ignored
    }
}

fun Fragment.tryNavigate(@IdRes destination: Int, args: Bundle?) : Boolean {
    return try {
        findNavController().navigate(destination, args, null)
        true
    } catch (e: Exception) {
        false
    }
}

/** True when the destination [destinationId] is on this controller's back stack. */
fun NavController.isOnBackStack(@IdRes destinationId: Int): Boolean =
    try {
        // getBackStackEntry throws IllegalArgumentException when no entry matches; other
        // exceptions still propagate.
        getBackStackEntry(destinationId)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
