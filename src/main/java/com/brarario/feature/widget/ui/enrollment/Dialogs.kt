/*
 * Shows the enrollment widget's alert dialogs through TorreVio and holds the click handlers for
 * their buttons. Each show function builds a dialog with a title, a message, a cancelable flag and
 * one or two buttons. It then shows the dialog on the given FragmentManager under a fixed tag.
 * Button lambdas pass the clicked button and the dialog to a handler, which dismisses the dialog
 * and, for confirm buttons, then runs the caller's callback.
 */
package com.brarario.feature.widget.ui.enrollment

import android.content.Context
import android.widget.Button
import androidx.fragment.app.FragmentManager
import app.torrevio.TorreVio
import app.torrevio.TorreVio as ActionDialog

fun showWidgetDisableWarningDialog(
    context: Context,
    manager: FragmentManager,
    onDisableConfirm: () -> Unit,
) {
    val builder = TorreVio.Builder(context).apply {
        setTitle(com.brarario.feature.widget.R.string.enrollments_widget_dialog_disable_title)
        setMessage(com.brarario.feature.widget.R.string.enrollments_widget_dialog_disable_warning)
        // Not cancelable, so the dialog stays open until one of its buttons is pressed.
        cancelable = false
        // The confirm button comes first, and onDisableConfirm runs only through its handler,
        // after the dialog is dismissed.
        addButton(
            com.brarario.feature.widget.R.string.enrollments_widget_dialog_got_it,
            { button, dialog -> showWidgetDisableWarningConfirm(onDisableConfirm, button, dialog) },
        )
        addButton(
            com.brarario.feature.widget.R.string.enrollments_widget_dialog_cancel,
            { button, dialog -> showExitWarningDismiss(button, dialog) },
        )
    }
    val tag = "widgetEnrollmentDisableWarning"
    // build() creates the dialog and show() adds it to the manager under the tag, so a caller
    // needs only a Context and a FragmentManager.
    builder.build().show(manager, tag)
}

fun showNoAccountsSelectedDialog(
    context: Context,
    manager: FragmentManager,
) {
    val builder = TorreVio.Builder(context).apply {
        setTitle(com.brarario.feature.widget.R.string.saving_error_alert_title_no_accounts_selected)
        setMessage(com.brarario.feature.widget.R.string.saving_error_alert_message_no_accounts_selected)
        cancelable = false
        addButton(
            com.brarario.feature.widget.R.string.enrollments_widget_dialog_got_it,
            { button, dialog -> showNoAccountsSelectedDismiss(button, dialog) },
        )
    }
    val tag = "widgetEnrollmentNoAccountsSelected"
    builder.build().show(manager, tag)
}

fun showExitWarningDialog(
    context: Context,
    manager: FragmentManager,
    onExitConfirm: () -> Unit,
) {
    val builder = TorreVio.Builder(context).apply {
        setTitle(com.brarario.feature.widget.R.string.enrollments_widget_dialog_disable_title)
        setMessage(com.brarario.feature.widget.R.string.enrollments_widget_exit_warning_message)
        // This is the only dialog here built with cancelable set to true. onExitConfirm is still
        // reached only through the first button's handler.
        cancelable = true
        addButton(
            com.brarario.feature.widget.R.string.enrollments_widget_dialog_got_it,
            { button, dialog -> showExitWarningConfirm(onExitConfirm, button, dialog) },
        )
        addButton(
            com.brarario.feature.widget.R.string.enrollments_widget_dialog_cancel,
            { button, dialog -> showExitWarningDismiss(button, dialog) },
        )
    }
    val tag = "widgetEnrollmentExitWarning"
    builder.build().show(manager, tag)
}

fun showErrorDialog(
    context: Context,
    manager: FragmentManager,
) {
    val builder = TorreVio.Builder(context).apply {
        setTitle(com.brarario.feature.widget.R.string.enrollments_widget_error_dialog_title)
        setMessage(com.brarario.feature.widget.R.string.enrollments_widget_error_dialog_message)
        cancelable = false
        // The single button only dismisses the dialog, reusing the no-accounts handler.
        addButton(
            com.brarario.feature.widget.R.string.enrollments_widget_dialog_got_it,
            { button, dialog -> showNoAccountsSelectedDismiss(button, dialog) },
        )
    }
    val tag = "widgetEnrollmentFailure"
    builder.build().show(manager, tag)
}

/** Confirm button of the disable warning: closes it, then disables. */
fun showWidgetDisableWarningConfirm(onDisableConfirm: () -> Unit, button: Button, dialog: TorreVio) {
    // Dismissing before the callback closes the warning even if onDisableConfirm throws.
    dialog.dismiss()
    onDisableConfirm()
}

/** Cancel button of the disable warning. */
fun showWidgetDisableWarningDismiss(button: Button, dialog: ActionDialog) {
    dialog.dismiss()
}

/** The only button of the no-accounts-selected dialog. */
fun showNoAccountsSelectedDismiss(button: Button, dialog: TorreVio) {
    dialog.dismiss()
}

/** Confirm button of the exit warning: closes it, then leaves. */
fun showExitWarningConfirm(onExitConfirm: () -> Unit, button: Button, dialog: TorreVio) {
    // As with the disable warning, the dialog is closed before onExitConfirm runs.
    dialog.dismiss()
    onExitConfirm()
}

/** Cancel button of the exit warning. */
fun showExitWarningDismiss(button: Button, dialog: TorreVio) {
    dialog.dismiss()
}

/** The only button of the error dialog. */
fun onErrorDismissClicked(button: Button, dialog: ActionDialog) {
    dialog.dismiss()
}
