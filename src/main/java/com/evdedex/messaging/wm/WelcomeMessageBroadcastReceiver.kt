/*
 * Sends and receives in-app broadcasts. Sender builds an intent for the given action, limited to
 * this app's package, and adds a "value" extra only when a value is given. The receiver passes the
 * action of each intent it receives to the listener and ignores intents that have no action.
 */
package com.evdedex.messaging.wm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WelcomeMessageBroadcastReceiver(private val listener: WelcomeMessageListener) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.action?.let { action ->
            listener.onEventReceived(action)
        }
    }

    object Sender {

        fun send(context: Context, action: String, value: String?) {
            val intent = Intent(action).also {
                // setPackage restricts delivery to receivers inside the same application package.
                it.setPackage(context.packageName)

                value?.let { stringValue ->
                    it.putExtra("value", stringValue)
                }
            }

            context.sendBroadcast(intent)
        }
    }

    companion object {

        const val NO_FLAGS = 0
    }
}
