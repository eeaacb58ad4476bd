/*
 * Shows the appointment scheduler web page in a WebView with JavaScript turned on, and links the
 * page's location prompts to runtime permissions. The view client collapses the app bar on the
 * first page start, and sends any link outside the scheduler workflow to an external app. If the
 * page asks for location and the permission is not held, the chrome client stores the WebView
 * callback and origin in fields, then asks the shared view model to request the permission. The
 * permissionsUpdated observer later answers that stored callback with the current permission state
 * and clears the fields.
 */
package com.brarario.feature.pointofentry.support.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import viewbinding.viewBinding
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.databinding.PoeFragmentScheduleAppointmentBinding
import com.brarario.feature.pointofentry.support.model.SupportBuildConfig

class ScheduleAppointmentFragment :
    BaseSupportFragment(R.layout.poe_fragment_schedule_appointment) {

    @VisibleForTesting
    internal val binding by viewBinding(PoeFragmentScheduleAppointmentBinding::bind)

    override fun getTitleResId(): Int? = R.string.poe_schedule_appointment

    /**
     * Set on the first onPageStarted, so the app bar collapses once and not on every later
     * navigation inside the WebView.
     */
    private var loadingStarted = false
    /**
     * The pending WebView geolocation callback and its origin are held only between a prompt and
     * the permission result, and are cleared in onDestroy.
     */
    @VisibleForTesting
    internal var locationCallback: GeolocationPermissions.Callback? = null
    @VisibleForTesting
    internal var locationOrigin: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scheduleAppointmentWebView.apply {
            settings.apply {
                javaScriptEnabled = true
            }
            webViewClient = AppointmentSchedulerWebViewClient()
            webChromeClient = AppointmentSchedulerWebChromeClient()

            loadUrl(SupportBuildConfig.appointmentSchedulerUrl())
        }

        // Answer a pending geolocation prompt once the permission request has completed.
        commonSupportViewModel.permissionsUpdated.observe(viewLifecycleOwner) {
            if (it.peekContent() != null && locationCallback != null) {
                // The allow flag is the permission state at the moment of answering. Passing false
                // for retain stops the WebView from remembering the decision, so the page can
                // prompt again later.
                locationCallback?.invoke(locationOrigin, hasLocationPermission(), false)
                // Clearing both fields means each stored prompt is answered only once.
                locationCallback = null
                locationOrigin = null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        locationCallback = null
        locationOrigin = null
    }

    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) ==
                PackageManager.PERMISSION_GRANTED

    inner class AppointmentSchedulerWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (!loadingStarted) {
                loadingStarted = true
                // Posted to the view's message queue, so the collapse runs on the UI thread after
                // the current callback returns. If appBarLayout() returns null, nothing happens.
                view?.post { appBarLayout()?.setExpanded(false) }
            }
        }

        // Scheduler workflow pages stay in the WebView; any other link opens externally.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val loadSchedulerWebView = request?.url?.toString()?.contains(WORKFLOW_PATH_SEGMENT)
            // Example: a URL without the workflow segment fails this check and is launched with
            // ACTION_VIEW. Returning true then tells the WebView not to load it. Returning false
            // lets the WebView load workflow pages itself.
            if (loadSchedulerWebView != true) {
                val intent = Intent(Intent.ACTION_VIEW, request?.url)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link; the WebView stays on the current page.
                }
                return true
            }
            return false
        }
    }

    inner class AppointmentSchedulerWebChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            if (!hasLocationPermission()) {
                locationCallback = callback
                locationOrigin = origin
                // If another prompt arrives before the result, it overwrites the stored callback
                // and origin.
                commonSupportViewModel.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                // When the permission is already held, the prompt is granted at once and nothing
                // is stored.
                callback?.invoke(origin, true, false)
            }
        }
    }

    companion object {
        @VisibleForTesting
        internal const val WORKFLOW_PATH_SEGMENT = "fifththirdbank/workflows"
    }
}
