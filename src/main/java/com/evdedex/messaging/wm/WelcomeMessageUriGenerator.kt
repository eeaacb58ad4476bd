package com.evdedex.messaging.wm

import android.content.Context
import android.net.Uri
import app.getWmPackagePrefix

internal class WelcomeMessageUriGenerator(private val context: Context) : Function2<String, String, Uri> {

    inline override fun invoke(
        key: String,
        type: String,
    ): Uri {
        return Uri.parse("content://${context.getWmPackagePrefix()}")
            .buildUpon()
            .appendPath(key)
            .appendPath(type)
            .build()
    }
}
