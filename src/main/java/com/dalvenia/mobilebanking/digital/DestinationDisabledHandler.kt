/*
 * Shows a non-cancellable dialog built from the title, message and button text of a
 * disabled-destination event. Its button is handled by DestinationDisabledDismissListener.
 */
package com.dalvenia.mobilebanking.digital

import destination.DisabledDialogContent
import app.torrevio.TorreVio as AppDialog
import event.Event

class DestinationDisabledHandler(
    private val activity: MainActivity
) : ((Event<DisabledDialogContent>) -> Unit) {

    override fun invoke(disabledDialogEvent: Event<DisabledDialogContent>) {
        // Only a non-null result from getContentIfNotHandled lets the dialog show; the content is
        // then read again with peekContent.
        if (disabledDialogEvent.getContentIfNotHandled() == null) return

        val disabledDialogContentValue = disabledDialogEvent.peekContent()
        val dialogBuilder = AppDialog.Builder(activity)
        dialogBuilder.withTitle(disabledDialogContentValue.title)
        dialogBuilder.withMessage(disabledDialogContentValue.message)
        dialogBuilder.isCancelable = false
        dialogBuilder.addButtonText(disabledDialogContentValue.buttonText, DestinationDisabledDismissListener)
        val dialog = dialogBuilder.build()
        dialog.show(activity.supportFragmentManager, activity.getString(R.string.alert_dialog_tag))
    }
}
