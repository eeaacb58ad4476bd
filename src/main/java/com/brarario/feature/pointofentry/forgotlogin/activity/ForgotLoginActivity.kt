/*
 * Hosts a web-based forgot user id or password flow in a WebView under a locked app bar, and
 * reports the outcome to the launching activity through result codes. onCreate requires the base
 * URL extra, then setupWebView enables JavaScript and DOM storage, shows a full-screen spinner and
 * loads the client's landing URL. A one-shot chrome client dismisses the spinner once the first
 * page reaches full progress. The reset events and the confirmed close dialog all end through
 * returnToLogin, which dismisses the spinner and clears the web view before finishing.
 */
package com.brarario.feature.pointofentry.forgotlogin.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import app.torrevio.TorreVio
import app.view.clearWebView

import appbar.FTDSCollapsingAppBar

import com.brarario.feature.pointofentry.BuildConfig
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.databinding.PoeActivityForgotLoginBinding
import com.brarario.feature.pointofentry.forgotlogin.ForgotLoginWebClient
import com.brarario.feature.pointofentry.forgotlogin.ForgotLoginWebViewEventHandler
import com.google.android.material.appbar.AppBarLayout

import progressindicator.FTDSSpinner

import window.AppBarHostActivity

/**
 * Responsibility:
 *   - generic wrapper for forgot login based web flows (forgot user id and forgot password)
 *   - requires an olbBaseUrl to be passed in as an intent extra in order to build the web url
 */
class ForgotLoginActivity : AppCompatActivity() , AppBarHostActivity {

    /**
     * Cancelling a reset calls no setResult, so the caller gets whatever result was last set, or
     * RESULT_CANCELED if none was.
     */
    companion object {

        const val RESULT_USER_ID_RETRIEVED = 4
        const val RESULT_PASSWORD_RESET_SUCCESS = 3
        const val RESULT_PASSWORD_RESET_FAILURE = 2

        /**
         * The launcher must supply OLB_BASE_URL_EXTRA or onCreate throws; USER_ID_EXTRA carries
         * the retrieved id back in the result Intent.
         */
        const val OLB_BASE_URL_EXTRA = "olbBaseUrl"
        const val USER_ID_EXTRA = "userId"
    }

    /**
     * NONE mode skips locking, so access is expected from one thread; the first access, in
     * setContentView, inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PoeActivityForgotLoginBinding.inflate(layoutInflater)
    }

    /**
     * Prevents the app bar from being dragged
     */
    private fun FTDSCollapsingAppBar.lock() {
        // This cast assumes the app bar's parent is a CoordinatorLayout; any other parent throws
        // ClassCastException here.
        val params = layoutParams as CoordinatorLayout.LayoutParams
        // A behavior is created when none is attached yet, so the drag callback below always has a
        // behavior to attach to.
        if (params.behavior == null) {
            params.behavior = AppBarLayout.Behavior()
        }
        (params.behavior as AppBarLayout.Behavior).setDragCallback(
            object : AppBarLayout.Behavior.DragCallback() {
                // Refusing every drag keeps the user from collapsing or expanding the bar by
                // touch.
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
            }
        )
    }

