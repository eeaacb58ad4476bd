package com.brarario.feature.locationservices

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brarario.feature.locationservices.databinding.FragmentSchedulerWebViewBinding
import viewbinding.viewBinding

/**
 * Utilizes a WebView that loads a url, the url
 * of which is passed as an argument to load
 * the scheduler that will be loaded.
 */
class SchedulerWebViewFragment : Fragment(R.layout.fragment_scheduler_web_view) {

    private val args: SchedulerWebViewFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentSchedulerWebViewBinding::bind)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items the host has already added, so this screen shows no menu actions and
        // only the up arrow is handled below.
        menu.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is consumed here, and returning true stops the activity from also handling
        // it.
        return if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this, the system never calls this fragment's onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(args.scheduleURL)
        binding.webView.webViewClient = MyWebViewClient()
    }

    inner class MyWebViewClient : WebViewClient() {
        // If url != timetrade domain, launch activity with intent to open url in system browser
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Only an exact host match stays in the WebView. Any other host, including other
            // subdomains of the same site, is handed to an external app.
            return if (Uri.parse(url).host == SCHEDULER_HOST) {
                // This urlToWebView is back to our domain, so let's WebView open it.
                false
            } else {
                // This is an outside-domain link.  Open a browser capable of handling this link.
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).also { intent ->
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this link, so it is not opened.
                    }
                }
                // Returning true tells the WebView not to load this link itself.
                true
            }
        }
    }

    companion object {
        const val SCHEDULER_HOST: String = "www02a.timetrade.com"
    }

}
