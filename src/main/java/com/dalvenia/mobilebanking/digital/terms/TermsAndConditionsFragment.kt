/*
 * Displays a web page in this fragment's layout. Once the view exists, the web view in the bound
 * layout loads the address held in a string resource.
 */
package com.dalvenia.mobilebanking.digital.terms

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dalvenia.mobilebanking.digital.R
import databinding.TermsAndConditionsBinding
import viewbinding.viewBinding

/**
 * Shows terms and conditions.
 */
class TermsAndConditionsFragment : Fragment(R.layout.terms_and_conditions) {
    private val binding by viewBinding(TermsAndConditionsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading happens here because the binding is made by binding the created view, so it
        // cannot be reached before onViewCreated.
        binding.webView.loadUrl(getString(R.string.terms_and_conditions_url))
    }
}
