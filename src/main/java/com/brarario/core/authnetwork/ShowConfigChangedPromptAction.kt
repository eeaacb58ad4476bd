/*
 * Posts the view model's existing configuration-changed prompt as an event, without building a new
 * prompt.
 */
package com.brarario.core.authnetwork

import event.Event

internal class ShowConfigChangedPromptAction(private val viewModel: AuthenticationViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.biometricConfigChangedPromptEvent.value = Event(viewModel.configChangedPrompt)
    }
}
