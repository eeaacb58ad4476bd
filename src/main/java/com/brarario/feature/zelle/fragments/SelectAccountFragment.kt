/*
 * Lets the user pick one account during Zelle enrollment and passes that choice to the validation
 * screen. The chosen account id lives in EnrollmentViewModel, which is shared across the
 * enrollment navigation graph, while the adapter only mirrors it for highlighting. The list is
 * first filled from the global profile's eligible accounts. Each later balance refresh replaces it
 * with SelectAccountViewModel's accounts. Continue refuses to navigate without a selection, and
 * the close menu item pops back to the main Zelle screen.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.navGraphViewModels
import app.torrevio.TorreVio
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.AccountRecyclerViewAdapter
import com.brarario.feature.zelle.databinding.FragmentSelectAccountBinding
import com.brarario.feature.zelle.utils.Observers
import viewbinding.viewBinding
import com.brarario.feature.zelle.viewmodel.EnrollmentViewModel
import com.brarario.feature.zelle.viewmodel.SelectAccountViewModel
import kotlinx.coroutines.launch

class SelectAccountFragment: BaseFragment(R.layout.fragment_select_account) {
    private val binding: FragmentSelectAccountBinding by viewBinding(FragmentSelectAccountBinding::bind)
    /**
     * A custom factory is needed so the view model receives zelleGlobalState; because of lazy,
     * globalStateViewModel is read only when the refresh collector first touches this property.
     */
    private val selectAccountViewModel: SelectAccountViewModel by lazy {
        ViewModelProvider(this, object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return SelectAccountViewModel(globalStateViewModel?.zelleGlobalState) as T
            }
        }).get(SelectAccountViewModel::class.java)
    }
    /**
     * Scoped to the zelle_new_enrollment graph, so the selection outlives this fragment's view and
     * is visible to later screens in that graph.
     */
    private val enrollmentViewModel: EnrollmentViewModel by navGraphViewModels(R.id.zelle_new_enrollment)

    override var titleResource: Int? = R.string.select_account_title

    private fun createAccountAdapter(): AccountRecyclerViewAdapter {
        // The callback updates the shared selection and the adapter's highlight together; the cast
        // assumes the adapter set by setAdapter is still attached.
        return AccountRecyclerViewAdapter { accountId ->
            enrollmentViewModel.selectedAccountId = accountId
            (binding.accountsRecyclerView.adapter as AccountRecyclerViewAdapter).selectedAccountId =
                accountId
        }
    }

    private fun setAdapter() {
        val adapter = createAccountAdapter()

        // Reload the account list each time balances are refreshed
        lifecycleScope.launch {
            // Collects only while the view is at least STARTED. Each refresh keeps the current
            // choice if it is still listed, else picks the first account.
            Observers.balanceRefresh.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                // A null accounts list skips the update entirely, leaving the current list and
                // selection untouched.
                selectAccountViewModel.accounts?.let { accounts ->
                    enrollmentViewModel.selectedAccountId =
                        accounts.firstOrNull { it.accountId == enrollmentViewModel.selectedAccountId }?.accountId
                            ?: accounts.firstOrNull()?.accountId
                    adapter.accounts = accounts
                    enrollmentViewModel.selectedAccountId?.let { adapter.selectedAccountId = it }
                }
            }
        }

        // This resets the selection to the first eligible account each time the view is created,
        // even if one was chosen earlier; an empty list sets it to null.
        globalStateViewModel?.zelleGlobalState?.profile?.eligibleAccounts?.let { accounts ->
            enrollmentViewModel.selectedAccountId = accounts.firstOrNull()?.accountId
            adapter.accounts = accounts
        }
        // Runs outside the let so a selection already held by the graph view model is still
        // highlighted when eligibleAccounts is null.
        enrollmentViewModel.selectedAccountId?.let { adapter.selectedAccountId = it }
        binding.accountsRecyclerView.adapter = adapter
    }

    private fun setListeners() {
        binding.continueLowerDrawer.rightButtonOnClickListener = View.OnClickListener {
            // Reached with no accounts listed, since firstOrNull then leaves the selection null.
            if (enrollmentViewModel.selectedAccountId == null) {
                TorreVio.Builder(requireContext())
                    .setTitle(R.string.select_account_error_title)
                    .setMessage(R.string.select_account_error_body)
                    .addButton(R.string.alert_ok_button) { _, _ -> }
                    .build()
                    .show(childFragmentManager, "select-account-error")
                return@OnClickListener
            }

            // accountId is non-null here because of the check above; selectedToken is passed as
            // held, possibly null.
            val bundle = bundleOf(
                "selectedToken" to enrollmentViewModel.selectedToken,
                "accountId" to enrollmentViewModel.selectedAccountId
            )
            tryNavigate(R.id.action_mmzSelectAccountFragment_to_mmzValidateAccountFragment, bundle)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.mmz_close_menu -> {
                // Passing false keeps mmzZelleFragment itself on the stack and removes only the
                // screens above it.
                Navigation.findNavController(requireView()).popBackStack(R.id.mmzZelleFragment, false)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setAdapter attaches the adapter before any click can reach the callback's cast.
        setAdapter()
        setListeners()
    }
}
