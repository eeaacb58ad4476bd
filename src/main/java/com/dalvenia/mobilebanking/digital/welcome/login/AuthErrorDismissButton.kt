package com.dalvenia.mobilebanking.digital.welcome.login

import android.widget.Button
import app.torrevio.TorreVio
import helpers.UiHelpers

@Suppress("unused", "unused_parameter", "unused_variable")
internal object AuthErrorDismissButton : (Button, TorreVio) -> Unit {

    override fun invoke(button: Button, dialog: TorreVio) {
        // Same helper as the maintenance button, but the button is named as an anonymous
        // parameter.
        UiHelpers.dismissDialog(button, "<anonymous parameter 0>", dialog, "dialog")
    }
}
