/*
 * Returns the fragment's arguments Bundle for reading navigation arguments, and throws
 * IllegalStateException naming the fragment when none were set.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import android.os.Bundle
import androidx.fragment.app.Fragment

private class NavArgsFunction(
    private val fragment: Fragment
) : Function0<Bundle> {
    override operator fun invoke(): Bundle {
        val result = fragment.arguments
        if (result != null) {
            return result
        } else throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
