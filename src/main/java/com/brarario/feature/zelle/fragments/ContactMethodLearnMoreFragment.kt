/*
 * Shows the contact method learn-more content as HTML in a WebView. onViewCreated binds the
 * WebView, attaches the content observer and the link handler, and only then asks the view model
 * to fetch. Each emitted string replaces the page. Links containing the phonecall scheme open the
 * phone dialer, and the close menu item navigates back.
 */
package com.brarario.feature.zelle.fragments

import viewbinding.viewBinding
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.brarario.feature.zelle.ZelleResources
import com.brarario.feature.zelle.databinding.FragmentContactMethodLearnMoreBinding
import com.brarario.feature.zelle.viewmodel.ContactMethodLearnMoreViewModel

class ContactMethodLearnMoreFragment : BaseFragment(ZelleResources.layout.fragment_contact_method_learn_more) {
    override var titleResource: Int? = ZelleResources.string.contact_method_learn_more_title
    override var navigationIconResource: Int? = null
    private val binding by viewBinding(FragmentContactMethodLearnMoreBinding::bind)
    /**
     * The view model is built on first access through the factory and scoped to this fragment, so
     * it is kept across configuration changes.
     */
    private val contactMethodLearnMoreViewModel by lazy {
        ViewModelProvider(
            this,
            ContactMethodLearnMoreViewModelFactory()
        )[ContactMethodLearnMoreViewModel::class.java]
    }
    /**
     * This is assigned in onViewCreated before handleContentUpdate uses it. Touching it earlier
     * throws.
     */
    private lateinit var learnMoreWebView: WebView

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == ZelleResources.id.mmz_close_menu) {
        onBackNav()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        learnMoreWebView = binding.learnMoreWebView
        // The observer and the WebView client are in place before the fetch is triggered, so the
        // loaded content is shown and its links are handled.
        handleContentUpdate()
        contactMethodLearnMoreViewModel.fetchLearnMoreInfo()
    }

    private fun handleContentUpdate() {
        // The observer is tied to the view lifecycle, so it stops receiving updates when the view
        // is destroyed.
        contactMethodLearnMoreViewModel.content.observe(viewLifecycleOwner) { learnMoreText ->
            learnMoreWebView.loadDataWithBaseURL(null, learnMoreText, "text/html", "UTF-8", null)
        }
        learnMoreWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                if (request != null) {
                    val urlContents = request.url.toString()
                    // Phone call links open the dialer instead of loading in the web view
                    if (urlContents.contains("phonecall://")) {
                        // The number dialled is this constant and is not read from the link.
                        val phoneNumber = "5555550100"
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call.
                        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
                        startActivity(dialIntent)
                        return true
                    }
                }
                // Returning false lets the WebView load every other URL itself, and the same
                // happens when the request is null.
                return false
            }
        }
    }
}
