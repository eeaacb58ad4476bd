/*
 * Broadcasts the action "welcome.message.response" with the given string appended directly,
 * limited to this app's package and with no value extra.
 */
package com.evdedex.messaging.wm

import android.content.Context

internal class WelcomeMessageManagerNewInstanceLambda1(private val context: Context) : Function1<String, Unit> {

    inline override fun invoke(p1: String) {
        WelcomeMessageBroadcastReceiver.Sender.send(context, "welcome.message.response${p1}", null)
    }
}
