/*
 * Hosts an account-opening web page in a WebView and hands the page's file downloads to native PDF
 * handling. onCreate asks the view model for an SSO request. Once the view exists, the fragment
 * collects the view model's cookie flow while resumed and stores each cookie for its URL. Only
 * inside the setCookie callback does it configure the WebView and load the apply URL. Downloads
 * started by the page go to viewModel.downloadPDF, and the results return through openPdfResponse
 * and openPdfError to parsePdfData or an error toast.
 */
package com.brarario.feature.accountopen.ui.fragments

import viewbinding.viewBinding
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.CookieManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import appbar.FTDSAppBarHost
import app.torrevio.TorreVio
import com.dalvenia.mobilebanking.ftbcore.extensions.createPdf
import com.dalvenia.mobilebanking.ftbcore.extensions.openPdf
import review.ReviewViewModelProvider
import com.brarario.core.network.NetworkApplication
import com.brarario.feature.accountopen.R
import com.brarario.feature.accountopen.databinding.FragmentAccountOpenWebviewBinding
import com.brarario.feature.accountopen.extensions.general.createBrowserIntent
import com.brarario.feature.accountopen.extensions.general.createPathAndQuery
import com.brarario.feature.accountopen.models.AccountOpenPdf
import com.brarario.feature.accountopen.network.js.GuidInjectionInterface
import com.brarario.feature.accountopen.network.repository.AccountOpenRepository
import com.brarario.feature.accountopen.util.Environment
import com.brarario.feature.accountopen.viewmodel.AccountOpenViewModel
import com.brarario.feature.accountopen.webviewclients.AccountOpenWebChromeClient
import com.brarario.feature.accountopen.webviewclients.AccountOpenWebViewClient
import kotlinx.coroutines.launch
import toast.FTDSToast

class AccountOpenWebViewFragment : Fragment(R.layout.fragment_account_open_webview) {

    private val binding: FragmentAccountOpenWebviewBinding by viewBinding(FragmentAccountOpenWebviewBinding::bind)
    private val args: AccountOpenWebViewFragmentArgs by navArgs()

    /**
     * Lazy, so the factory, which reads args and requireActivity, runs on first access; that first
     * access is startAccountOpen in onCreate, after the fragment is attached.
     */
    private val viewModel: AccountOpenViewModel by lazy {
        obtainViewModel(this)
    }

