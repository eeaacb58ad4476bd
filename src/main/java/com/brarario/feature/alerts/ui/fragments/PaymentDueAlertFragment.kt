/*
 * Loads payment-due alert data for the account list passed in the fragment arguments and shows it
 * in two lists: eligible accounts as radio rows and contact methods as checkboxes. Ticking or
 * unticking a checkbox writes the change straight into the view model. Tapping save runs
 * validation first and sends the selection only when the error state is false. Several outcomes
 * lead to the confirmation screen: an empty or missing subscription list, a load failure, a save
 * error flagged true, or any save response.
 */
package com.brarario.feature.alerts.ui.fragments

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import checkbox.FTDSCheckBox
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.AccountGroupName
import com.brarario.feature.alerts.network.model.AlertContactType
import com.brarario.feature.alerts.ui.adapters.CheckBoxWithFooterAdapter
import com.brarario.feature.alerts.viewmodel.PaymentDueAlertViewModel
import com.brarario.feature.common.adapters.CheckBoxDataItem
import com.brarario.feature.common.adapters.RadioListItemAdapter
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentSetupPaymentDueAlertBinding
import progressindicator.FTDSSpinner

/**
 * Payment Due Alert Fragment that shows the eligible accounts and their contact methods.
 * Fetches the alert information and saves the selected contact methods when the save button is clicked.
 */
class PaymentDueAlertFragment : BaseFragment(R.layout.fragment_setup_payment_due_alert) {

    private val binding by viewBinding(FragmentSetupPaymentDueAlertBinding::bind)

    /**
     * The view model is built directly with a new repository instead of through a
     * ViewModelProvider, so it lasts only as long as this fragment instance.
     */
    private val viewModel: PaymentDueAlertViewModel by lazy {
        PaymentDueAlertViewModel(AlertsRepositoryImp())
    }

    private fun setUpAppBar() {
        setupAppBar(getString(R.string.setup_alerts_title), false, false)
    }

    private fun setUpEligibleAccountList() {
        // Each emission replaces the adapter and layout manager instead of updating the existing
        // adapter.
        viewModel.accountIds.observe(viewLifecycleOwner) { accounts ->
            binding.eligibleAccountList.adapter = RadioListItemAdapter(accounts)
            binding.eligibleAccountList.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun setUpContactMethodList() {
        // The checkbox tag string goes through valueOf, so it must match an AlertContactType
        // constant name exactly, or an IllegalArgumentException is thrown.
        val adapter = CheckBoxWithFooterAdapter(this.requireContext(),
            requiredItemFormatStringResId = R.string.alert_subscribed_contact_required_text,
            toolTipListener = null, checkStateChangedListener = { sender, state ->
                viewModel.updateContactMethod(AlertContactType.valueOf(sender.tag.toString()), state == FTDSCheckBox.State.CHECKED)
            })
        viewModel.contactList.observe(viewLifecycleOwner) { contacts ->
            val checkBoxDataItems = contacts?.map {
                // A null type gives an empty tag and title. The subtitle shows the SMS number for
                // SMS_CONTACT and the email address for any other type. A checkbox can be edited
                // only when required is exactly false, so a null value locks it.
                CheckBoxDataItem(
                    1,
                    it.type ?: "",
                    title = it.type?.let { type -> getString(AlertContactType.valueOf(type).contactType) }
                        ?: "",
                    subTitle = if (it.type == "SMS_CONTACT") {
                        it.smsNumber
                    } else {
                        it.emailAddress
                    },
                    checked = it.enabled,
                    isEnabled = it.required == false
                )
            }?.sortedBy { contactDatailItem ->
                when (contactDatailItem.tag) {
                    "SMS_CONTACT" -> 0
                    "PRIMARY_EMAIL_CONTACT" -> 1
                    "SECONDARY_EMAIL_CONTACT" -> 2
                    else -> 3
                }

            }
            // Rows are sorted as SMS, then primary email, then secondary email, then everything
            // else. sortedBy is stable, so unknown types keep their fetched order. A null contact
            // list submits null.
            adapter.submitList(checkBoxDataItems)
            binding.sendAlertToRecyclerView.adapter = adapter
            binding.sendAlertToRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    companion object {
        /**
         * Argument key holding a string array list that becomes the AccountGroupName for the
         * fetch.
         */
        const val PAPERLESS_ENROLLED_ACCOUNTS_ARG_KEY = "PAPERLESS_ENROLLED_ACCOUNTS"
    }

    private fun onSaveChangesClicked() {
        viewModel.initialValidation()
        val errorLiveData = viewModel.contactSelectionErrorState
        // Old observers are removed so that repeated save taps don't stack up duplicate observers.
        errorLiveData.removeObservers(viewLifecycleOwner)
        errorLiveData.observe(viewLifecycleOwner) { showError ->
            binding.sendAlertToRecyclerViewErrorTextView.visibility =
                if (showError) View.VISIBLE else View.GONE
        }

        // The value is read right after initialValidation. A null value is not false, so nothing
        // is sent in that case.
        if (viewModel.contactSelectionErrorState.value == false) {
            viewModel.sendSelectedContactMethods()

        }
    }

    fun navigateToConfirmation() {
        findNavController().navigate(R.id.paperlessConfirmationFragment, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments or the key are missing, this is null and is passed on to
        // AccountGroupName unchanged.
        val argArray =
            arguments?.getStringArrayList(PAPERLESS_ENROLLED_ACCOUNTS_ARG_KEY)

        viewModel.fetchPaymentDueAlerts(list = AccountGroupName(argArray))

        viewModel.subscriptionList.observe(viewLifecycleOwner) { values ->
            if (values?.isEmpty() != false) {
                navigateToConfirmation()
            }else{
                FTDSSpinner.FullScreen.dismiss()
            }
        }

        // The emitted value is ignored, so any emission navigates.
        viewModel.loadFailedEvent.observe(viewLifecycleOwner) { loadFailed ->
            navigateToConfirmation()
        }
        setUpAppBar()
        setUpEligibleAccountList()
        setUpContactMethodList()
        binding.saveChangeButton.setOnClickListener {
            onSaveChangesClicked()
        }
        viewModel.saveEventError.observe(viewLifecycleOwner) { event ->
            if (event.peekContent() == true) {
                navigateToConfirmation()
            }
        }
        // Every save response navigates, whatever its content.
        viewModel.saveEventResponse.observe(viewLifecycleOwner) {
            navigateToConfirmation()
        }
    }
}
