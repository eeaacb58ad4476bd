package com.dalvenia.mobilebanking.digital

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.brarario.core.authnetwork.AuthApplication

/**
 * Observes changes to authentication prompt flow
 */
suspend fun MainActivity.observeAuthPrompt() {

    // Throws ClassCastException when the application is not a MainApplication.
    val authPromptState = (this.application as AuthApplication as MainApplication)
        .dashboardProvider.authPromptState

    // Each handled true event replaces this activity's observer on promptLiveData, bound to this
    // activity's lifecycle.
    authPromptState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .collect { event ->

            /**
             * checks to see if the prompt should be
             * shown to the user
             */
            if (event.getContentIfNotHandled() == true) {

                /**
                 * shows the prompt to the user
                 */
                this.authentication.promptLiveData().removeObservers(this)
                this.authentication.promptLiveData()
                    .observe(
                        this, FunctionObserver(
                            ShowPromptListener(
                                this
                            )
                        )
                    )
            }
        }
}
