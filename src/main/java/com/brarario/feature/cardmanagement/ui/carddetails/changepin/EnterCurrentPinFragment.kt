/*
 * Collects the card's current PIN as the first step of a change-PIN flow and passes it on to the
 * next screen. The input goes to a ChangePinViewModel scoped to the cm_change_pin_flow navigation
 * graph, so later screens in that graph share the same instance and the PIN stored in it. The
 * fragment observes three streams from that view model: a field error shown under the input, a
 * one-shot submit event that stores the returned old PIN and navigates forward, and a one-shot
 * error event that opens an attention dialog. Closing either leaves the whole card management flow
 * or goes back one step, depending on a flag in the landing view model.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.changepin

import alert.FTDSAlertView
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.FragmentEnterCurrentPinBinding
import com.brarario.feature.cardmanagement.network.changepin.ChangePinApiRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.viewModel.ChangePinViewModel
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.BaseFragment
import com.brarario.feature.cardmanagement.ui.landing.CMLandingViewModel
import com.brarario.feature.cardmanagement.utils.createSpannablePhoneNumberInText
import com.brarario.feature.cardmanagement.utils.handlePasswordVisibility
import com.brarario.feature.cardmanagement.utils.events.ShowDialogEvent
import textinput.FTDSTextInputLayout
import window.AppBarHostActivity

class EnterCurrentPinFragment : BaseFragment(R.layout.fragment_enter_current_pin) {

    // Shared with the card management fragment two levels up
    private val cmLandingViewModel: CMLandingViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Assigned in onCreateView, so reading it any earlier throws.
     */
    private lateinit var binding: FragmentEnterCurrentPinBinding

    private var alert: FTDSAlertView? = null
    /**
     * The factory runs only when the graph's ViewModelStore has no ChangePinViewModel yet, and
     * each new instance gets its own repository.
     */
    private val viewModel: ChangePinViewModel by navGraphViewModels(R.id.cm_change_pin_flow) {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ChangePinViewModel(ChangePinApiRepositoryImpl()) as T
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnterCurrentPinBinding.inflate(inflater, container, false)
        // Without this opt-in, the fragment never receives onCreateOptionsMenu or
        // onPrepareOptionsMenu.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDestroy() {
        // The view model is shared across the flow's graph, so this clear also affects the state
        // that the other screens of the flow see.
        viewModel.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The safe call means nothing happens when the menu has no close item.
        menu.findItem(R.id.action_close)?.isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        setObserver()
    }

    /**
     * Does nothing if the host is not an AppBarHostActivity or has no app bar. Its navigation
     * button is wired to closeFragment, the same path the cancel button uses.
     */
    override fun updateAppBar() {
        (activity as? AppBarHostActivity)?.let { appBarHostActivity ->
            appBarHostActivity.appBar?.let { appBar ->
                appBar.setExpanded(false)
                appBar.type = FTDSCollapsingAppBar.Type.STANDARD
                appBar.toolbar?.setNavigationIcon(2131231009)
                appBar.toolbar?.setNavigationOnClickListener { closeFragment() }
                appBar.centerIcon = null
                appBar.centerIconContentDescription = ""
                appBar.elevation = 0f
                appBar.title = ""
                appBar.subtitle = ""
            }
        }
    }

    private fun closeFragment() {
        // When the user arrived through the feature link, navigation goes through the
        // grandparent's controller to exit the whole card management flow. If that grandparent is
        // null, nothing happens. Otherwise back() from BaseFragment pops just this screen.
        if (cmLandingViewModel.isFromFeatureLinkChangePin) parentFragment?.parentFragment?.let { it.findNavController().navigate(R.id.cm_close_cm_flow) }
        else back()
    }

    private fun setupLayout() {
        updateAppBar()
        binding.helperText.createSpannablePhoneNumberInText(requireContext(), getString(R.string.clickable_phone_number))
        binding.textInputEditTextCurrentPin.addTextChangedListener(object : TextWatcher {
            // Runs before every edit, so each keystroke drops the stored PIN, clears view-model
            // state and dismisses any alert, and errors from an earlier attempt don't linger.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                viewModel.clearCurrentPin()
                viewModel.clear()
                alert?.dismiss()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        // The text is read at tap time. Clearing first ensures a PIN from an earlier attempt
        // cannot survive a new request.
        binding.nextBtn.setOnClickListener {
            viewModel.clearCurrentPin()
            viewModel.clear()
            viewModel.submitActionChangeCurrentPinRequested(binding.textInputEditTextCurrentPin.text.toString())
        }
        binding.cancelBtn.setOnClickListener {
            viewModel.clearCurrentPin()
            viewModel.clear()
            alert?.dismiss()
            closeFragment()
        }
        binding.textInputLayoutCurrentPin.endIconOnClickListener = View.OnClickListener {
            // The clicked view is the end icon, and the layout is looked up two parents above it.
            // A failed cast passes null to handlePasswordVisibility.
            val textInputLayout = it.parent.parent as? FTDSTextInputLayout
            textInputLayout.handlePasswordVisibility(requireContext())
        }
    }

    private fun setObserver() {
        // Every emission switches the field to ERROR feedback, and a null resource id leaves the
        // feedback text empty.
        viewModel.currentPinNumberFieldErrorResId.observe(viewLifecycleOwner) { errorResId ->
            binding.textInputLayoutCurrentPin.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
            binding.textInputLayoutCurrentPin.feedbackText = errorResId?.let { getString(it) } ?: ""
        }
        viewModel.submitAction.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                alert?.dismiss()
                // The old PIN is saved in the shared view model before navigating, so the next
                // screen in the graph can read it.
                it.oldAtmPin?.let {
                    viewModel.addCurrentPin(it)
                }
                findNavController().navigate(R.id.cmAction_currentPinFragment_to_changePinFragment)
            }
        }
        viewModel.errorState.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                // Re-enables the next button so the user can retry after dismissing the
                // not-allowed dialog.
                binding.nextBtn.isEnabled = true
                val dialogData = ShowDialogEvent(
                    R.string.attention, R.string.change_pin_not_allowed_to_preform, R.string.ok,
                    false
                )
                showDialog(dialogData)
            }
        }
    }
}
