/*
 * Starts an activity for an intent and, when no app can handle it, offers a fallback instead. The
 * given dialog fragment is shown if the context is an AppCompat host. Otherwise an alert appears
 * whose OK button opens PLAY_STORE_LINK through PlayStoreClickListener.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.dalvenia.mobilebanking.ftbcore.R
import util.invokeIfNotNull

internal const val PLAY_STORE_LINK = "http://play.google.com/store/search?q=pdf&c=apps"

fun Context.startActivitySafely(intent: Intent, dialogFragment : DialogFragment?, callback: (() -> Unit)?) {
    try {
        startActivity(intent)
        // The callback runs here only if startActivity returned without throwing; on failure it is
        // handed to the alert buttons instead.
        callback?.invoke()
    } catch (e: ActivityNotFoundException) {
        // The cast gives null for any context that is not an AppCompatActivity, which leads to the
        // AlertDialog branch.
        val activity = this as? AppCompatActivity

        // Falls back to a plain alert when the dialog fragment or an AppCompat host is missing
        if (invokeIfNotNull(dialogFragment, activity) { dialog, host -> dialog.show(host.supportFragmentManager, "PLAY_STORE_DIALOG") } == null) {
            AlertDialog
                .Builder(this)
                .setTitle(R.string.pdf_not_available_dialog_title)
                .setMessage(R.string.pdf_not_available_dialog_message)
                .setNegativeButton(getString(R.string.dialog_cancel), DialogClickListener(callback))
                .setPositiveButton(getString(R.string.dialog_ok), PlayStoreClickListener(this, callback))
                .show()
        }
    }
}
