/*
 * Supplies CreationExtras for activity-scoped view models. It returns the given producer's extras
 * when one is set, and otherwise the host activity's default extras.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
