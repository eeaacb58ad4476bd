/*
 * Lets the user pick one filter criterion and run the document search with it. The dropdown lists
 * the display names of the view model's filter criteria, so a dropdown position indexes that same
 * list when the apply button is tapped. Apply clears the selected results, starts the search, then
 * navigates up. The apply button stays disabled until a selection exists, and the progress spinner
 * follows the view model's visibility flag.
 */
package com.brarario.feature.idproof.ui.statementfilter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.brarario.feature.idproof.R
import com.brarario.feature.idproof.databinding.FragmentStatementFilterBinding
import com.brarario.feature.idproof.ui.base.IDProofBaseFragment
import com.brarario.feature.idproof.viewmodel.DocumentsViewModel
import dropdown.FTDSDropdown
import viewbinding.viewBinding

class StatementFilterFragment : IDProofBaseFragment(R.layout.fragment_statement_filter) {
  private val binding by viewBinding(FragmentStatementFilterBinding::bind)
  // The view model is shared with the grandparent fragment
  private val viewModel by viewModels<DocumentsViewModel>(ownerProducer = { requireParentFragment().requireParentFragment() })

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupAppBar(showBackIcon = true)
    getValues()
    setupView()
  }

  private fun getValues() {
    binding.demoDropdown.options = viewModel.getFilterCriteria().map({ it -> it.displayName })
    // Runs on every change: a negative selectedPosition disables apply, while 0 or more enables
    // it.
    binding.demoDropdown.onSelectionChangedListener = { dropdown: FTDSDropdown, _: String ->
      binding.chipFilterStatement.rightButton?.isEnabled = dropdown.selectedPosition >= 0
    }
  }

  private fun setupSpinner() {
    // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
    viewModel.progressSpinnerIsVisible.observe(viewLifecycleOwner) { value: Boolean ->
      binding.progressSpinner.root.visibility = if (value) View.VISIBLE else View.GONE
    }
  }

  private fun setupView() {
    setupSpinner()
    binding.chipFilterStatement.rightButton?.isEnabled = false
    binding.chipFilterStatement.rightButton?.setOnClickListener {
      if (binding.demoDropdown.selectedPosition >= 0) {
        viewModel.clearSelectedSearchResults()
        // Position 2 picks the third criterion, so getFilterCriteria must return the list in the
        // same order the options were built from.
        viewModel.searchForDocumentsByFilter(
          viewModel.getFilterCriteria().get(binding.demoDropdown.selectedPosition)
        )
        findNavController().navigateUp()
      }
    }
    binding.chipFilterStatement.contentContainer.setOnClickListener {
      binding.demoDropdown.currentSelection = resources.getString(R.string.select_Month)
    }
  }
}
