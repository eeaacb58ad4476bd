/*
 * Feeds the view model's featureFlags flow into a SystemBannerCollector for the same fragment.
 * Collection pauses below the view lifecycle's STARTED state and resumes when it returns. The
 * scope argument is unused.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the system broadcast while the view lifecycle is at least started.
 */
internal class ObserveSystemBanners(
    private val fragment: LoginFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        viewModel.featureFlags
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .collect(SystemBannerCollector(fragment))
    }
}
