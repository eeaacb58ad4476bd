package com.dalvenia.mobilebanking.digital.welcome.login

import android.widget.Button
import app.torrevio.TorreVio

@Suppress("unused", "unused_parameter", "unused_variable")
internal object AuthErrorDismissButton : (Button, TorreVio) -> Unit {

    override fun invoke(button: Button, dialog: TorreVio) {
        // Same as the maintenance button: the tap closes the dialog.
        dialog.dismiss()
    }
}
