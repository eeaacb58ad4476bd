/*
 * Runs a first-time registration web flow in a WebView under an app bar that cannot be dragged,
 * and reports the outcome to the caller as an activity result. onCreate requires a base URL extra
 * and then calls setupWebView. setupWebView turns on JavaScript and DOM storage and adds a
 * one-shot chrome client that dismisses the full-screen spinner. It then installs
 * FirstTimeLoginWebClient, whose event handler shows the spinner when a page starts, dismisses it
 * when a page finishes, and ends the activity on registration success, failure or cancellation.
 * Back presses and the close menu item both open a confirmation dialog before the activity
 * finishes.
 */
package com.brarario.feature.pointofentry.firsttimelogin.activity

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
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
import com.brarario.feature.pointofentry.databinding.PoeFirstTimeLoginActivityBinding
import com.brarario.feature.pointofentry.firsttimelogin.FirstTimeLoginWebClient
import com.brarario.feature.pointofentry.firsttimelogin.FirstTimeLoginWebViewEventHandler
import com.google.android.material.appbar.AppBarLayout
import progressindicator.FTDSSpinner
import window.AppBarHostActivity

class FirstTimeLoginActivity : AppCompatActivity(), AppBarHostActivity {

    /**
     * With no locking, the first access inflates the binding, whether that access comes from
     * onCreate or from getAppBar, and later reads return the same instance.
     */
    private val binding: PoeFirstTimeLoginActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        PoeFirstTimeLoginActivityBinding.inflate(layoutInflater)
    }

    override fun getAppBar(): FTDSCollapsingAppBar = binding.appBarLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.appBarLayout.toolbar)

        setDefaultAppBarOptions()

        // A missing extra throws only after the content and the app bar are already set up, so the
        // activity fails instead of showing an empty WebView.
        val baseUrl = intent.getStringExtra(OLB_BASE_URL_EXTRA)
            ?: throw IllegalStateException("Missing required $OLB_BASE_URL_EXTRA extra")

        setupWebView(baseUrl)
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        handleClose()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.poe_top_app_bar_nav, menu)

        return true
    }

    override fun setDefaultAppBarOptions() {
        appBar.apply {
            title = context.getString(R.string.poe_first_time_login_webview_title)
            setExpanded(true, false)
            // After this call, dragging cannot collapse or expand the app bar, because the bar was
            // just expanded without animation and the drag callback refuses every drag.
            lock(this)
            // Removing the navigation icon leaves back and the close menu item as the only ways to
            // leave.
            toolbar?.setNavigationIcon(null)
            toolbar?.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.top_app_bar_close) {
                    handleClose()
                }
                // Every toolbar menu click is reported as consumed, even when it is not the close
                // item.
                true
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.top_app_bar_close -> {
                handleClose()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The spinner uses the brand primary color, an empty message and the backdrop color as its
     * background.
     */
    internal fun getSpinnerOptions(): FTDSSpinner.FullScreenOptions {
        val color = ColorDrawable(
            ContextCompat.getColor(this, R.color.poe_semantic_color_background_backdrop)
        )
        return FTDSSpinner.FullScreenOptions(
            FTDSSpinner.Color.BRAND_PRIMARY,
            "",
            color
        )
    }

    private fun lock(appBar: FTDSCollapsingAppBar) {
        // This cast throws if the app bar is not a direct child of a CoordinatorLayout.
        val params = appBar.layoutParams as CoordinatorLayout.LayoutParams
        // A behavior is created only when none is set, so an existing one keeps its state and only
        // gains the drag callback.
        if (params.behavior == null) {
            params.behavior = AppBarLayout.Behavior()
        }

        val behavior = params.behavior as AppBarLayout.Behavior

        val appBarLocker = object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
        }

        behavior.setDragCallback(appBarLocker)
    }

    // Invokes the callback once the first page has fully loaded, then detaches the chrome client
    private fun onFirstPageLoaded(webView: WebView, callback: () -> Unit) {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                // Progress runs from 0 to 100. Removing the client at 100 makes the callback run
                // once, for the first page only.
                if (progress == 100) {
                    callback()
                    webView.webChromeClient = null
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(baseUrl: String) {
        with(binding.firstTimeLoginWebView) {
            visibility = View.VISIBLE

            with(settings) {
                javaScriptEnabled = true
                allowContentAccess = true
                domStorageEnabled = true
            }

            // dismiss spinner after first page successfully loaded
            onFirstPageLoaded(this) {
                FTDSSpinner.FullScreen.dismiss()
            }

            // The second argument is the debug build flag, passed to the client as it is.
            val webClient = FirstTimeLoginWebClient(baseUrl, BuildConfig.DEBUG, object : FirstTimeLoginWebViewEventHandler {
                override fun onPageStarted() {
                    FTDSSpinner.FullScreen.show(context, getSpinnerOptions())
                }

                override fun onPageFinished() {
                    FTDSSpinner.FullScreen.dismiss()
                }

                override fun onRegistrationSuccess() {
                    clearWebView(binding.firstTimeLoginWebView)
                    // RESULT_REGISTRATION_SUCCESS works out to 3, because RESULT_FIRST_USER is 1
                    // and 1 + 2 = 3. Failure works out to 2.
                    setResult(RESULT_REGISTRATION_SUCCESS)
                    returnToLogin()
                }

                override fun onRegistrationFailure() {
                    clearWebView(binding.firstTimeLoginWebView)
                    setResult(RESULT_REGISTRATION_FAILURE)
                    returnToLogin()
                }

                override fun onRegistrationCancelled() {
                    // Cancellation sets no result, so the caller gets the default,
                    // RESULT_CANCELED, unless a result was set earlier.
                    clearWebView(binding.firstTimeLoginWebView)
                    returnToLogin()
                }
            })

            // The client is attached before loadUrl, so the landing page load already goes through
            // it and its spinner events.
            webViewClient = webClient

            // Manually show spinner for first page load
            FTDSSpinner.FullScreen.show(context, getSpinnerOptions())

            // The client derives the landing URL from baseUrl, and the page is loaded from that
            // URL, not from baseUrl itself.
            loadUrl(webClient.landingUrl)
        }
    }

    internal fun returnToLogin() {
        // Dismissing here hides a spinner that a page start may have left showing. The WebView is
        // cleared again even when the handler already cleared it.
        FTDSSpinner.FullScreen.dismiss()
        clearWebView(binding.firstTimeLoginWebView)
        finish()
    }

    private fun handleClose() {
        val closeDialog = TorreVio.Builder(this).apply {
            setTitle(R.string.poe_first_time_login_title_text)
            setMessage(R.string.poe_first_time_login_message_text)

            // Tapping outside the dialog or pressing back does not close it, so one of its buttons
            // must be chosen.
            cancelable = false

            addButton(R.string.poe_first_time_login_close_button_text) { _, dialog ->
                dialog.dismiss()
                // Closing this way sets no result either, so the caller sees the same outcome as
                // for a cancelled registration.
                finish()
            }

            addButton(R.string.poe_first_time_login_stay_button_text) { _, dialog ->
                // noop
            }
        }.build()

        closeDialog.show(supportFragmentManager, CLOSE_DIALOG_TAG)
    }

    companion object {
        const val OLB_BASE_URL_EXTRA = "olbBaseUrl"
        const val RESULT_REGISTRATION_SUCCESS = RESULT_FIRST_USER + 2
        const val RESULT_REGISTRATION_FAILURE = RESULT_FIRST_USER + 1
        private const val CLOSE_DIALOG_TAG = "CloseDialog"
    }
}
