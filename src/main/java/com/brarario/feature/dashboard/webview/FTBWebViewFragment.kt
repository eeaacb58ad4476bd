/*
 * Hosts a partner web page inside the dashboard: the fragment reads a PartnerConfig from its
 * arguments, sets up the app bar, menu and WebView, then loads the partner URL. When a feature
 * flag is on, loading waits for SSO authorization data from AccountSummaryViewModel, and the URL
 * opens with one custom request header built from that data; otherwise the partner's full URL
 * loads directly. onViewCreated sets the order: WebView settings and the WebViewClient are
 * installed before configureObserver starts any load. The close menu item opens an exit prompt
 * whose confirm action navigates up.
 */
package com.brarario.feature.dashboard.webview

import utils.ViewVisibilityUtils
import viewbinding.viewBinding
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.MenuProvider
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import appbar.FTDSCollapsingAppBar
import app.torrevio.TorreVio
import com.brarario.feature.dashboard.AccountSummaryViewModel
import com.brarario.feature.dashboard.DashboardResources
import com.brarario.feature.dashboard.PartnerConfig
import com.brarario.feature.dashboard.databinding.WebviewLayoutBinding
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepositoryImpl
import com.brarario.feature.dashboard.network.model.SSOAuthorizationData
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import com.brarario.feature.dashboard.util.FTBDialogPrompt
import com.brarario.feature.movemoney.model.MoveMoneyCache
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import kotlinx.coroutines.launch
import window.AppBarHostActivity

class FTBWebViewFragment :
    DashboardBaseFragment(DashboardResources.layout.webview_layout),
    MenuProvider {

    private val binding: WebviewLayoutBinding by viewBinding(WebviewLayoutBinding::bind)

    private val appBarHostActivity: AppBarHostActivity? by lazy { activity as? AppBarHostActivity }

    /**
     * Built on first use, so requireContext() only runs once the fragment is attached; confirming
     * the prompt navigates up and then dismisses the dialog.
     */
    private val exitPrompt: TorreVio by lazy {
        requireContext().run {
            val prompt = FTBDialogPrompt(this)
            prompt.buildDialog(prompt.webViewExitPromptConfig) { _, dialog ->
                findNavController().navigateUp()
                dialog.dismiss()
            }
                .build()
        }
    }

    /**
     * Scoped to this fragment's own viewModelStore rather than the activity's, so the ViewModel
     * lives as long as this fragment; the factory seeds its SavedStateHandle from the fragment
     * arguments, or from an empty Bundle when there are none.
     */
    private val accountSummaryViewModel: AccountSummaryViewModel by createViewModelLazy(
        AccountSummaryViewModel::class,
        { viewModelStore },
        factoryProducer = {
            val fragment = this@FTBWebViewFragment
            object : AbstractSavedStateViewModelFactory(fragment, fragment.arguments ?: Bundle()) {
                /**
                 * The factory ignores key and modelClass and always builds an
                 * AccountSummaryViewModel, so the cast holds only because this delegate asks for
                 * that class.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T = AccountSummaryViewModel(
                    handle,
                    AccountDetailsRepositoryImpl(),
                    MoveMoneyRepository(MoveMoneyCache)
                ) as T
            }
        }
    )

    /**
     * Chooses how the page is loaded. With the flag on, the result is observed with
     * viewLifecycleOwner, so delivery stops when the view is destroyed, and the load is then
     * requested from the ViewModel.
     */
    private fun configureObserver(partner: PartnerConfig) {
        if (ViewVisibilityUtils.isFeatureEnabled("digital-mobile-sso-saml-risk-scoring-enabled")) {

            lifecycleScope.launch {
                accountSummaryViewModel.ssoAuthorizationData.observe(viewLifecycleOwner) {
                    val key = it?.headerKey
                    val value = it?.headerValue
                    val data = it

                    // All three must be non-null: for example, data with a headerKey but a null
                    // headerValue goes to navigateUp rather than loading the page without the
                    // header.
                    if (data != null && key != null && value != null) {
                        loadAuthorizedUrl(data, key, value)
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }

            accountSummaryViewModel.loadSoAuthorizationData(partner)
        } else {
            // Flag off: the page loads with no extra request header.
            binding.webView.loadUrl(partner.getFullUrl())
        }
    }

    /**
     * Loads the authorized URL with exactly one extra HTTP request header, mapping key to value,
     * as built by getCustomHeaderMap.
     */
    private fun loadAuthorizedUrl(ssoAuthorizationData: SSOAuthorizationData, key: String, value: String) {
        val singleEntryupperCaseHeaderMap =
            getCustomHeaderMap(
                key,
                value
            )
        binding.webView.loadUrl(
            ssoAuthorizationData.url,
            singleEntryupperCaseHeaderMap
        )
    }

    private fun dialogWebViewExit() {
        // The tag identifies this dialog within the child fragment manager.
        exitPrompt.show(childFragmentManager, "FTB_DIALOG")
    }

    private fun getCustomHeaderMap(partnerHeaderKey: String, iBankingHeaderValue: String) = hashMapOf(
        partnerHeaderKey to iBankingHeaderValue
    )

    /**
     * Only wires the pull-to-refresh listener; the spinner it starts is cleared later by
     * onPageFinished.
     */
    private fun reloadPage(webView: WebView) =
        binding.swipeRefresh.setOnRefreshListener { webView.reload() }

    /**
     * Accepts third-party cookies for this WebView. The client drives the swipe-refresh spinner,
     * turning it on when a page starts and off when it finishes.
     */
    private fun setupWebView() {
        val webView = binding.webView
        val layout = binding
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = true
        reloadPage(webView)
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                layout.swipeRefresh.isRefreshing = false
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                layout.swipeRefresh.isRefreshing = true
            }

            // Every navigation, including link taps, is loaded in this same WebView, and returning
            // true stops the default handling; these follow-up loads are made without the custom
            // header.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                return true
            }
        }
    }

    /**
     * Enables JavaScript and DOM storage; with multiple-window support off, window-opening
     * requests stay in this WebView instead of creating new windows.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebViewSettings() {
        val webViewSettings: WebSettings = binding.webView.settings
        webViewSettings.apply {
            builtInZoomControls = false
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            allowContentAccess = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            setSupportMultipleWindows(false)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(DashboardResources.menu.web_close_menu, menu)
    }

    override fun onMenuClosed(menu: Menu) {

    }

    /**
     * Returns true only for the close item, which shows the exit prompt instead of leaving at
     * once; other items return false so other providers can handle them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == DashboardResources.id.closeMenuItem) {
            dialogWebViewExit()
            true
        } else {
            false
        }
    }

    override fun onPrepareMenu(menu: Menu) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and above use the typed getParcelable; older versions use the deprecated untyped
        // one. If the argument is absent, the method returns early and nothing below is set up.
        val partner =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("PARTNER_CONFIG_KEY", PartnerConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<PartnerConfig>("PARTNER_CONFIG_KEY")
            } ?: return

        // Resets the host app bar for this screen: expanded, standard type, no navigation or
        // center icon, and the partner's title resource as the title.
        appBarHostActivity?.appBar?.apply {
            setExpanded(true)
            type = FTDSCollapsingAppBar.Type.STANDARD
            toolbar?.navigationIcon = null
            title = view.context.getString(partner.title)
            centerIcon = null
        }

        // The menu is shown only while the view is at least RESUMED and is removed along with the
        // view lifecycle.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        setupWebViewSettings()

        setupWebView()

        configureObserver(partner)
    }
}
