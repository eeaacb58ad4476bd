/*
 * Lets the user pick one header from a dropdown and hands the choice back to the previous screen
 * through its SavedStateHandle under "Filter Key", then pops back. The option list arrives in the
 * arguments under "DOCUMENT_ID" and is kept in headerList, so a dropdown position indexes straight
 * into it. onViewCreated loads the values, sets up the app bar with a back icon, then wires the
 * chip's right button and content area.
 */
package com.brarario.feature.idproof.ui.documentfilter

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import viewbinding.viewBinding
import com.brarario.feature.idproof.R
import com.brarario.feature.idproof.databinding.FragmentDocumentFilterBinding
import com.brarario.feature.idproof.ui.base.IDProofBaseFragment
import dropdown.FTDSDropdown

class DocumentFilterFragment : IDProofBaseFragment(R.layout.fragment_document_filter) {
    private val binding: FragmentDocumentFilterBinding by viewBinding(
        FragmentDocumentFilterBinding::bind
    )
    private var filterOptionSelected = false
    var headerList: ArrayList<String> = ArrayList()

    private fun getValues() {
        // The arguments must hold this list; with no arguments or no list, the cast fails and
        // onViewCreated throws.
        headerList = arguments?.getStringArrayList("DOCUMENT_ID") as ArrayList<String>
        binding.demoDropdown.options = headerList
        binding.demoDropdown.onSelectionChangedListener = this::onSelectionChanged
    }

    private fun onSelectionChanged(dropdown: FTDSDropdown, selection: String) {
        filterOptionSelected = !binding.demoDropdown.selectedPosition.equals(0)
    }

    private fun onRightButtonClicked(view: View) {
        // The chosen header is stored under "Filter Key" on the previous entry's
        // SavedStateHandle, written before popping back.
        if (binding.demoDropdown.selectedPosition >= 0 ){
            // A negative position writes nothing and keeps this screen open.
            NavHostFragment.findNavController(this)
                .previousBackStackEntry?.savedStateHandle?.set(
                    "Filter Key",
                    headerList[binding.demoDropdown.selectedPosition]
                )
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

    private fun onContentContainerClicked(view: View) {
        // Clears "Filter Key" (an empty string) on the previous entry and resets the dropdown to
        // its select-year prompt.
        NavHostFragment.findNavController(this)
            .previousBackStackEntry?.savedStateHandle?.set(
                "Filter Key",
                ""
            )
        binding.demoDropdown.currentSelection = resources.getString(R.string.select_year)
    }

    private fun setupView() {
        binding.chipFilterDocuments.rightButton?.setOnClickListener(this::onRightButtonClicked)
        binding.chipFilterDocuments.contentContainer.setOnClickListener(
            this::onContentContainerClicked
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super.onViewCreated must run first, because it sets the NavController that setupAppBar
        // reads for the title.
        super.onViewCreated(view, savedInstanceState)
        getValues()
        setupAppBar(showBackIcon = true)
        setupView()
    }
}