    @SuppressLint("SetJavaScriptEnabled", "HardwareIds")
    private fun configureObservers() {
        // Scoped to the view lifecycle and restarted each time it reaches RESUMED, so collection
        // stops when paused and resumes afterwards; every cookie received reconfigures the WebView
        // and loads the page again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.cookie.collect { cookieResponse ->
                    CookieManager.getInstance().setAcceptCookie(true)
                    // All WebView setup sits in the setCookie completion callback, so the cookie
                    // is stored before loadUrl issues the first request.
                    CookieManager.getInstance().setCookie(cookieResponse.url, cookieResponse.cookie) {
                        // Any URI the client passes back is opened outside the app through an
                        // intent built from it.
                        binding.webView.webViewClient = AccountOpenWebViewClient { uri ->
                            startActivity(uri.createBrowserIntent())
                        }
                        binding.webView.webChromeClient = AccountOpenWebChromeClient { }
                        binding.webView.settings.apply {
                            domStorageEnabled = true
                        }
                        binding.webView.settings.javaScriptEnabled = true
                        // Only the download URL is used; the cookies stored for it are read at
                        // that moment and passed along with it, so the view model's request goes
                        // out with the same session cookies.
                        binding.webView.setDownloadListener { url, _, _, _, _ ->
                            val openingCookie = CookieManager.getInstance().getCookie(url)
                            viewModel.downloadPDF(url, openingCookie)
                        }

                        // The page reads the device id through the "ClientInfo" bridge
                        val androidDeviceId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
                        // Added before loadUrl so scripts on the first loaded page can reach the
                        // object.
                        binding.webView.addJavascriptInterface(GuidInjectionInterface(androidDeviceId), "ClientInfo")
                        // The address is applyBaseUrl, a slash, then a path and query built from
                        // the host activity's launch intent together with applyLink.
                        binding.webView.loadUrl(
                            "${viewModel.applyBaseUrl}/${
                                requireActivity().intent.createPathAndQuery(viewModel.applyLink)
                            }"
                        )
                    }
                }
            }
        }
    }

    private fun observePdfDownload() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least RESUMED; only non-null content from
            // getContentIfNotHandled reaches parsePdfData.
            viewModel.openPdfResponse.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect { response ->
                response.getContentIfNotHandled()?.let {
                    parsePdfData(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Any non-null error content shows the same fixed 4000 ms toast; the error payload
            // itself is not shown.
            viewModel.openPdfError.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect { errorResponse ->
                errorResponse.getContentIfNotHandled()?.let {
                    FTDSToast.Builder(requireContext()).apply {
                        labelText = "Error downloading document."
                        duration = 4000L
                    }.build().show()
                }
            }
        }
    }

    /**
     * Writes the stream to a file named pdf.fileName; any exception from createPdf yields null and
     * the error toast. With a file, it builds a dialog offering OK and a store search for PDF
     * apps, then hands the dialog to openPdf, whose callback reports a significant action to the
     * activity's review view model. It runs on the fragment's lifecycleScope, not the view's.
     */
    fun parsePdfData(pdf: AccountOpenPdf) {
        lifecycleScope.launch {
            val file = try {
                pdf.stream.createPdf(requireContext(), pdf.fileName)
            } catch (e: Exception) {
                null
            }
            file?.let {
                val torreVio = TorreVio.Builder(requireContext())
                    .setCancelable(true)
                    .setTitle(getString(R.string.account_open_download_pdf_dialog_title))
                    .setMessage(getString(R.string.account_open_download_pdf_dialog_message))
                    .addButtonText(
                        getString(R.string.account_open_pdf_dialog_ok_button)
                    ) { button, dialog ->
                        dialog.dismiss()
                    }.addButtonText(
                        getString(R.string.account_open_installed_pdf_apps)
                    ) { _, dialog ->
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            // Both buttons dismiss the dialog; this one first starts an
                            // ACTION_VIEW intent for this store search address.
                            data = Uri.parse("http://play.google.com/store/search?q=pdf&c=apps")
                        }
                        requireContext().startActivity(intent)
                        dialog.dismiss()
                    }.build()
                // The host activity must implement ReviewViewModelProvider, or this cast throws.
                it.openPdf(requireContext(), torreVio) {
                    (requireActivity() as ReviewViewModelProvider).viewModel.onSignificantAction()
                }
            } ?: kotlin.run {
                FTDSToast.Builder(requireContext()).apply {
                    labelText = "Error downloading pdf."
                    duration = 4000L
                }.build().show()
            }
        }
    }

    private fun startAccountOpen() = viewModel.makeSSORequest()

    /**
     * Requesting SSO in onCreate rather than onViewCreated means a view recreated from the back
     * stack does not repeat the request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startAccountOpen()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, sending args.accountType again even though the same type was
        // already given to the view model's constructor.
        viewModel.updateAccountToOpen(args.accountType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as FTDSAppBarHost).appBar.title = args.accountType.title
        (requireActivity() as FTDSAppBarHost).appBar.binding.toolbar.apply {
            navigationIcon = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_x_circle
            )
            // The tint is applied to the drawable just set, turning the close icon white.
            navigationIcon?.setTint(ContextCompat.getColor(requireContext(), com.brarario.feature.accountopen.R.color.white))
        }
        // Both observers depend on viewLifecycleOwner, so they can only start once the view
        // exists.
        configureObservers()
        observePdfDownload()
    }

    companion object {
        /**
         * The factory ignores modelClass and always builds an AccountOpenViewModel from a new
         * repository, the account type argument and an Environment made from the application,
         * which must be a NetworkApplication. ViewModelProvider keyed on this fragment returns the
         * stored instance when one exists, so the factory runs only on the first request.
         */
        private fun obtainViewModel(fragment: AccountOpenWebViewFragment): AccountOpenViewModel {
            val applicationContext = fragment.requireActivity().application as NetworkApplication
            val env = Environment(applicationContext)
            val factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return AccountOpenViewModel(AccountOpenRepository(), fragment.args.accountType, env) as T
                }
            }
            return ViewModelProvider(fragment, factory)[AccountOpenViewModel::class.java]
        }
    }
}
