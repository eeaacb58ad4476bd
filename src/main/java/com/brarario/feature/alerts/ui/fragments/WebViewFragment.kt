/*
 * Loads a URL taken from the arguments inside a WebView after installing one cookie that is also
 * built from the arguments. setupBindings shows a loading indicator and clears every stored
 * cookie. Only after that clearing finishes does it set the new cookie, enable DOM storage and
 * call loadUrl. The WebViewClient keeps navigation inside the WebView and shows and hides the
 * loading message as each page starts and finishes.
 */
package com.brarario.feature.alerts.ui.fragments

import viewbinding.viewBinding
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentDocumentSignTokenWebviewBinding
import java.net.HttpCookie

class WebViewFragment : BaseFragment(R.layout.fragment_document_sign_token_webview) {

    private val binding: FragmentDocumentSignTokenWebviewBinding by viewBinding(
        FragmentDocumentSignTokenWebviewBinding::bind
    )

    private val webViewClient = object : WebViewClient() {

        // Returning false lets the WebView load every link itself instead of handing it to another
        // app.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Shown at each page start and hidden again in onPageFinished.
            handleLoadingEvent(requireContext(), getString(R.string.webview_url_load_msg))
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            handleLoadingEvent(requireContext(), false)
            super.onPageFinished(view, url)
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupBindings() {
        handleLoadingEvent(requireContext(), true)
        // Any missing argument becomes an empty string here instead of throwing.
        val url = requireArguments().getString("KEY_URL") ?: ""

        val cookieName = requireArguments().getString("KEY_COOKIE_NAME") ?: ""
        val cookieValue = requireArguments().getString("KEY_COOKIE_VALUE") ?: ""
        val cookieDomain = requireArguments().getString("KEY_COOKIE_DOMAIN") ?: ""
        val cookiePath = requireArguments().getString("KEY_COOKIE_PATH") ?: ""

        binding.webView.webViewClient = webViewClient
        binding.webView.settings.javaScriptEnabled = true
        // The new cookie is set and the page loaded inside the completion callback, so the
        // asynchronous removal cannot wipe the cookie that was just added.
        CookieManager.getInstance().removeAllCookies {
            // The callback can arrive after the fragment's view is destroyed; returning early
            // keeps it from touching the binding.
            if (view == null) return@removeAllCookies
            CookieManager.setAcceptFileSchemeCookies(true)
            CookieManager.getInstance().setAcceptCookie(true);
            val cookie = HttpCookie(cookieName, cookieValue)
            cookie.domain = cookieDomain
            cookie.path = cookiePath
            cookie.secure = true
            // Writes a plain name=value pair for the domain; for example, name "sid" and value
            // "abc" store "sid=abc".
            CookieManager.getInstance().setCookie(cookie.domain, "${cookie.name}=${cookie.value}")
            binding.webView.settings.domStorageEnabled = true
            binding.webView.loadUrl(url)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBindings()
        setupAppBar("Sign Document", true, true)
    }
}
