/*
 * Lets the user tick which linked accounts to attach, keeping the chosen keys in an
 * activity-scoped AddressViewModel. Observers rebuild the checkbox list from the view model's
 * accounts map and selections. They also copy the editing mode, view state and error state into
 * three local flags that decide the status text and the button label. The lower button asks the
 * view model to show errors, then confirms and navigates only when no empty-accounts error is
 * flagged. Leaving through the exit item asks for confirmation when the view model reports
 * changes, and resets the accounts before popping back.
 */
package com.brarario.feature.profile.fragments.address

import viewbinding.viewBinding
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import checkbox.FTDSCheckBox
import com.brarario.feature.common.adapters.CheckBoxDataItem
import com.brarario.feature.common.adapters.CheckBoxRecyclerViewAdapter
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentLinkedAccountsBinding
import com.brarario.feature.profile.util.Padding
import com.brarario.feature.profile.util.exitConfirmationDialog
import com.brarario.feature.profile.viewmodel.AddressViewModel
import com.brarario.feature.profile.viewstate.AddressErrorState

class LinkedAccountsFragment : BaseFragment(R.layout.fragment_linked_accounts) {

    private val binding by viewBinding(FragmentLinkedAccountsBinding::bind)
    /**
     * Scoped to the activity, so other fragments of the same activity share these selections.
     */
    private val viewModel: AddressViewModel by activityViewModels()

    /**
     * These three flags are written only by the observers and read by displayErrorState and the
     * button handling.
     */
    private var isEditing = false
    private var hasEmptyAccounts = false
    private var showErrors = false

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // Clearing first leaves the exit item as the only entry in the menu.
        menu.clear()
        menuInflater.inflate(R.menu.menu_exit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.exit_flow) {
            // Without changes the user returns straight to viewAddressFragment, which stays on the
            // stack because inclusive is false.
            if (viewModel.isModified) {
                showConfirmationDialog()
            } else {
                navController.popBackStack(R.id.viewAddressFragment, false)
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked.
        setHasOptionsMenu(true)

        // The bindings must come first: the selections observer casts accountsList.adapter, and
        // with no adapter set it would skip submitting the list.
        setupBindings()
        setupObservers()

        setupAppBar(getString(R.string.linked_accounts_title), showBackIcon = true, showExitIcon = false) {
            viewModel.resetAccounts()
        }
    }

    /**
     * Sets up the recycler view adapter, callbacks, and layout. Upon selection of an item in the
     * recycler view, the selected account is added to or removed from the selectedAccounts list
     * within the addressViewModel.
     */
    private fun configureRecyclerViewAdapter() {

        val adapter = CheckBoxRecyclerViewAdapter(
            Padding(
                resources.getDimensionPixelSize(R.dimen.spacing_base),
                resources.getDimensionPixelSize(R.dimen.spacing_xxs),
                resources.getDimensionPixelSize(R.dimen.spacing_base),
                resources.getDimensionPixelSize(R.dimen.spacing_xxs)
            )
        ) { checkBoxView, state ->
            when (state) {
                // The tag holds the account key set by the observer; any state other than CHECKED
                // counts as a deselection.
                FTDSCheckBox.State.CHECKED -> viewModel.selectAccount(checkBoxView.tag as String)
                else -> viewModel.deselectAccount(checkBoxView.tag as String)
            }
        }

        binding.accountsList.adapter = adapter
        binding.accountsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    private fun displayErrorState() {
        // Red error text appears only when the error state reports empty accounts and the view
        // state allows errors; otherwise the neutral status text and colour return.
        if (hasEmptyAccounts && showErrors) {
            binding.linkedAccountsStatusText.text = getString(R.string.linked_accounts_body_text_error)
            binding.linkedAccountsStatusText.setTextColor(requireContext().getColor(R.color.ftds_core_strawberry_100))
        } else {
            binding.linkedAccountsStatusText.text = getString(R.string.linked_accounts_body_text_status)
            binding.linkedAccountsStatusText.setTextColor(requireContext().getColor(R.color.ftds_core_slate_100))
        }
    }

    private fun navigateFromLowerDrawerButton() {
        // While editing, the button goes back to the previous screen; otherwise it moves forward
        // to the confirmation screen.
        if (isEditing) {
            navController.popBackStack()
        } else {
            navController.navigate(R.id.action_linkedAccountsFragment_to_addressConfirmationFragment, null, null)
        }
    }

    /**
     * Sets up click callback for the confirm/continue button. If there are selected
     * linked accounts, then the selected accounts are sent to the viewModel to be stored.
     * If there are no selections, an error state is shown.
     */
    private fun setupBindings() {
        configureRecyclerViewAdapter()

        // rightButton is nullable, so the listener is attached only when the button exists.
        binding.lowerDrawer.rightButton?.setOnClickListener {
            with(viewModel) {
                showLinkedAccountErrors()
                // Inside with(viewModel) this name resolves to a view-model member if one exists,
                // otherwise to the fragment's flag.
                if (hasEmptyAccounts.not()) {
                    confirmAccounts()
                    navigateFromLowerDrawerButton()
                }
            }
        }
    }

    /**
     * Sets up observers for the account selections, the editing mode, the view state and the error state.
     * The recycler view is repopulated from the available accounts whenever the selections change.
     */
    private fun setupObservers() {
        with(binding) {
            // The whole list is rebuilt on each change, so a key missing from the accounts map
            // gets an empty title. For example, accounts {a: Checking, b: Savings} and selections
            // [b] give two rows with only b checked.
            viewModel.selectedAccounts.observe(viewLifecycleOwner) { selections ->
                (accountsList.adapter as? CheckBoxRecyclerViewAdapter)?.apply {
                    submitList(
                        viewModel.accounts.keys.map {
                            CheckBoxDataItem(
                                itemType = 1,
                                tag = it,
                                title = viewModel.accounts[it] ?: "",
                                checked = selections.contains(it)
                            )
                        }
                    )
                }
            }

            // The button reads Confirm while editing and Continue otherwise.
            viewModel.isEditing.observe(viewLifecycleOwner) {
                isEditing = it
                binding.lowerDrawer.rightButton?.text = if (isEditing) {
                    getString(R.string.button_confirm)
                } else {
                    getString(R.string.button_continue)
                }
            }

            viewModel.viewState.observe(viewLifecycleOwner) {
                warningCard.isVisible = it.showLinkedAccountsWarning
                showErrors = it.showLinkedAccountErrorState
                displayErrorState()
            }

            // Only EMPTY_LINKED_ACCOUNTS sets the flag; any other error state clears it.
            viewModel.errorState.observe(viewLifecycleOwner) {
                hasEmptyAccounts = it == AddressErrorState.EMPTY_LINKED_ACCOUNTS
                displayErrorState()
            }
        }
    }

    private fun showConfirmationDialog() {
        // This lambda runs on the dialog's confirm action and discards the selections before
        // leaving.
        val dialog = exitConfirmationDialog(requireContext()) { _, dialog ->
            // Reset the state before exiting.
            viewModel.resetAccounts()
            dialog.dismiss()
            navController.popBackStack(R.id.viewAddressFragment, false)
        }
        dialog.show(parentFragmentManager, "exitConfirm")
    }
}
