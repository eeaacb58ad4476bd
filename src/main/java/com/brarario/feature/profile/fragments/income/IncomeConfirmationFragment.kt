/*
 * Shows the entered annual income for confirmation and submits it as an annual income update. Both
 * view models are scoped to the activity, so the income value is shared with other fragments of
 * the same activity. The update's network event either returns to the personal information screen
 * or offers a retry. The exit menu item asks for confirmation before leaving.
 */
package com.brarario.feature.profile.fragments.income

import com.brarario.core.formatting.AmountFormat
import viewbinding.viewBinding
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import app.viewmodel2.activityViewModelBuilder
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentIncomeConfirmationBinding
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import com.brarario.feature.profile.network.model.AnnualIncome
import com.brarario.feature.profile.util.exitConfirmationDialog
import com.brarario.feature.profile.util.updateFailedDialog
import com.brarario.feature.profile.viewmodel.IncomeViewModel
import com.brarario.feature.profile.viewmodel.ProfileInformationViewModel
class IncomeConfirmationFragment :
    BaseFragment(R.layout.fragment_income_confirmation) {

  private val binding by viewBinding(FragmentIncomeConfirmationBinding::bind)

  private val profileViewModel by activityViewModelBuilder { savedStateHandle ->
    ProfileInformationViewModel(savedStateHandle, ProfileRepositoryImpl())
  }

  private val incomeViewModel by activityViewModels<IncomeViewModel>()

  private fun setupBindings() {
    incomeViewModel.income.observe(viewLifecycleOwner) { income ->
      binding.income.text = AmountFormat.formatAmountOrEmpty(income).removeSuffix(".00")
    }

    profileViewModel.networkActivity.observe(viewLifecycleOwner) { showLoading ->
      handleLoadingEvent(requireContext(), showLoading)
    }

    profileViewModel.networkEvent.observe(viewLifecycleOwner) { event ->
      val nonHandled = event.getContentIfNotHandled() ?: return@observe

      if (nonHandled.success) {
        // Pops back to the personal information screen and keeps it, because inclusive is false.
        // This removes every screen stacked above it.
        navController.popBackStack(R.id.personalInformationFragment, false)
      } else {
        // A retry sends the same update again from the current income value, and its result comes
        // back through this same observer.
        updateFailedDialog(requireContext(), 
          tryAgainHandler = { _, dialog ->
            profileViewModel.updateAnnualIncome(AnnualIncome(incomeViewModel.value!!))
            dialog.dismiss()
          }).show(parentFragmentManager, "updateError")
      }
    }
  }

  private fun setupListeners() {
    binding.lowerDrawer.rightButton?.setOnClickListener {
      // The income value must be non-null by the time the button is tapped, or the !! throws.
      profileViewModel.updateAnnualIncome(AnnualIncome(incomeViewModel.value!!))
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // Clearing first leaves only the exit item in the menu and drops any items added by other menu
    // contributors.
    menu.clear()
    inflater.inflate(R.menu.menu_exit, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean =
      when (item.itemId) {
        R.id.exit_flow -> {
          showConfirmationDialog()
          true
        }
        else -> super.onOptionsItemSelected(item)
      }

  private fun showConfirmationDialog() =
      exitConfirmationDialog(requireContext()) { _, _ ->
        navController.popBackStack(R.id.personalInformationFragment, false)
      }.show(
          parentFragmentManager,
          "exitConfirm"
      )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not used, so the exit
    // item never appears.
    setHasOptionsMenu(true)
    setupBindings()
    setupListeners()
    setupAppBar(getString(R.string.confirm_income_title), true, false)
  }
}
