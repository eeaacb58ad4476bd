/*
 * Shows network-connectivity toasts on the activity that was last resumed, and wraps each HTTP
 * call in slow-network monitoring. Construction registers activity callbacks, and these register
 * fragment callbacks on each FragmentActivity, so every fragment resume asks the lost-connection
 * monitor to check again. Events from the lost and slow monitors' flows are collected on the main
 * scope and turned into toasts against currentActivity. While the slow-toast flag is on, intercept
 * starts the slow monitor with flag-driven config before proceeding and cancels its job
 * afterwards.
 */
package com.brarario.core.network.interceptors

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.connectivity.ConnectivityToastPresenter

import com.dalvenia.mobilebanking.digital.MainApplication
import com.dalvenia.mobilebanking.digital.welcome.WelcomeActivity
import com.brarario.core.network.models.ConnectivityToastType
import com.brarario.core.network.connectivitymonitors.FTBLostConnectivityMonitor
import com.brarario.core.network.connectivitymonitors.FTBSlowConnectivityMonitor
import com.brarario.core.network.models.FeatureFlagConnectivityConfig
import com.brarario.feature.featureflags.FFLDManager
import com.launchdarkly.sdk.LDValue

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import okhttp3.Interceptor
import okhttp3.Response

import utils.ViewVisibilityUtils
import util.DateComparisons

class ConnectivityMonitorInterceptor(
    private val slowConnectivityMonitor: FTBSlowConnectivityMonitor,
    private val lostConnectivityMonitor: FTBLostConnectivityMonitor,
    internal val connectivityListener: ConnectivityToastPresenter,
    context: MainApplication
) : Interceptor, FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {

    /**
     * Both flow collectors read this value. While it is null, events from either monitor are
     * dropped without a toast.
     */
    var currentActivity : Activity? = null

    /**
     * MainScope runs the collectors on the main dispatcher, so toasts are raised on the UI thread.
     */
    internal val coroutineScope = MainScope()

    init {
        context.registerActivityLifecycleCallbacks(this)
        lostConnectivityMonitor.lostEventFlow
            .onEach {
                // Lost-connection toasts are suppressed on WelcomeActivity. The slow-network
                // toasts below have no such exclusion.
                if (currentActivity != null && currentActivity !is WelcomeActivity) {
                    currentActivity?.let {
                        connectivityListener.showConnectivityToast(
                            toastType = ConnectivityToastType.NO_NETWORK_CONNECTION,
                            activity = it
                        )
                    }
                }
            }
            .launchIn(coroutineScope)

        slowConnectivityMonitor.toastFlow
            .onEach {
                currentActivity?.let {
                    connectivityListener.showConnectivityToast(
                        toastType = ConnectivityToastType.SLOW_NETWORK_CONNECTION,
                        activity = it
                    )
                }
            }
            .launchIn(coroutineScope)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        lostConnectivityMonitor.evaluateForLostConnection()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (ViewVisibilityUtils.isFeatureEnabled("digital-client-slow-network-toast-enabled")) {
            // Starts from the defaults of FeatureFlagConnectivityConfig, which stay in effect when
            // the flag client is not initialized.
            var connectivityConfig = FeatureFlagConnectivityConfig()
            if (FFLDManager.isInitialized()) {
                try {
                    // The defaults are serialized to JSON and wrapped as an LDValue, so the flag
                    // lookup falls back to the same shape when the flag is absent or the client is
                    // null.
                    val defaultValue = LDValue.parse(
                        DateComparisons.createJson(true)
                            .encodeToString(FeatureFlagConnectivityConfig.serializer(), connectivityConfig)
                    )
                    val flagJson = FFLDManager.client
                        ?.jsonValueVariation("digital-client-network-connectivity-toast-config", defaultValue)
                        ?.toJsonString()
                        ?: defaultValue.toJsonString()
                    connectivityConfig = DateComparisons.createJson(true)
                        .decodeFromString(FeatureFlagConnectivityConfig.serializer(), flagJson!!)
                } catch (e: Exception) {
                    // keep the default config
                }
            }
            // Runs for every request while the flag is on, even when the flag client is not
            // initialized.
            slowConnectivityMonitor.startRequestMonitoring(connectivityConfig)
        }
        // The monitor job below is cancelled whether proceed returns or throws.
        try {
            return chain.proceed(chain.request())
        } finally {
            if(ViewVisibilityUtils.isFeatureEnabled("digital-client-slow-network-toast-enabled")) {
                slowConnectivityMonitor.monitorJob?.cancel(null)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, p1: Bundle?) {
        if (activity is FragmentActivity) {
            // Passing false limits the callbacks to fragments in this activity's own manager and
            // leaves out child fragment managers, so resumes of nested fragments do not trigger a
            // check.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, false)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
        }
        // The identity check means that destroying an activity other than the current target
        // leaves the target untouched.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityPaused(p0: Activity) {

    }

    /**
     * Only resumed activities become the alert target. The reference is not cleared on pause, only
     * when that activity is destroyed.
     */
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }


    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {

    }

    override fun onActivityStarted(p0: Activity) {

    }

    override fun onActivityStopped(p0: Activity) {

    }
}
