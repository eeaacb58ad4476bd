/*
 * Returns the fragment's arguments Bundle. It throws IllegalStateException naming the fragment
 * when no arguments were set.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
