package com.brarario.feature.widget.ui.enrollment

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.torrevio.TorreVio

/**
 * onDisableConfirm runs only from the confirm button, after the dialog is dismissed. With
 * cancelable false, only the two buttons close it.
 */
fun showWidgetDisableWarningDialog(
    context: Context,
    manager: FragmentManager,
    onDisableConfirm: () -> Unit,
) {
    val builder = TorreVio.Builder(context).apply {
        setTitle(com.brarario.feature.widget.R.string.enrollments_widget_dialog_disable_title)
        setMessage(com.brarario.feature.widget.R.string.enrollments_widget_dialog_disable_warning)
        cancelable = false
        addButton(
            textRes = com.brarario.feature.widget.R.string.enrollments_widget_dialog_got_it,
            action = { _, dialog -> dialog.dismiss(); onDisableConfirm() },
        )
        addButton(
            textRes = com.brarario.feature.widget.R.string.enrollments_widget_dialog_cancel,
            action = { _, dialog -> dialog.dismiss() },
        )
    }
    // The FragmentManager tag identifies this dialog among the fragments it manages.
    val tag = "widgetEnrollmentDisableWarning"
    builder.build().show(manager, tag)
}

/**
 * Information only: the single button just dismisses.
 */
fun showNoAccountsSelectedDialog(
    context: Context,
    manager: FragmentManager,
) {
    val builder = TorreVio.Builder(context).apply {
        setTitle(com.brarario.feature.widget.R.string.saving_error_alert_title_no_accounts_selected)
        setMessage(com.brarario.feature.widget.R.string.saving_error_alert_message_no_accounts_selected)
        cancelable = false
        addButton(
            textRes = com.brarario.feature.widget.R.string.enrollments_widget_dialog_got_it,
            action = { _, dialog -> dialog.dismiss() },
        )
    }
    val tag = "widgetEnrollmentNoAccountsSelected"
    builder.build().show(manager, tag)
}

/**
 * Reuses the disable dialog's title. Because it is cancelable, closing it any other way skips
 * onExitConfirm.
 */
fun showExitWarningDialog(
    context: Context,
    manager: FragmentManager,
    onExitConfirm: () -> Unit,
) {
    val builder = TorreVio.Builder(context).apply {
        setTitle(com.brarario.feature.widget.R.string.enrollments_widget_dialog_disable_title)
        setMessage(com.brarario.feature.widget.R.string.enrollments_widget_exit_warning_message)
        cancelable = true
        addButton(
            textRes = com.brarario.feature.widget.R.string.enrollments_widget_dialog_got_it,
            action = { _, dialog -> dialog.dismiss(); onExitConfirm() },
        )
        addButton(
            textRes = com.brarario.feature.widget.R.string.enrollments_widget_dialog_cancel,
            action = { _, dialog -> dialog.dismiss() },
        )
    }
    val tag = "widgetEnrollmentExitWarning"
    builder.build().show(manager, tag)
}

/**
 * Not cancelable, so the user must press the button to close it.
 */
fun showErrorDialog(
    context: Context,
    manager: FragmentManager,
) {
    val builder = TorreVio.Builder(context).apply {
        setTitle(com.brarario.feature.widget.R.string.enrollments_widget_error_dialog_title)
        setMessage(com.brarario.feature.widget.R.string.enrollments_widget_error_dialog_message)
        cancelable = false
        addButton(
            textRes = com.brarario.feature.widget.R.string.enrollments_widget_dialog_got_it,
            action = { _, dialog -> dialog.dismiss() },
        )
    }
    val tag = "widgetEnrollmentFailure"
    builder.build().show(manager, tag)
}
