/*
 * Lets the user switch the payment profile to a different eligible account and confirm the change.
 * The view model is built lazily from shared zelle and global state, the list shows its eligible
 * accounts with the first one preselected, and the continue button opens a confirmation dialog
 * whose confirm button calls saveChangesClicked. Three coroutines collect the view model's
 * loading, error and change-result flows only while the view is resumed. A true change result
 * shows a success toast and moves to preferences, while both back paths lead to the registered
 * account info screen.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.UpdateZelleAccountRecyclerViewAdapter
import com.brarario.feature.zelle.databinding.FragmentUpdateZelleAccountBinding
import com.brarario.feature.zelle.network.RegistrationRepository
import com.brarario.feature.zelle.usecases.PaymentAccountUseCase
import com.brarario.feature.zelle.viewmodel.UpdateZelleAccountViewModel
import app.torrevio.TorreVio
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import toast.FTDSToast
import event.Event
import viewbinding.viewBinding

internal class UpdateZelleAccountFragment : BaseFragment(R.layout.fragment_update_zelle_account) {

    override var titleResource: Int? = R.string.registered_account_button_text

    private val binding by viewBinding(FragmentUpdateZelleAccountBinding::bind)

    /**
     * The factory reads zelleStateViewModel and globalStateViewModel when this is first accessed,
     * and ViewModelProvider then keeps that one instance for this fragment. globalState may be
     * null when globalStateViewModel is absent.
     */
    private val updateZelleAccountViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return UpdateZelleAccountViewModel(
                    paymentAccountUseCase = PaymentAccountUseCase(RegistrationRepository()),
                    zelleState = zelleStateViewModel.zelleStateData,
                    globalState = globalStateViewModel?.zelleGlobalState,
                ) as T
            }
        })[UpdateZelleAccountViewModel::class.java]
    }

    /**
     * Pops down to the preferences destination and keeps it on the stack, because the inclusive
     * flag is false.
     */
    override fun closeScreen() {
        findNavController().popBackStack(R.id.mmzPreferencesFragment, false)
    }
    override fun onBackNav() {
        navigateToRegisteredAccount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
        setListeners()

        // The message is built at click time, so it names whichever account was selected most
        // recently in the list.
        binding.continueLowerDrawer.rightButtonOnClickListener = View.OnClickListener { showConfirmationDialog(getAccountMessage()) }

        showLoading()
        handleSuccess()
        handleBackPress()
    }
    /**
     * Fills the two placeholders with the currently enrolled account and the chosen one. Either
     * may be null if the view model holds none.
     */
    private fun getAccountMessage() : String{
        return getString(
            R.string.account_update_confirmation_description,
            updateZelleAccountViewModel.existingEnrolledAccount?.displayNameAndAccountNumber,
            updateZelleAccountViewModel.selectAccount?.displayNameAndAccountNumber,
        )
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed. It
     * is enabled from the start, so it replaces the default back behaviour. It passes the global
     * state's payment account, whereas onBackNav passes the view model's existingEnrolledAccount.
     */
    private fun handleBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val bundle = bundleOf(
                        "account" to globalStateViewModel?.zelleGlobalState?.profile?.paymentProfile?.paymentAccount,
                    )
                    this@UpdateZelleAccountFragment.tryNavigate(
                        R.id.action_mmzUpdateZelleAccountFragment_to_mmzRegisteredAccountInfoFragment,
                        bundle,
                    )
                }
            },
        )
    }

    /**
     * Each emitted event shows the same generic alert; the event's string is never read. showNow
     * adds the dialog synchronously.
     */
    private suspend fun handleError(error: Flow<Event<String>>) {
        error.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .collect {
                val dialog = TorreVio.Builder(requireContext()).apply {
                    setTitle(R.string.alert_title_something_not_right)
                    setMessage(R.string.error_message)
                    addButtonText(this@UpdateZelleAccountFragment.resources.getString(R.string.button_confirmation)) { _, _ -> }
                }.build()
                dialog.showNow(childFragmentManager, resources.getString(R.string.name_alert_dialog))
            }
    }

    private fun handleSuccess() {
        lifecycleScope.launch {
            updateZelleAccountViewModel.getChangeAccountResult()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    val accountUpdateResult = it.peekContent()
                    // Only a true result acts; a false or null result leaves the user on this
                    // screen with no feedback.
                    if (accountUpdateResult == true) {
                        FTDSToast.Builder(requireContext()).apply {
                            setType(FTDSToast.Type.SUCCESS)
                            labelText = getString(R.string.account_update_success_message)
                        }.build().show()
                        this@UpdateZelleAccountFragment.navigateToDestination(R.id.action_mmzUpdateZelleAccountFragment_to_mmzPreferencesFragment)
                    }
                }
        }
    }

    private fun navigateToRegisteredAccount() {
        val bundle = bundleOf(
            "account" to updateZelleAccountViewModel.existingEnrolledAccount,
        )
        tryNavigate(R.id.action_mmzUpdateZelleAccountFragment_to_mmzRegisteredAccountInfoFragment, bundle)
    }

    private fun setAdapter() {

        val accountAdapter = UpdateZelleAccountRecyclerViewAdapter { account ->
            updateZelleAccountViewModel.selectAccount = account
            (binding.accountsRecyclerView.adapter as UpdateZelleAccountRecyclerViewAdapter).selectedAccountId = account.accountId
        }
        val eligibleAccounts = updateZelleAccountViewModel.eligibleAccounts
        // A null or empty list hides the description and the continue drawer, so the confirmation
        // dialog cannot be opened.
        if (eligibleAccounts.isNullOrEmpty()) {
            binding.noAccountsEligible.visibility = View.VISIBLE
            binding.accountsUpdateDescription.visibility = View.GONE
            binding.continueLowerDrawer.visibility = View.GONE
        } else {
            updateZelleAccountViewModel.selectAccount = eligibleAccounts.first()
            accountAdapter.accountList = eligibleAccounts
            binding.noAccountsEligible.visibility = View.GONE
            binding.accountsUpdateDescription.visibility = View.VISIBLE
            binding.continueLowerDrawer.visibility = View.VISIBLE
        }
        // Repeats the first-item choice and also marks it in the adapter. For example, the list
        // [A, B] gives selectAccount = A and selectedAccountId = A.accountId. A null or empty list
        // skips this step.
        eligibleAccounts?.firstOrNull()?.let { item ->
            updateZelleAccountViewModel.selectAccount = item
            accountAdapter.selectedAccountId = item.accountId
        }
        binding.accountsRecyclerView.adapter = accountAdapter
    }

    private fun setListeners() {
        lifecycleScope.launch {
            handleError(updateZelleAccountViewModel.getError())
        }
    }

    private fun showConfirmationDialog(messageText: String) {
        val dialog = TorreVio.Builder(requireContext()).apply {
            title = getString(R.string.account_update_confirmation_title)
            setMessage(messageText)
            // Confirm triggers the save and then dismisses the dialog. The outcome arrives later
            // through the change-result flow collected in handleSuccess.
            addButtonText(getString(R.string.registered_account_button_text)) { _, dialog ->
                updateZelleAccountViewModel.saveChangesClicked()
                dialog.dismiss() }
            // The cancel handler does nothing itself.
            addButtonText(getString(R.string.cancel_button)) { _, dialog -> }
        }.build()

        dialog.show(childFragmentManager, "update_account_dialog")
    }

    private fun showLoading() {
        lifecycleScope.launch {
            updateZelleAccountViewModel.getLoading().flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED,
            ).collect {
                // The spinner is visible only while the view model reports loading as true.
                if (it) {
                    binding.partialSpinner.visibility = View.VISIBLE
                } else {
                    binding.partialSpinner.visibility = View.GONE
                }
            }
        }
    }
}
