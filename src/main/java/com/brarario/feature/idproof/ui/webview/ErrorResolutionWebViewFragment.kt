/*
 * Shows the live error-resolution disclosure page in a WebView: once the view exists it binds the
 * inflated layout, loads the fixed link, then sets up the app bar.
 */
package com.brarario.feature.idproof.ui.webview

import android.os.Bundle
import android.view.View
import com.brarario.feature.idproof.R
import com.brarario.feature.idproof.databinding.ErrorResolutionWebviewLayoutBinding
import com.brarario.feature.idproof.ui.base.IDProofBaseFragment
import com.brarario.feature.idproof.util.DISCLOSER_LIVE_LINK

class ErrorResolutionWebViewFragment :
    IDProofBaseFragment(R.layout.error_resolution_webview_layout) {
    private lateinit var binding: ErrorResolutionWebviewLayoutBinding
    /**
     * The LIVE constant, not the IST one beside it, so every instance loads this one page.
     */
    val base = DISCLOSER_LIVE_LINK

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ErrorResolutionWebviewLayoutBinding.bind(view)
        binding.webView.loadUrl(base)
        setupAppBar(null, true)
    }
}
