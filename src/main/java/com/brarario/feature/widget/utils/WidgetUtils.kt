/*
 * Builds the pending intents a balance widget attaches to its views, one opening the app and one
 * opening the configuration screen for a given widget, and pushes updates to widgets.
 * triggerBalanceWidgetUpdate asks the provider to redraw its placed instances through an update
 * broadcast, while updateAppWidgets applies one layout to several ids directly.
 */
package com.brarario.feature.widget.utils

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.brarario.feature.widget.BalanceWidgetProvider
import com.brarario.feature.widget.ui.configuration.BalanceWidgetConfigurationActivity

/**
 * Request code 0 with the same launch intent means repeated calls match one shared pending intent.
 */
fun makeAppLaunchIntent(context: Context): PendingIntent = PendingIntent.getActivity(
    context,
    0,
    context.packageManager.getLaunchIntentForPackage(context.applicationContext.packageName),
    PendingIntent.FLAG_IMMUTABLE
)

fun makeConfigLaunchIntent(
    context: Context,
    appWidgetId: Int
): PendingIntent = Intent(context, BalanceWidgetConfigurationActivity::class.java).let { intent ->
    // Appending the widget id to the action keeps each widget's pending intent distinct
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    intent.action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE + appWidgetId
    PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_IMMUTABLE)
}

fun Application.triggerBalanceWidgetUpdate() {
    val intent = Intent(this, BalanceWidgetProvider::class.java).apply {
        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val widgetManager = AppWidgetManager.getInstance(this@triggerBalanceWidgetUpdate)
        val name = ComponentName(this@triggerBalanceWidgetUpdate, BalanceWidgetProvider::class.java)
        // Ids are looked up when the broadcast is built, so it covers the instances of the
        // provider placed at that moment.
        val ids = widgetManager.getAppWidgetIds(name)
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    }
    sendBroadcast(intent)
}

/*
 * Updates multiple widget ids with the same layout object.
 */
fun AppWidgetManager.updateAppWidgets(
    widgetIds: IntArray,
    view: RemoteViews
) {
    for (id in widgetIds) {
        updateAppWidget(id, view)
    }
}
