@file:JvmName("LoadableKt")

package com.brarario.feature.zelle.fragments

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import app.torrevio.TorreVio
import progressindicator.FTDSSpinner

private val loadingDismissHandler = Handler(Looper.getMainLooper())

fun handleDialog(
    context: Context,
    title: String,
    message: String,
    buttonText: String,
    secondButtonText: String,
    buttonAction: () -> Unit
): TorreVio {
    return TorreVio.Builder(context).apply {
        this.title = title
        this.message = message

        // Add your primary button with an action
        addButtonText(buttonText) { _, dialog ->
            // Execute the primary action passed as a lambda
            buttonAction()
            // Dismissed only after the action returns, so the action runs while the dialog is
            // still open.
            dialog.dismiss()
        }

        // Add the secondary button without an action
        addButtonText(secondButtonText) { _, _ ->
            /*  No op */
        }
    }.build()
}

fun handleLoadingState(
    visible: Boolean,
    background: Drawable?,
    text: String,
    delay: Long = 1000
): FTDSSpinner.FullScreenOptions? {
    // Returning options does not start the spinner; the caller applies them.
    return if (visible) {
        loadingDismissHandler.removeCallbacksAndMessages(null)
        FTDSSpinner.FullScreenOptions(FTDSSpinner.Color.BRAND_PRIMARY, text, background)
    } else {
        // Stop the spinner after the delay
        val handler = loadingDismissHandler
        // Each hide call posts its own stop on the main thread after delay ms (1000 by default). A
        // later visible call cancels any pending stop.
        handler.postDelayed({ FTDSSpinner.FullScreen.dismiss() }, delay)
        null // No options when loading is stopped
    }
}
