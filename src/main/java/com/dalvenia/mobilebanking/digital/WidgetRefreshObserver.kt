/*
 * Asks the balance widgets to refresh when the observed lifecycle reaches ON_STOP. It does this by
 * broadcasting the standard widget-update intent to the widget provider. Every other event is
 * ignored.
 */
package com.dalvenia.mobilebanking.digital

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brarario.feature.widget.BalanceWidgetProvider

class WidgetRefreshObserver(private val application: MainApplication) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                val ctx = application as Context
                val intent = Intent(
                    ctx,
                    BalanceWidgetProvider::class.java
                )

                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                // The update lists every placed instance of the provider. With none placed, the
                // array is empty and the broadcast still goes out.
                val ids = AppWidgetManager.getInstance(ctx).getAppWidgetIds(
                    ComponentName(ctx, BalanceWidgetProvider::class.java)
                )
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                ctx.sendBroadcast(intent)
            }
            else -> {}
        }

    }
}
