/*
 * Shows the current customer's legal name in a disabled input field, with an info card that leads
 * to a screen explaining it. The view model is built at activity scope, so this fragment reads the
 * same currentCustomer as other fragments in that activity. Its value is title-cased before
 * display.
 */
package com.brarario.feature.profile.fragments.legalName

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.titleCaseLocal
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentLegalNameBinding
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
import app.viewmodel2.activityViewModelBuilder

class LegalNameFragment : BaseFragment(R.layout.fragment_legal_name) {

    private val binding by viewBinding(FragmentLegalNameBinding::bind)

    // Shared with the hosting activity
    private val profileViewModel by activityViewModelBuilder { savedStateHandle ->
        ProfileInformationViewModel(savedStateHandle, ProfileRepositoryImpl())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView()
        setupAppBar(getString(R.string.legal_name_title), showBackIcon = true, showExitIcon = true)
    }

    private fun bindView() {
        binding.legalNameInfo.cardTitle.text = getString(R.string.legal_name_info_title)
        binding.legalNameInfo.cardMessage.text = getString(R.string.legal_name_info_message)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // new customer value overwrites the field's text.
        profileViewModel.currentCustomer.observe(viewLifecycleOwner) {
            binding.inputValue.setText(it.legalName.titleCaseLocal())
        }
        // Disabling the layout makes the name display-only, so the user cannot edit it here.
        binding.inputLayout.isEnabled = false
        binding.legalNameInfo.cardView.setOnClickListener {
            // This is the same action id that LegalNameFragmentDirections wraps.
            navController.navigate(R.id.action_legalNameFragment_to_legalNameInfoFragment)
        }
    }
}
