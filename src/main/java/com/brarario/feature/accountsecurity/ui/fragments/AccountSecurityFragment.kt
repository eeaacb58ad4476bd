/*
 * Shows the account protection options as a vertical list and opens the matching screen when an
 * item is tapped. The rows come from the view model's list items. A tap at position 0 opens login
 * management, and a tap at position 1 opens Smart Shield. The view model is created lazily through
 * a saved-state factory that builds AccountSecurityViewModel with a ProfileLaunchDarklyProvider on
 * a new MainScope. onViewCreated fills the list first and then sets the app bar title with back
 * and exit icons.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.feature.accountsecurity.viewmodel.AccountSecurityViewModel
import com.brarario.feature.common.adapters.ListItemRecyclerViewAdapter
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentAccountSecurityBinding
import kotlinx.coroutines.MainScope

/**
 * Account Security fragment lists the account protection options:
 * Login Management, Smart Shield, etc.
 *
 * */
internal class AccountSecurityFragment : BaseFragment(R.layout.fragment_account_security) {

    /**
     * Binds to the view inflated from fragment_account_security, so it is read only once that view
     * exists, as in setupBindings.
     */
    private val binding: FragmentAccountSecurityBinding by viewBinding(
        FragmentAccountSecurityBinding::bind
    )

    // Saved-state factory that hands creation over to a plain ViewModelProvider scoped to this fragment
    private val accountSecurityViewModel: AccountSecurityViewModel by createViewModelLazy(
        AccountSecurityViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            object : AbstractSavedStateViewModelFactory(
                this@AccountSecurityFragment,
                arguments ?: Bundle()
            ) {
                /**
                 * The cast is unchecked because the inner provider always returns an
                 * AccountSecurityViewModel whatever T is asked for; it holds only because
                 * createViewModelLazy asks for that class.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T = ViewModelProvider(
                    this@AccountSecurityFragment,
                    object : ViewModelProvider.Factory {
                        // The SavedStateHandle from the outer factory is not passed on; the view
                        // model gets only the flag provider.
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            AccountSecurityViewModel(ProfileLaunchDarklyProvider(MainScope())) as T
                    }
                )[AccountSecurityViewModel::class.java] as T
            }
        }
    )

    /******************************************************************
     * SetUp
     ******************************************************************/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBindings()

        // The title comes from the smart_shield_security_list_item string resource.
        val appBarTitle = getString(R.string.smart_shield_security_list_item)
        setupAppBar(appBarTitle, showBackIcon = true, showExitIcon = true)
    }

    fun setupBindings() {
        binding.accountSecurityRecyclerView.apply {
            // The list items are read once, when the bindings are set up, and the click positions
            // follow their order. Any other position, including null, falls through the when and
            // does nothing.
            adapter = ListItemRecyclerViewAdapter(
                listItems = accountSecurityViewModel.getAccountSecurityListItems(),
                clickListener = { position: Int? ->
                    when (position) {
                        0 -> navController.navigate(R.id.action_accountSecurityFragment_to_loginManagementFragment)

                        // Navigates by the raw action id with no argument Bundle, so the ldFlag
                        // argument built by the directions class is not sent from here.
                        1 -> navController.navigate(R.id.action_accountSecurityFragment_to_profileSmartShieldFragment)
                    }
                }
            )
            // A LinearLayoutManager with no other settings lays the items out vertically.
            layoutManager = LinearLayoutManager(requireContext())
        }
    }
}