    /**
     * Installs a temporary chrome client that runs onPageLoaded the first time progress reports
     * 100, then removes itself so later page loads do not run it again.
     */
    private fun onFirstPageLoaded(
        webView: WebView ,
        onPageLoaded: () -> Unit ,
    ) {
        webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView , newProgress: Int) {
                val loadComplete = 100
                if (newProgress == loadComplete) {
                    onPageLoaded()
                    webView.webChromeClient = null
                }
            }
        }
    }

    /**
     * JavaScript is enabled on purpose for the web flow, so the lint warning is suppressed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(baseUrl: String) {

        // Setup visibility and settings
        binding.forgotLoginWebView.apply {
            visibility = View.VISIBLE

            settings.apply {
                javaScriptEnabled = true
                allowContentAccess = true
                domStorageEnabled = true
            }
        }

        // Registered before loadUrl so the first complete-progress report is not missed; it hides
        // the spinner shown below.
        onFirstPageLoaded(binding.forgotLoginWebView) {
            FTDSSpinner.FullScreen.dismiss()
        }

        // Create a new client for USERID and RESETPASSWORD web view callbacks
        val client = ForgotLoginWebClient(
            olbBaseUrl = baseUrl ,
            ignoreSslError = BuildConfig.DEBUG ,
            eventHandler = object : ForgotLoginWebViewEventHandler {

                // Only stores the result; the activity stays open until a reset event or the close
                // dialog finishes it.
                override fun onUserIdRetrieved(userId: String) {
                    setResult(
                        RESULT_USER_ID_RETRIEVED ,
                        Intent().apply { putExtra(USER_ID_EXTRA , userId) }
                    )
                }

                override fun onResetSuccess() {
                    clearWebView(binding.forgotLoginWebView)
                    setResult(RESULT_PASSWORD_RESET_SUCCESS)
                    returnToLogin()
                }

                override fun onResetFailure() {
                    clearWebView(binding.forgotLoginWebView)
                    setResult(RESULT_PASSWORD_RESET_FAILURE)
                    returnToLogin()
                }

                // Cancellation sets no result code, unlike success and failure.
                override fun onResetCancelled() {
                    clearWebView(binding.forgotLoginWebView)
                    returnToLogin()
                }
            }
        )

        // Set the client and then open the given landing URL for this reset login form.
        binding.forgotLoginWebView.apply {
            webViewClient = client
            // The spinner appears just before loading; it is dismissed by the first-page hook or
            // by returnToLogin, whichever comes first.
            FTDSSpinner.FullScreen.show(
                context ,
                getSpinnerOptions()
            )
            loadUrl(client.landingUrl)
        }
    }

    /**
     * Spinner for webview
     */
    internal fun getSpinnerOptions() = FTDSSpinner.FullScreenOptions(
        FTDSSpinner.Color.BRAND_PRIMARY ,
        getString(R.string.poe_loading) ,
        background = ColorDrawable(ContextCompat.getColor(this , R.color.color_overlay_background))
    )

    private fun showCloseDialogue() {
        TorreVio.Builder(this).apply {
            setTitle(R.string.poe_webview_close_title)
            setMessage(R.string.poe_webview_close_content)
            cancelable = true
            // Confirming finishes the activity through returnToLogin, then dismisses the dialog;
            // the second button's listener does nothing.
            addButton(R.string.poe_webview_close_confirm) { _ , dialog ->
                returnToLogin()
                dialog.dismiss()
            }
            addButton(R.string.poe_no) { _ , _ -> }
        }
            .build()
            .show(supportFragmentManager , "CLOSE_DIALOG")
    }

    override fun getAppBar(): FTDSCollapsingAppBar = binding.appBarLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(getAppBar().toolbar)
        setDefaultAppBarOptions()
        // checkNotNull throws IllegalStateException with this message when the extra is absent, so
        // the activity fails during creation.
        setupWebView(checkNotNull(intent.getStringExtra(OLB_BASE_URL_EXTRA)) {
            "Missing required $OLB_BASE_URL_EXTRA extra"
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.poe_top_app_bar_nav , menu)
        // Returning true makes the inflated menu, including the close item, appear.
        return true
    }

    override fun setDefaultAppBarOptions() {
        getAppBar().apply {
            setTitle(context.getString(R.string.poe_reset_password))
            setExpanded(true , false)
            lock()
            // With the navigation icon removed, the close item is the toolbar's only exit.
            toolbar?.setNavigationIcon(null)
            toolbar?.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.top_app_bar_close -> {
                        showCloseDialogue()
                    }
                }
                // Every item is reported as handled, including ids other than close, which do
                // nothing.
                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * Return to the login page by finishing this activity
     */
    internal fun returnToLogin() {
        // Destroy the fullscreen spinner if it is showing
        FTDSSpinner.FullScreen.dismiss()
        // Clear the web view
        clearWebView(binding.forgotLoginWebView)
        // Finish this activity
        finish()
    }
}
