package com.brarario.core.network.models.error

import android.app.Activity
import com.brarario.core.network.interceptors.GlobalErrorCallback
import okhttp3.Response

/**
 * Provides the global error dialog.
 */
interface GlobalErrorDialogProvider {
    /**
     * Dismiss the global error dialog shown on the given activity.
     */
    fun dismissDialog(activity: Activity)

    /**
     * Show the global error dialog for the given response.
     */
    suspend fun showDialog(
        activity: Activity,
        buttons: Map<GlobalErrorButtonType, GlobalErrorButtonConfig>,
        response: Response,
        cancelable: Boolean,
        callback: GlobalErrorCallback
    )
}
