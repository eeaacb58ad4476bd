/*
 * Runs one of several unrelated deferred actions on the payload b, chosen by the integer tag a.
 * The tag and payload are fixed at construction so the runnable can be posted and run later. Each
 * branch casts b to the type its tag expects, so a tag paired with the wrong payload throws
 * ClassCastException. Tags with no branch of their own, such as 2 or anything above 8, fall into
 * the else branch and treat b as a CollectConfigurationDataTask. Branches cover camera reopen
 * handling, messaging notification setup, background detection, history loading, hiding an image
 * and reporting collected configuration.
 */
package androidx.camera.camera2.internal

import analytics.ConnectionAnalytics
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Build
import android.widget.ImageView
import checks.Preconditions
import com.brarario.feature.pointofentry.support.fragment.ScheduleAppointmentFragment
import com.google.firebase.messaging.FirebaseMessaging
import com.evdedex.infra.configuration.ConfigurableResource.ResourceType
import com.evdedex.infra.log.FlowTags
import config.Configuration
import connection.BaseTask
import tasks2.CollectConfigurationDataTask
import loader.HistoryCallback
import loader.MessageSource
import app.messages.list.MessagesAsListLoader
import logging.Logger
import app.auth2.PreferenceStore
import resources.AdditionalResources
import resources.BooleanResources
import resources.DimensionResources
import resources.IntegerResources
import tasks3.TaskCompletionSource
import tasks.Tasks

class N_2(
    @JvmField val a: Int,
    @JvmField val b: Any?
) : Runnable {
    override fun run() {
        when (this.a) {
            0 -> {
                val callback = this.b as Camera2CameraImpl.f_2.b_2
                // The whole branch is skipped while callback.b is true.
                if (!callback.b) {
                    // Fails fast unless the camera is still in REOPENING when this runs, passing
                    // null as the message.
                    Preconditions.checkState(
                        null,
                        callback.`this$1`.`this$0`.e == Camera2CameraImpl.InternalState.REOPENING
                    )
                    if (callback.`this$1`.c()) {
                        callback.`this$1`.`this$0`.H(true)
                    } else {
                        callback.`this$1`.`this$0`.I(true)
                    }
                }
            }
            1 -> {
                (this.b as androidx.camera.core.a0_2).b()
            }
            3 -> {
                this.b as androidx.room.u_2
                val list = emptyList<Any>()
                throw NullPointerException()
            }
            4 -> {
                ScheduleAppointmentFragment.AppointmentSchedulerWebViewClient.refreshFragment(
                    this.b as ScheduleAppointmentFragment
                )
            }
            5 -> {
                val context: Context = (this.b as FirebaseMessaging).d
                val applicationContext: Context? = context.applicationContext
                // The shared-preferences flag gates all of the work: once
                // proxy_notification_initialized is true, nothing below runs. If the application
                // context is null, the plain context is used instead.
                if (!(applicationContext ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)
                ) {
                    // Delegation defaults to enabled unless the manifest metadata says otherwise.
                    var delegationEnabled = true
                    // A NameNotFoundException is swallowed and leaves delegationEnabled at true. A
                    // missing package manager, application info, metadata or key also keeps that
                    // default.
                    try {
                        val appContext: Context = context.applicationContext
                        val packageManager: PackageManager? = appContext.packageManager
                        if (packageManager != null) {
                            val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(
                                appContext.packageName,
                                128
                            )
                            if (applicationInfo != null) {
                                val metaData: BaseBundle? = applicationInfo.metaData
                                if (metaData != null
                                    && metaData.containsKey("firebase_messaging_notification_delegation_enabled")
                                ) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                }
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                    // Only API 29 and later runs t_2 with the delegation flag, and older versions
                    // only create an already-completed task.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val completionSource = TaskCompletionSource<Any?>()
                        com.google.firebase.messaging.t_2(0, context, completionSource, delegationEnabled).run()
                    } else {
                        Tasks.forResult(null)
                    }
                }
            }
            6 -> {
                val observer = this.b as com.launchdarkly.sdk.android.a_2.a_3
                // getAndSet(false) clears the flag atomically, so if several of these run, only
                // the one that sees true logs and notifies. Nothing happens unless i is set.
                if (observer.`this$0`.i && observer.`this$0`.h.getAndSet(false)) {
                    observer.`this$0`.c.a("went background")
                    for (listener: com.launchdarkly.sdk.android.a0_2.b_2 in observer.`this$0`.g) {
                        // Each registered listener receives false.
                        listener.a(false)
                    }
                }
            }
            7 -> {
                val loader = (this.b as HistoryCallback).loader
                // The pending request is cancelled before refreshing, so the loading state
                // reflects that no request is outstanding.
                MessagesAsListLoader.Handlers.cancel(loader.pendingRequest)
                loader.refreshLoadingState()
                Logger.debug("MessagesAsListLoader_LOAD", "onHistoryFetched - checking load more from db.")
                // The failure flag is cleared before asking for more, so checkLoadMore runs as it
                // would after a successful fetch, using the source's next query.
                loader.historyFailed = false
                loader.checkLoadMore((loader.source as MessageSource).nextQuery())
            }
            8 -> {
                val imageView: ImageView = this.b as ImageView
                imageView.setVisibility(8)
                // Clearing the drawable as well as changing the visibility drops the view's
                // reference to the image.
                imageView.setImageDrawable(null)
            }
            else -> {
                val task: BaseTask = this.b as CollectConfigurationDataTask
                val order = CollectConfigurationDataTask.ORDER
                val booleans = Configuration.collectValues(BooleanResources::class.java)
                Configuration.collectValues(AdditionalResources::class.java)
                val integers = Configuration.collectValues(IntegerResources::class.java)
                val dimensions = Configuration.collectValues(DimensionResources::class.java)
                // Only boolean, integer and dimension values appear in the logged summary, each
                // described with its ResourceType.
                val configuration: String = "SDKConfiguration: " +
                    CollectConfigurationDataTask.describe(booleans, ResourceType.Boolean) +
                    CollectConfigurationDataTask.describe(integers, ResourceType.Integer) +
                    CollectConfigurationDataTask.describe(dimensions, ResourceType.Dimension)
                Logger.debug("CollectConfigurationDataTask", "Android configuration is: $configuration")
                // The elapsed time is collectConfigEnd minus collectConfigStart, so a start of
                // 1000 and an end of 1250 logs "task time = 250 millis".
                ConnectionAnalytics.collectConfigEnd = System.currentTimeMillis()
                Logger.info(
                    "AmsConnectionAnalytics",
                    FlowTags.LOGIN,
                    O_2.b(
                        StringBuilder("CollectSDKConfigurationDataTask: task time = "),
                        ConnectionAnalytics.collectConfigEnd - ConnectionAnalytics.collectConfigStart,
                        " millis"
                    )
                )
                val preferences = PreferenceStore.getInstance()
                val currentTimeMillis = System.currentTimeMillis()
                // Stores the current time under the publish-date key in the appLevelPreferences
                // store.
                PreferenceStore.setLong(
                    "configuration_data_publish_date_preference_key",
                    currentTimeMillis,
                    "appLevelPreferences"
                )
                Logger.debug(
                    "CollectConfigurationDataTask",
                    "Android configuration setLongValue: " + System.currentTimeMillis()
                )
                // Success is reported last, after the summary is logged and the timestamp is
                // saved.
                task.callback.onTaskSuccess()
            }
        }
    }
}
