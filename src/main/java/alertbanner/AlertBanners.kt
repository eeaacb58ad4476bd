package alertbanner

import alert.FTDSAlertView
import alerts.AlertBannerContent
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.overwrite.WarningAlertHelper
import app.torrevio.TorreVio

/** The tag of the host activity's top-level alert dialog (MainActivity.showAlert). */
private const val TOP_LEVEL_ALERT = "TOP_LEVEL_ALERT"

/**
 * Absent from the tree; written from its one caller, the shared account-selection screen, which
 * passes show = false as its view is created. A top-level alert still on screen is closed; with
 * [show] true, [alert] then takes its place.
 */
fun showAlerts(fragment: Fragment, show: Boolean, alert: AlertBannerContent?) {
    val manager = fragment.requireActivity().supportFragmentManager
    (manager.findFragmentByTag(TOP_LEVEL_ALERT) as? DialogFragment)?.dismissAllowingStateLoss()
    if (show && alert != null) {
        TorreVio.Builder(fragment.requireContext()).apply {
            title = alert.title
            message = alert.message
            addButtonText(alert.confirmButtonText) { _, _ -> }
        }.build().show(manager, TOP_LEVEL_ALERT)
    }
}

/** Shows (or, with [show] false, hides) one alert in this banner layout (WarningAlertHelper.showAlert). */
fun LinearLayoutCompat.showAlert(title: String, message: String, show: Boolean, type: FTDSAlertView.Type) =
    WarningAlertHelper.showAlert(this, title, message, show, type)
