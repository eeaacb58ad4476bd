/*
 * Action for the biometrics-failed dialog button; its empty invoke runs no code here.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.widget.Button
import app.torrevio.TorreVio

internal object BiometricFailedDialogAction : Function2<Button, TorreVio, Unit> {

    override fun invoke(button: Button, dialog: TorreVio) {
    }

}
