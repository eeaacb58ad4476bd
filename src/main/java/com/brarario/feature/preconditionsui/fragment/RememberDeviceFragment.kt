/*
 * Lets the user choose whether to remember this device during a multi-factor flow and reports the
 * result back to the hosting MFAActivity. onViewCreated reads the risk token from the arguments
 * and then wires the observers and listeners. The continue button sends one of two view model
 * requests, depending on the radio selection. The view model's state drives a full-screen spinner.
 * Its response either completes the activity's pending precondition with the token or shows a
 * network error dialog.
 */
package com.brarario.feature.preconditionsui.fragment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewbinding.viewBinding
import com.brarario.feature.preconditionsui.AppResources
import com.brarario.feature.preconditionsui.requireMFAActivity
import com.brarario.feature.preconditionsui.activity.MFAActivity
import com.brarario.feature.preconditionsui.databinding.FragmentPreconditionsRememberDeviceBinding
import com.brarario.feature.preconditionsui.network.DeviceRegistrationRepository
import com.brarario.feature.preconditionsui.utils.deviceRegistrationAlertDialog
import com.brarario.feature.preconditionsui.utils.networkErrorDialog
import com.brarario.feature.preconditionsui.viewmodel.RememberDeviceViewModel
import progressindicator.FTDSSpinner
import radiobutton.FTDSRadioButton
import androidx.core.content.ContextCompat
import com.brarario.feature.preconditionsui.R

class RememberDeviceFragment : BaseFragment(AppResources.layout.fragment_preconditions_remember_device) {

    private val binding by viewBinding(FragmentPreconditionsRememberDeviceBinding::bind)

    /**
     * Built lazily, so the view model is first created when setupObservers runs inside
     * onViewCreated.
     */
    private val rememberMeDeviceViewModel: RememberDeviceViewModel by lazy {
        createRememberMeDeviceViewModel(this)
    }

    private var radioButtonChecked = false

    private var riskToken: String? = null

    private fun continueButtonListener() {
        binding.rememberMeDeviceButton.rightButtonOnClickListener = View.OnClickListener { onContinueButtonClick(this, it) }
    }

    private fun createRememberMeDeviceViewModel(): RememberDeviceViewModel {
        // The provider is scoped to requireActivity(), so the fragment must be attached. The
        // factory runs only when no instance is stored for this activity yet.
        return ViewModelProvider(
            requireActivity(),
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Ignores modelClass and always builds a RememberDeviceViewModel with a new
                    // DeviceRegistrationRepository.
                    return RememberDeviceViewModel(
                        DeviceRegistrationRepository(),
                    ) as T
                }
            },
        ).get(RememberDeviceViewModel::class.java)
    }

    private fun rememberDeviceRadioButtonObserver() {
        binding.rememberMeRadioGroup.setOnCheckedChangeListener { group, i ->
            val radioButton = group.findViewById<View>(i) as FTDSRadioButton
            if (radioButton.isChecked) {
                radioButtonChecked = true
            }
        }
    }

    private fun setupObservers(riskToken: String?) {
        // Both observers are tied to the view lifecycle, so callbacks stop once the fragment's
        // view is destroyed.
        rememberMeDeviceViewModel.viewState.observe(viewLifecycleOwner) {
            onRememberMeDeviceStateChanged(this, it)
        }
        rememberMeDeviceViewModel.rememberMeDeviceResponse.observe(viewLifecycleOwner) {
            // Uses the token passed into setupObservers at setup time, not a later value of the
            // riskToken field.
            onRiskResponse(riskToken, this, it)
        }
    }

    private fun onRememberMeDeviceStateChanged(state: RememberDeviceViewModel.RememberMeDeviceState) {
        if (state.loading) {
            // Loading shows a blocking brand-colored spinner with the generic loading text over an
            // overlayCustomWhite background. Any non-loading state dismisses it.
            progressindicator.FTDSSpinner.FullScreen.show(
                binding.root.context,
                progressindicator.FTDSSpinner.FullScreenOptions(
                    progressindicator.FTDSSpinner.Color.BRAND_PRIMARY,
                    requireContext().getString(AppResources.string.loading_generic),
                    android.graphics.drawable.ColorDrawable(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.overlayCustomWhite,
                        ),
                    ),
                ),
            )
        } else {
            FTDSSpinner.FullScreen.dismiss()
        }
    }

    // On success, completes the pending precondition with the risk token and closes the flow
    private fun onRiskResponse(riskToken: String?, response: String?) {
        // Every other case shows the network error dialog: a null response, any text other than
        // "success", or a missing token. For example, "success" with a null token still ends in
        // the error dialog.
        if (response != null && response == "success" && riskToken != null) {
            val activity: MFAActivity = requireMFAActivity()
            // The token is handed to the activity's pending precondition before finish, so
            // whatever awaits that precondition receives the result.
            activity.preconditionBeingHandled.complete(Result.success(riskToken))
            activity.finish()
        } else {
            showDialog(networkErrorDialog)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        AppResources.id.exit_flow -> {
            // Returns true to consume the exit item. Any other item falls through to the
            // superclass.
            showExitConfirmationDialog(deviceRegistrationAlertDialog)
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(AppResources.string.remember_me_device_title)
        setupAppBar(title, false, true)

        // Without arguments or this key the token stays null, which makes every response end in
        // the error dialog.
        riskToken = arguments?.getString("riskToken")
        setupObservers(riskToken)
        rememberDeviceRadioButtonObserver()
        continueButtonListener()
    }

    /**
     * Static wrappers forward to the private members, and the listeners and observers above call
     * into them.
     */
    companion object {
        @JvmStatic
        fun createRememberMeDeviceViewModel(fragment: RememberDeviceFragment): RememberDeviceViewModel =
            fragment.createRememberMeDeviceViewModel()

        @JvmStatic
        fun onContinueButtonClick(fragment: RememberDeviceFragment, view: View?) {
            // Only an explicit Yes posts the remember-me request. No, or no selection at all,
            // posts a device session instead.
            if (fragment.binding.radioButtonRememberMeYes.isChecked) {
                fragment.rememberMeDeviceViewModel.postRememberMeDevice()
            } else {
                fragment.rememberMeDeviceViewModel.postDeviceSession()
            }
        }

        @JvmStatic
        fun onRememberMeDeviceStateChanged(fragment: RememberDeviceFragment, state: RememberDeviceViewModel.RememberMeDeviceState) {
            fragment.onRememberMeDeviceStateChanged(state)
        }

        @JvmStatic
        fun onRiskResponse(riskToken: String?, fragment: RememberDeviceFragment, response: String?): Any {
            fragment.onRiskResponse(riskToken, response)
            // Returns Unit typed as Any, so the value carries no data.
            return Unit
        }
    }
}
