/*
 * Opens the receiver URI as a PDF on the main dispatcher, delegating to startActivitySafely for
 * the fallback dialogs.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Uri.openPdfFromUri(context: Context, dialogFragment : DialogFragment, intentHandledCallback: (() -> Unit)?) = withContext(Dispatchers.Main) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(this@openPdfFromUri, "application/pdf")
    // NO_HISTORY keeps the viewer off the back stack once the user leaves it.
    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY

    context.startActivitySafely(intent, dialogFragment, intentHandledCallback)
}
