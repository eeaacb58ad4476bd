/*
 * Shows the current customer's addresses in a list and leads to the address form or the
 * address-usage screen. onViewCreated wires the add button and info card, installs an empty
 * adapter, then observes the customer LiveData. Each non-null customer pushes addresses and
 * accounts into the activity-scoped AddressViewModel, refills the adapter and sets the app-bar
 * title. A row tap or the add button first stores the chosen address, or null, in AddressViewModel
 * and then navigates, so the form reads it from that shared model.
 */
package com.brarario.feature.profile.fragments.address

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.feature.common.adapters.CustomListAdapter
import com.brarario.feature.common.adapters.ListDataItem
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.BuildConfig
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentViewAddressBinding
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.network.model.Address
import com.brarario.feature.profile.viewmodel.AddressViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder

class ViewAddressFragment : BaseFragment(R.layout.fragment_view_address) {
    private val binding by viewBinding(FragmentViewAddressBinding::bind)

    private val profileViewModel: ProfileInformationViewModel by activityViewModelBuilder { savedStateHandle ->
        ProfileInformationViewModel(savedStateHandle, ProfileRepositoryImpl())
    }
    /**
     * activityViewModels ties this to the activity, so the address stored here before navigating
     * stays readable by other fragments in the same activity.
     */
    private val addressViewModel by activityViewModels<AddressViewModel>()

    private fun configureRecyclerViewAdapter() {
        // Starts empty; rows arrive later from the customer observer, which casts this adapter
        // back to CustomListAdapter<Address>.
        val adapter = CustomListAdapter(emptyList<ListDataItem<Address>>(),
            sectionHeaderGutterSize = resources.getDimensionPixelSize(R.dimen.layout_spacing_gutter_left_small),
            clickListener = { address ->
                if (BuildConfig.enableAddressEdit) {
                    // Stored before navigating so the form can read the tapped address; with
                    // enableAddressEdit off, taps do nothing.
                    addressViewModel.value = address
                    navController.navigate(R.id.action_viewAddressFragment_to_addressFormFragment, null, null)
                }
            }
        )
        binding.addressDetails.adapter = adapter
        binding.addressDetails.layoutManager = LinearLayoutManager(context)
    }

    private fun setupBindings() {
        if (!BuildConfig.enableAddressEdit) {
            binding.addButton.visibility = View.GONE
        }
        else {
            binding.addButton.visibility = View.VISIBLE
            binding.addButton.setOnClickListener {
                // Clearing the value keeps an address from an earlier row tap from being carried
                // into the form.
                addressViewModel.value = null
                navController.navigate(R.id.action_viewAddressFragment_to_addressFormFragment, null, null)
            }
        }
        binding.include.cardTitle.setText(R.string.address_info_title)
        binding.include.cardMessage.setText(R.string.address_info_message)
        binding.include.cardView.setOnClickListener {
            navController.navigate(R.id.action_viewAddressFragment_to_addressUsageFragment, null, null)
        }
    }

    private fun setupObservers() {
        profileViewModel.currentCustomer.observe(viewLifecycleOwner) { customer ->
            customer ?: return@observe
            addressViewModel.setAddresses(customer.addresses)
            addressViewModel.setAccounts(customer.accounts ?: emptyList())

            // Relies on configureRecyclerViewAdapter having set the adapter; if the adapter were
            // missing or of another type, this cast would throw.
            val adapter = binding.addressDetails.adapter as CustomListAdapter<Address>
            adapter.updateItems(addressViewModel.getListItems(customer.addresses, requireContext()))

            // For example, 2 addresses give the plural title, while 0 or 1 give the singular one.
            val endResource =
                if (customer.addresses.size > 1) R.string.view_address_title_plural
                else R.string.view_address_title_singular
            setAppBarTitle(getString(endResource))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBindings()
        // Runs before setupObservers because the observer callback casts the adapter set here.
        configureRecyclerViewAdapter()
        setupObservers()
        // The singular title is shown until the customer observer sets the title from the address
        // count.
        val title = getString(R.string.view_address_title_singular)
        setupAppBar(title, showBackIcon = true, showExitIcon = true)
    }
}
