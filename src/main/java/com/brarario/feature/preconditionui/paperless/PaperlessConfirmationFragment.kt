/*
 * Confirmation screen for the paperless precondition, which sets the app bar title and wires two
 * buttons that finish the hosting activity. "Got it" completes the pending precondition with
 * success and then finishes with false. The enrollments button finishes with true and leaves the
 * precondition uncompleted. Each time the fragment starts, any full-screen spinner is dismissed.
 */
package com.brarario.feature.preconditionui.paperless

import android.os.Bundle
import android.view.View
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.preconditionui.requirePaperlessActivity
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentPaperlessConfirmationBinding
import progressindicator.FTDSSpinner
import viewbinding.viewBinding

internal class PaperlessConfirmationFragment : BaseFragment(R.layout.fragment_paperless_confirmation) {
    private val binding by viewBinding(FragmentPaperlessConfirmationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(getString(R.string.precondition_paperless_confirmation_title), false, false, null)

        binding.apply {
            paperlessConfirmationGotItButton.setOnClickListener {
                with(requirePaperlessActivity()) {
                    // The precondition is completed before the activity finishes, so the success
                    // result is set while the activity still exists.
                    preconditionBeingHandled.complete(Result.success(Unit))
                    finishWithResult(false)
                }
            }
            paperlessConfirmationGoToEnrollmentsButton.setOnClickListener {
                // No result is set on preconditionBeingHandled here; the true flag is the only
                // signal given.
                requirePaperlessActivity().finishWithResult(true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Dismiss any full-screen spinner still showing
        FTDSSpinner.FullScreen.dismiss()
    }
}
