/*
 * Opens a private SharedPreferences file from the Application. The review view model reads its
 * last-login timestamp from this file.
 */
package com.dalvenia.mobilebanking.digital.review

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class AppReviewPreferences(application: Application) {
    val sharedPreferences: SharedPreferences = application.getSharedPreferences(
        "com.brarario.appreview.info",
        Context.MODE_PRIVATE
    )
}
