/*
 * Shows the current customer's phone numbers as a list and leads to the edit, add or info screens.
 * On view creation it wires the add button and info card, then builds the list adapter and
 * observes the profile view model's currentCustomer. Each non-null emission refreshes the cached
 * count, the phone view model's known numbers, the list items and the app bar title. The
 * activity-scoped PhoneNumberViewModel carries the chosen phone to the edit screen, or null when a
 * new number is being added.
 */
package com.brarario.feature.profile.fragments.phone

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.feature.common.adapters.CustomListAdapter
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentViewPhoneBinding
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.network.model.Phone
import com.brarario.feature.profile.viewmodel.PhoneNumberViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import app.torrevio.TorreVio
import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder

class PhoneNumberFragment : BaseFragment(R.layout.fragment_view_phone) {
    private val binding: FragmentViewPhoneBinding by viewBinding(FragmentViewPhoneBinding::bind)

    /**
     * Created through activityViewModelBuilder, which supplies the saved-state handle, together
     * with a new ProfileRepositoryImpl.
     */
    private val profileViewModel: ProfileInformationViewModel by activityViewModelBuilder { savedStateHandle ->
        ProfileInformationViewModel(savedStateHandle, ProfileRepositoryImpl())
    }

    /**
     * Scoped to the activity through activityViewModels, so fragments in the same activity share
     * this instance and the phone written to value.
     */
    private val phoneViewModel: PhoneNumberViewModel by activityViewModels()

    /**
     * Mirrors the latest customer's phone count. It stays 0 until the first non-null customer
     * arrives, so the add button is allowed until then.
     */
    private var phoneNumberCount = 0

    private fun configureRecyclerViewAdapter() {
        // The click listener stores the tapped phone before navigating, so the edit screen is
        // opened while that phone is in the shared view model.
        val adapter :CustomListAdapter<Phone> = CustomListAdapter(
            listItems = emptyList(),
            sectionHeaderGutterSize = resources.getDimensionPixelSize(R.dimen.layout_spacing_gutter_left_small),
            clickListener = { phone: Phone ->
                    //Let the phone view model know what phone was on click selected:
                    phoneViewModel.value = phone

                    //Navigate to the EditPhoneNumberFragment
                    this.navController.navigate(
                        R.id.action_phoneNumberFragment_to_editPhoneNumberFragment, null, null
                    )
            }
        )

        binding.phoneNumberDetails.adapter = adapter

        binding.phoneNumberDetails.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        profileViewModel
            .currentCustomer
            .observe(viewLifecycleOwner) { customer ->
                customer ?: return@observe
                // Null customers are skipped above, which leaves the previous list, count and
                // title unchanged.
                phoneNumberCount = customer.phoneNumbers.size
                // The view model is given the existing numbers before it builds list items from
                // them.
                phoneViewModel.setExistingNumbers(customer.phoneNumbers)

                adapter.updateItems(phoneViewModel.getListItems(customer.phoneNumbers))
                //Set the title bar to be either Plural or Singular depending on the amount of phone numbers:
                setAppBarTitle(
                    if (customer.phoneNumbers.size > 1) {
                        // For example, 2 numbers give the plural title, while 0 or 1 give the
                        // singular phone_number title.
                        getString(R.string.view_phone_title_plural)
                    } else {
                        getString(R.string.phone_number)
                    }
                )
            }
    }

    //UI Setup
    private fun setupBindings() {

        // Limit of five: with phoneNumberCount at 4 the add screen opens, and at 5 or more the
        // limit dialog is shown instead.
        binding.addButton.setOnClickListener { v ->
            if (phoneNumberCount < 5) {
                //Reset Edit Phone Number Fragment (if any) before going to it:
                phoneViewModel.value = null
                navController.navigate(R.id.action_phoneNumberFragment_to_editPhoneNumberFragment, null, null)
            } else {
                showLimitReachedDialog()
            }
        }

        //Add titles to the card view
        binding.include.cardTitle.setText(R.string.phone_info_title)
        binding.include.cardMessage.setText(R.string.phone_info_message)

        binding.include.cardView.setOnClickListener {
            navController.navigate(
                R.id.action_phoneNumberFragment_to_phoneInfoFragment, null, null
            )
        }
    }

    /**
     * Builds a cancelable TorreVio dialog with the limit title, body and a close button whose
     * handler does nothing itself. The dialog is shown on the parent fragment manager under the
     * tag phoneNumberLimitReached.
     */
    private fun showLimitReachedDialog() {
        TorreVio.Builder(requireContext())
            .apply {
                setTitle(R.string.phone_limit_dialog_title)
                setMessage(R.string.phone_limit_dialog_body)
                cancelable = true
                addButton(R.string.button_close) { _, _ ->
                }
            }
            .build()
            .show(parentFragmentManager, "phoneNumberLimitReached")
    }

    // Lifecycle updates
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bindings are set before the adapter and observer. setupAppBar sets the singular title
        // first, and the observer may later replace it with the plural one.
        setupBindings()
        configureRecyclerViewAdapter()
        setupAppBar(getString(R.string.phone_number), true, true)
    }
}
