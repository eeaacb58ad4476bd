/*
 * Produces CreationExtras for a ViewModel lookup: it uses the caller's producer when one is given
 * and returns non-null, and otherwise falls back to the host activity's default extras.
 */
package com.brarario.feature.dashboard.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSource(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras { override operator fun invoke(): CreationExtras { val extras: CreationExtras? = extrasProducer?.invoke();  if (extras != null) { return extras } else { return fragment.requireActivity().defaultViewModelCreationExtras } } }
