/*
 * Shows the customer's email addresses as a list and routes the user to the add, edit or info
 * screens. When the view is created, the info card and button handlers are bound first. The list
 * adapter is then attached and fed from the profile view model's current customer, which also
 * updates the stored email count and the app bar title. A row tap stores that email in the email
 * view model before opening the edit screen; the add button clears it first, and shows a limit
 * dialog instead once two addresses exist. The exit menu item either pops this screen or leaves
 * the profile, depending on the navigation argument.
 */
package com.brarario.feature.profile.fragments.email

import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.common.adapters.CustomListAdapter
import com.brarario.feature.common.adapters.ListDataItem
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentViewEmailBinding
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.network.model.Email
import com.brarario.feature.profile.viewmodel.EmailViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import app.torrevio.TorreVio
import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder

class ViewEmailFragment : BaseFragment(R.layout.fragment_view_email) {

    private val emailAddressBinding: FragmentViewEmailBinding by viewBinding(FragmentViewEmailBinding::bind)

    private val profileInfoVM by activityViewModelBuilder<ProfileInformationViewModel> { savedStateHandle ->
        ProfileInformationViewModel(savedStateHandle, ProfileRepositoryImpl())
    }

    private val emailViewModel by activityViewModelBuilder<EmailViewModel> {
        EmailViewModel(Patterns.EMAIL_ADDRESS)
    }

    private val args by navArgs<ViewEmailFragmentArgs>()

    /**
     * Written by the customer observer and read by the add button; it stays 0 until the first
     * non-null customer arrives, so adding is allowed before then.
     */
    private var emailCount: Int = 0

    @Suppress("UNCHECKED_CAST")
    private fun configureRecyclerViewAdapter() {
        // The adapter starts empty and is filled by the observer below. Its click callback
        // receives the tapped Email.
        val adapter = CustomListAdapter(
            emptyList<ListDataItem<Email>>(),
            resources.getDimensionPixelSize(R.dimen.layout_spacing_gutter_left_small)
        ) { email: Email ->
            emailViewModel.value = email
            navController.navigate(R.id.action_emailAddressFragment_to_editEmailFragment)
        }

        emailAddressBinding.emailAddressDetails.adapter = adapter
        emailAddressBinding.emailAddressDetails.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The observer is tied to the view lifecycle. A null customer leaves the list, the count
        // and the title unchanged.
        profileInfoVM.currentCustomer.observe(viewLifecycleOwner) { customer ->
            customer ?: return@observe
            emailCount = customer.emails.size
            emailViewModel.setExistingEmails(customer.emails)
            adapter.updateItems(emailViewModel.getListItems(customer.emails))
            // The plural title is used only for two or more emails: 2 gives the plural string,
            // while 0 or 1 keep the singular title.
            val titleId =
                if (customer.emails.size > 1) R.string.view_email_title_plural else R.string.email_address
            val title = getString(titleId)
            setAppBarTitle(title)
        }
    }

    private fun setupBindings() {
        emailAddressBinding.include.cardTitle.setText(R.string.email_info_title)
        emailAddressBinding.include.cardMessage.setText(R.string.email_info_message)

        emailAddressBinding.include.cardView.setOnClickListener { view ->
            navController.navigate(R.id.action_emailAddressFragment_to_emailInfoFragment)
        }

        emailAddressBinding.addButton.setOnClickListener { view ->
            // Up to two email addresses may be added; beyond that the limit dialog is shown
            if (emailCount < 2) {
                // Clearing the value means the edit destination opens with no selected email,
                // unlike a row tap, which stores the tapped email first.
                emailViewModel.value = null
                navController.navigate(R.id.action_emailAddressFragment_to_editEmailFragment)
            } else {
                showLimitReachedDialog()
            }
        }
    }

    private fun showLimitReachedDialog() {
        TorreVio.Builder(requireContext())
            .setTitle(R.string.email_limit_dialog_title)
            .setMessage(R.string.email_limit_dialog_body)
            .setCancelable(true)
            .addButton(R.string.button_close) { _, _ -> }
            .build()
            .show(parentFragmentManager, "emailLimitReached")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {

            R.id.exit_flow -> {

                // When the argument is set, only this screen is popped instead of leaving the
                // whole profile flow.
                if (args.navigatingFromSmartShield) {
                    navController.popBackStack()
                } else {
                    exitProfile()
                }

                true
            }

            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        setupBindings()
        configureRecyclerViewAdapter()

        // This is the initial title. Once a customer is observed, the observer replaces it with
        // the singular or plural one.
        val title = getString(R.string.email_address)
        setupAppBar(title, showBackIcon = true, showExitIcon = true)
    }
}
