/*
 * Base fragment for screens that depend on whether Zelle is available. It collects status values
 * from a view model, passes each one to the subclass, records the enabled flag and, when the
 * status is disabled, replaces the screen content with a warning alert. Subclasses supply the
 * layout, implement handleZelleStatus and assign alertsContainer and contentContainer; if either
 * container is missing, no alert is shown. onViewCreated starts the collector and then asks the
 * view model to emit the current status.
 */
package com.brarario.feature.zelle.fragments

import alert.FTDSAlertView
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.model.ZelleStatus
import com.brarario.feature.zelle.viewmodel.ZelleStatusViewModel
import kotlinx.coroutines.launch
import progressindicator.FTDSSpinner
import common.safeLet

abstract class ZelleStatusFragment(@LayoutRes contentLayout: Int, shouldSetMenu: Boolean = true) :
    BaseFragment(contentLayout, shouldSetMenu) {

    private val zelleStatusViewModel: ZelleStatusViewModel by viewModels()
    var alertsContainer: ViewGroup? = null
    var contentContainer: View? = null

    /**
     * Starts false and changes only when a non-null status is collected.
     */
    var zelleEnabled: Boolean = false

    private fun handleZelleEnabled() {
        lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least RESUMED, and it restarts
            // when the view resumes again. Null statuses are skipped.
            zelleStatusViewModel.zelleStatusMessage.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect { status ->
                status?.let {
                    // The subclass hook runs before zelleEnabled is updated, so inside it the
                    // field still holds the previous status's value.
                    handleZelleStatus(status)
                    zelleEnabled = status.isEnabled
                    if (!zelleEnabled) showStatusAlert(status)
                }
            }
        }
    }

    abstract fun handleZelleStatus(status: ZelleStatus)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleZelleEnabled()
        lifecycleScope.launch {
            zelleStatusViewModel.emitCurrentStatusFlag()
        }
    }

    open fun showStatusAlert(status: ZelleStatus) {
        // The block receives a non-null title, message and both containers. If any of them is
        // null, nothing here runs and the content stays visible.
        safeLet(
            status.titleResource,
            status.messageResource,
            alertsContainer,
            contentContainer
        ) { titleRes, messageRes, alertsContainer, contentContainer ->
            alertsContainer.removeAllViews()
            // The container was cleared just above, so a repeated disabled status replaces the old
            // alert instead of adding a second one.
            FTDSAlertView.Builder(requireContext()).apply {
                type = FTDSAlertView.Type.WARNING
                showCloseButton = false
                title = getString(titleRes)
                message = getString(messageRes)
            }.build().show(alertsContainer)

            status.subMessageResource?.let {
                // Inflating with a root attaches the layout to alertsContainer and returns that
                // root, so findViewById searches the whole container.
                val substatus = layoutInflater.inflate(R.layout.zelle_substatus, alertsContainer)
                substatus.findViewById<TextView>(R.id.substatusTitle).text = getString(R.string.zelle_status_submessage_title)
                substatus.findViewById<TextView>(R.id.substatusMessage).text = getString(it)
            }
            // The alert takes the place of the normal content, and any full-screen spinner is
            // dismissed so the alert is not left behind it.
            contentContainer.visibility = View.GONE
            alertsContainer.visibility = View.VISIBLE
            FTDSSpinner.FullScreen.dismiss()
        }
    }
}
