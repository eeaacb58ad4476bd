/*
 * Builds an FTDSAlertView alert and either shows it inside a given layout or hides that layout.
 * showWarning formats the title and message strings with one value and always shows a warning;
 * showAlert builds the alert and does the showing or hiding.
 */
package app.overwrite

import alert.FTDSAlertView
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat

object WarningAlertHelper {
    fun showWarning(layout: LinearLayoutCompat, value: String) {
        showAlert(
            layout = layout,
            title = layout.context.getString(R.string.warning_alert_title, value),
            message = layout.context.getString(R.string.warning_alert_message, value),
            show = true,
            type = FTDSAlertView.Type.WARNING)
    }

    fun showAlert(
            layout: LinearLayoutCompat,
            title: String,
            message: String,
            show: Boolean,
            type: FTDSAlertView.Type,
    ) {
        // The alert is built on every call, even when show is false.
        val warningAlert = FTDSAlertView.Builder(layout.context).apply {
            this.type = type
            this.leftIconContentDescription = layout.context.getString(R.string.fts_warning_alert_contentDescription)
            this.showCloseButton = false
            this.actionIconContentDescription = layout.context.getString(R.string.fts_wcag_generic_close_alert)
            this.title = title
            this.message = message
        }.build()

        // Full width, with height sized to the alert's content.
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

        if (show) {
            layout.visibility = View.VISIBLE
            // Clears the layout's earlier child views before the new alert is shown.
            layout.removeAllViews()
            warningAlert.show(
                    container = layout,
                    layoutParams = params
            )
        } else {
            // GONE frees the layout's space; dismiss acts on the alert just built, not on one
            // shown by an earlier call.
            layout.visibility = View.GONE
            warningAlert.dismiss()
        }
    }
}
