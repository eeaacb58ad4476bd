/*
 * Shows a generic error dialog from a fragment; the optional callback runs when its only button is
 * tapped, just before the dialog closes.
 */
package com.brarario.feature.directdeposit.util

import androidx.fragment.app.Fragment
import app.torrevio.TorreVio
import com.brarario.feature.directdeposit.AppResources

internal fun Fragment.showSomethingNotRightError(onDismiss: (() -> Unit)? = null) {
    (childFragmentManager.findFragmentByTag(ERROR_DIALOG) as? TorreVio)?.dismiss()
    TorreVio.Builder(requireContext()).apply {
        setTitle(AppResources.string.generic_error_dialog_title)
        setMessage(AppResources.string.generic_error_dialog_message)
        addButton(AppResources.string.got_it) { _, dialog ->
            onDismiss?.invoke()
            dialog.dismiss()
        }
    }.build().show(childFragmentManager, ERROR_DIALOG)
}

internal const val ERROR_DIALOG = "ERROR_DIALOG"
