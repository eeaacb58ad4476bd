/*
 * Shows the new-user carousel each time the fragment resumes and dismisses its full-screen view on
 * pause. The carousel gets two callbacks: onAllStackPop, which leaves the flow, and one that
 * navigates to terms and conditions and then dismisses the carousel. When the view model reports a
 * minor owner on resume, a dialog is shown too, and closing it runs the same exit path.
 */
package com.brarario.feature.zelle.fragments

import androidx.lifecycle.lifecycleScope
import android.content.Context
import viewbinding.viewBinding
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.components.CarouselComponent
import com.brarario.feature.zelle.databinding.FragmentNewUserCarouselBinding
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.viewmodel.NewUserCarouselViewModel
import app.torrevio.TorreVio

class NewUserCarouselFragment : BaseFragment(R.layout.fragment_new_user_carousel) {

    private val binding by viewBinding(FragmentNewUserCarouselBinding::bind)

    /**
     * Built lazily on first access (the check in onResume), and a null global state is passed
     * through unchanged.
     */
    private val newUserViewModel: NewUserCarouselViewModel by lazy {
        NewUserCarouselViewModel(
            globalStateViewModel?.zelleGlobalState,
            ZelleFeatureFlagProvider(lifecycleScope)
        )
    }

    override fun onPause() {
        // Dismissed before super.onPause, and onResume shows the carousel again, so each pause and
        // resume pair hides it and then brings it back.
        CarouselComponent.dismissFullScreen()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.root.run {
            context.let { ctx: Context ->
                CarouselComponent.showCarousel(
                    ctx,
                    this@NewUserCarouselFragment::onAllStackPop,
                    {
                        this@NewUserCarouselFragment
                            .navigateToDestination(
                                R.id.action_mmz_NewUserCarouselFragment_to_mmzTermsAndConditionsFragment
                            )
                        CarouselComponent.dismissFullScreen()
                    }
                )
            }
        }

        // The tag lookup keeps a second dialog from stacking when the fragment resumes while the
        // first is still attached to childFragmentManager.
        if (newUserViewModel.showMinorOwnerDialog &&
            childFragmentManager.findFragmentByTag("minor-owner-error") == null
        ) {
            TorreVio.Builder(requireContext()).apply {
                title = getString(R.string.minor_owner_banner_title)
                setMessage(R.string.minor_owner_dialog_message)
                // The button handler does nothing; leaving the flow happens in dismissListener.
                addButtonText(getString(R.string.alert_positive_button)) { _, _ -> }
                dismissListener = { onAllStackPop() }
            }.build().show(childFragmentManager, "minor-owner-error")
        }
    }


    private fun onAllStackPop() {
        // If an entry fragment is recorded, the whole flow is left; otherwise it falls back to
        // plain back navigation.
        if (zelleStateViewModel.entryFragmentId != null) {
            navigateToDestination(R.id.action_mmzLeaveZelle)
        } else {
            onBackNav()
        }
    }

}
