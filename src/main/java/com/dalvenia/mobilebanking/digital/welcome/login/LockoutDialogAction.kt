/*
 * OK button action for the lockout dialog; its empty invoke runs no code here.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.widget.Button
import app.torrevio.TorreVio

internal object LockoutDialogAction : Function2<Button, TorreVio, Unit> {

    override fun invoke(button: Button, dialog: TorreVio) {

    }
}
