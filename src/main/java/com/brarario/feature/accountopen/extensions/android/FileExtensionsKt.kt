/*
 * Opens a file in an external PDF viewer through the app's file provider, granting the viewer read
 * access to the content URI. When no installed app can handle the view intent, it shows a dialog
 * whose single button sends the user to a store search for PDF apps. That dialog appears only when
 * the context is an AppCompatActivity; otherwise the failure passes silently.
 */
package com.brarario.feature.accountopen.extensions.android

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.torrevio.TorreVio as ActionDialog
import app.torrevio.DialogButtonAction
import java.io.File
import java.util.ArrayList

/**
 * File Extensions
 */

fun File.openPdf(context: Context) {
    // The authority must match a provider declared as the package name plus ".fileprovider", or
    // getUriForFile throws.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", this)
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(uri, "application/pdf")
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        context.startActivity(intent)
    } catch (exc: ActivityNotFoundException) {
        val buttons = ArrayList<DialogButtonAction>()
        buttons.add(
            DialogButtonAction("Cool!", { button: Button, dialog: ActionDialog ->
                // Sends the user to the Play Store to find a PDF viewer
                val viewIntent = Intent(Intent.ACTION_VIEW)
                val playStoreUri = Uri.parse("http://play.google.com/store/search?q=pdf&c=apps")
                viewIntent.data = playStoreUri
                context.startActivity(viewIntent)
            }, false)
        )
        (context as? AppCompatActivity)?.let { activity ->
            ActionDialog.Builder(activity).apply { buttons.forEach { addButtonText(it.text, it.action) } }.build()
                .show(activity.supportFragmentManager, "PLAY_STORE_DIALOG")
        }
    }
}
