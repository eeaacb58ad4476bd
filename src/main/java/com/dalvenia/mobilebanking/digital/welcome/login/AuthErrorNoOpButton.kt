/*
 * A dialog button handler whose invoke does nothing with either the button or the dialog it is
 * given.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.widget.Button
import app.torrevio.TorreVio

@Suppress("unused", "unused_parameter", "unused_variable")
internal object AuthErrorNoOpButton : (Button, TorreVio) -> Unit {

    override fun invoke(button: Button, dialog: TorreVio) {
        // The button takes no action.
    }
}
