package com.evdedex.infra

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import app.analytics.AnalyticsService
import callback.LivePersonInitListener
import com.evdedex.infra.eventmanager.EventManagerService
import com.evdedex.infra.managers.ConsumerManager
import logging.Logger
import messagingcore.LogoutResponseHandler

/**
 * Process-wide services of the messaging SDK: the application context and main-thread handler, the
 * consumer's authentication, analytics and event logging. init runs once, from SdkInitializer.
 */
class Infra private constructor() {

    private var context: Context? = null

    /** The application context; init must have run. */
    val applicationContext: Context
        get() = context ?: throw IllegalStateException("Infra is not initialized")

    /** A handler on the main thread. */
    val applicationHandler: Handler? = Handler(Looper.getMainLooper())

    val consumerManager: ConsumerManager = ConsumerManager()

    val analyticsService: AnalyticsService = AnalyticsService()

    val eventManagerService: EventManagerService = EventManagerService()

    val loggos: Loggos = Loggos()

    val isInitialized: Boolean
        get() = context != null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun initAnalyticsService(context: Context, brandId: String?, appId: String?) {
        init(context)
        analyticsService.appContext = context.applicationContext
        analyticsService.setBrandId(brandId)
        Logger.debug(TAG, "initAnalyticsService: brand $brandId, app $appId")
    }

    /** The host app's version name, or "" when it cannot be read. */
    fun getHostVersion(): String {
        val ctx = context ?: return ""
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    fun postOnMainThread(runnable: Runnable) {
        applicationHandler?.post(runnable)
    }

    /**
     * Signs the consumer out and drops the SDK's data: the handler clears the messaging data and
     * then reports to the logout callback.
     */
    fun logout(context: Context, initListener: LivePersonInitListener?, handler: LogoutResponseHandler) {
        init(context)
        consumerManager.logout()
        handler.run()
    }

    companion object {
        private const val TAG = "Infra"

        @JvmField
        val instance = Infra()
    }
}
