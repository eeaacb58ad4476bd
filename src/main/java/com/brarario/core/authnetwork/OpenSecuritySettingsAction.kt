/*
 * Asks the view model's observers to open the system security settings screen by posting a wrapped
 * Intent.
 */
package com.brarario.core.authnetwork

import event.Event
import android.content.Intent
import android.provider.Settings

internal class OpenSecuritySettingsAction(private val viewModel: AuthenticationViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.intentEvent.value = Event(Intent(Settings.ACTION_SECURITY_SETTINGS))
    }
}
