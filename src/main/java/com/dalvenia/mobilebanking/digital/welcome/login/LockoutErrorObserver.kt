/*
 * Logs every ErrorDetail event, whatever its code. For matching codes it then shows a lockout
 * dialog with the login title, a message from the detail, and one OK button whose action runs no
 * code.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import com.dalvenia.mobilebanking.R
import com.brarario.core.contract.auth.model.ErrorDetail
import event.Event
import app.torrevio.TorreVio
import logging.externalLogger

internal class LockoutErrorObserver(
    private val fragment: LoginFragment,
) : (Event<ErrorDetail>?) -> Unit {

    override fun invoke(event: Event<ErrorDetail>?) {

        event?.getContent()?.let { errorDetail ->
            externalLogger()?.getSuccessStatus("Login Experience - Biometrics")

            // Only error codes "9" and "7" show the lockout dialog
            if (errorDetail.code == "9" || errorDetail.code == "7")
            {
                TorreVio.Builder(fragment.requireContext()).apply {
                    setTitle(R.string.login)
                    // userMessageId is converted with toInt and used as a string resource id. When
                    // it is null, no message is set and the dialog shows only its title and
                    // button.
                    errorDetail.userMessageId?.let {
                        setMessage(it.toInt())
                    }
                    addButton(
                        textId = R.string.default_ok,
                        action = LockoutDialogAction
                    )

                }.build().show(fragment.childFragmentManager,"LOCKOUT_ERROR")
            }
        }
    }
}
