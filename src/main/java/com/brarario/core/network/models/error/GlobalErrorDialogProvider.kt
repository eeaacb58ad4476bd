package com.brarario.core.network.models.error

import android.app.Activity
import com.brarario.core.network.interceptors.GlobalErrorCallback
import okhttp3.Response

/**
 * Provides the global error dialog.
 */
interface GlobalErrorDialogProvider {
    /**
     * Show the plain global error dialog on the given activity.
     */
    fun showDialog(activity: Activity)

    /**
     * Show the global error dialog for the given response, with the endpoint's error actions.
     */
    suspend fun showEnhancedGlobalErrorDialog(
        activity: Activity,
        errorActions: Map<String, GlobalErrorAction>,
        response: Response,
        shouldUseFullEnhanced: Boolean,
        actionCallback: GlobalErrorCallback
    )
}
