package com.brarario.feature.movemoney.fragments

import android.content.Context
import android.widget.Button
import android.widget.TextView
import app.torrevio.TorreVio
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.utils.HyperlinkHandler
import com.brarario.feature.movemoney.utils.HyperlinkProperties
import com.brarario.feature.movemoney.utils.HyperlinkType
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData

/**
 * Default-method helpers for implementers. Each one only builds the dialog, and showing it is left
 * to the caller.
 */
interface ConfirmCancellable {
    /**
     * Prepares and returns a cancellation confirmation dialog with specified
     * content and behaviors.
     * Does not show the dialog.
     *
     * @param context The context in which the dialog will be displayed.
     * @param viewData The view data containing title, message, and button titles.
     * @param cancelAction The action to perform when the cancel/destructive button is clicked.
     * @param closeAction The action to perform when the close button is clicked (default: no action).
     *
     * @return A [TorreVio] instance configured as a cancellation confirmation dialog.
     */
    fun prepareCancellationDialog(
        context: Context,
        viewData: DialogViewData,
        cancelAction: ((Button, TorreVio) -> Unit),
        closeAction: ((Button, TorreVio) -> Unit) = defaultCloseAction()
    ): TorreVio {
        // The destructive cancel button is added before the close button. Both callbacks receive
        // the pressed button and the dialog.
        val builder = TorreVio.Builder(context).also {
            it.setTitle(viewData.title.toString(context))
            it.setMessage(viewData.message.toString(context))
            it.addDestructiveButtonText(viewData.destructiveButtonTitle.toString(context), cancelAction)
            it.addButtonText(viewData.closeButtonTitle.toString(context), closeAction)
        }

        return builder.build()
    }

    /**
     * Prepares and returns a dialog with two buttons.
     * Does not show the dialog.
     *
     * @param context The context in which the dialog will be displayed.
     * @param viewData The view data containing title, message, and button titles.
     * @param cancelAction The action to perform when the first button is clicked.
     * @param closeAction The action to perform when the close button is clicked (default: no action).
     *
     * @return A [TorreVio] instance configured with two buttons.
     */
    fun prepareDialogWithTwoButtons(
        context: Context,
        viewData: DialogViewData,
        cancelAction: ((Button, TorreVio) -> Unit),
        closeAction: ((Button, TorreVio) -> Unit) = defaultCloseAction()
    ): TorreVio {
        val builder = TorreVio.Builder(context).also {
            it.setTitle(viewData.title.toString(context))
            it.setMessage(viewData.message.toString(context))
            // Same layout as prepareCancellationDialog, but the first button goes through
            // addButtonText, not addDestructiveButtonText.
            it.addButtonText(viewData.destructiveButtonTitle.toString(context), cancelAction)
            it.addButtonText(viewData.closeButtonTitle.toString(context), closeAction)
        }

        return builder.build()
    }

    /**
     * Prepares and returns an Error Message dialog with one button and
     * web and phone links in the message.
     *
     * @param context The context in which the dialog will be displayed.
     * @param viewData The view data containing title, message, and button titles.
     * @param cancelAction The action to perform when the button is clicked.
     * @param closeAction Not used by this dialog.
     *
     * @return A [TorreVio] instance configured as an error message dialog.
     */
    fun prepareErrorMessageWithHyperLink(
        context: Context,
        viewData: DialogViewData,
        cancelAction: ((Button, TorreVio) -> Unit),
        closeAction: ((Button, TorreVio) -> Unit) = defaultCloseAction()
    ): TorreVio {
        // Only one button is added, so closeAction is accepted but never used.
        val builder = TorreVio.Builder(context).also {
            it.setTitle(viewData.title.toString(context))
            it.setMessage(viewData.message.toString(context))
            it.addButtonText(viewData.destructiveButtonTitle.toString(context), cancelAction)

            it.messageCallback = { textView ->
                val hyperLinkProperties = listOf(
                    HyperlinkProperties("bank.example", "bank.example", HyperlinkType.WEB_LINK),
                    HyperlinkProperties("800\u2013555\u20130100", "8005550100", HyperlinkType.PHONE),
                )
                HyperlinkHandler().setupMessageTextLink(context, hyperLinkProperties, textView)
            }
        }

        return builder.build()
    }

    /**
     * Private interface members cannot be overridden, so implementers always get this no-op as the
     * closeAction default.
     */
    private fun defaultCloseAction(): (Button, TorreVio) -> Unit {
        return { _, _ ->
            // No action by default
        }
    }
}
