/*
 * Reports SDK calls (setting a callback, showing or hiding a conversation, handling a push,
 * initialize, logout, reconnect, and registering or unregistering a pusher) as analytics events.
 * Each method builds one UserEvent from an EventName.EvdeDex constant and a set of EventProperty
 * values, then passes it to the analytics service reached through LoggingBridge.instance. Most
 * methods call setBrandId on that shared service before logging; trackShowConversation and
 * trackInitialize do not. All methods are stateless companion functions, so they need no instance
 * and no call order.
 */
package com.evdedex.infra.analytics.support

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.evdedex.infra.PushType
import com.evdedex.infra.PushUnregisterType
import com.evdedex.infra.analytics.EventName
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.model.PushMessage
import app.analytics.EventProperty
import app.analytics.AnalyticsBridges.LoggingBridge
import app.analytics.UserEvent

class LPAnalyticsFacadeWrapper {

    companion object {
        /**
         * Exposes a Lazy rather than the wrapper itself, so callers read instance.value; Holder is
         * first touched, and its wrapper built, on that first read.
         */
        val instance = lazy {
            Holder.instance
        }

        /**
         * Both properties are always sent, so a null error still appears as an "error" property
         * with a null value.
         */
        fun trackSetCallback(brandId: String?, error: String?, isCallbackListener: Boolean) {
            val analyticsService = LoggingBridge.instance.analyticsService
            analyticsService.setBrandId(brandId)
            analyticsService.logUserEvent(
                UserEvent(EventName.EvdeDex.SET_CALLBACK,
                    EventProperty("is_callback_listener", isCallbackListener),
                    EventProperty("error", error))
            )
        }


        fun trackShowConversation(
            apiVersion: LPAPIVersion,
            authKey: LPAuthenticationParams?,
            hasCampaignInfo: Boolean,
            error: String?
        ) {
            // A null authKey gives a null auth_type rather than leaving the property out.
            val authType = authKey?.authType
            LoggingBridge.instance.analyticsService.logUserEvent(UserEvent(
                EventName.EvdeDex.SHOW_CONVERSATION_LP_CONTROL,
                EventProperty("api_version", apiVersion.value),
                EventProperty("auth_type", authType),
                EventProperty("has_campaign_info", hasCampaignInfo),
                EventProperty("error", error)
            ))
        }

        fun trackHandlePush(
            version: LPAPIVersion,
            context: Context?,
            pushMessage: PushMessage?,
            error: String?
        ) {
            val backendService = pushMessage?.backendService
            val ctx = context?.applicationContext
            // Falls back to false when there is no message, no campaignInfo, or a null
            // isOutboundCampaign.
            val isCampaignOutboundPush = pushMessage?.campaignInfo?.isOutboundCampaign ?: false
            // Rich content here means only that the message carries a messageEvent.
            val isRichContent = (pushMessage?.messageEvent != null)
            val analyticsService = LoggingBridge.instance.analyticsService
            // The brand id is the push message's; without a message the earlier brand id stays.
            analyticsService.setBrandId(pushMessage?.brandId)
            // The service's appContext is replaced only when a context is given, and it gets the
            // application context so a short-lived Activity passed in is not what the service
            // keeps.
            ctx?.let { analyticsService.appContext = ctx}
            val eventPropsArr = mutableListOf<EventProperty>()
            eventPropsArr.add(EventProperty("is_outbound_campaign_push", isCampaignOutboundPush))
            eventPropsArr.add(EventProperty("api_version", version.value))
            // Always false, whatever the message holds.
            eventPropsArr.add(EventProperty("show_notification", false));
            eventPropsArr.add(EventProperty("richContent", isRichContent))
            // Unlike most methods here, backend_service and error are added only when non-null and
            // non-empty; for example, error "" produces no error property at all, where
            // trackReconnect would send "error" = "".
            if (!backendService.isNullOrEmpty()) {
                eventPropsArr.add(EventProperty("backend_service", backendService))
            }
            if (!error.isNullOrEmpty()) {
                eventPropsArr.add(EventProperty("error", error))
            }
            analyticsService.logUserEvent(
                UserEvent(EventName.EvdeDex.HANDLE_PUSH, *eventPropsArr.toTypedArray())
            )
        }

        fun trackHideConversation(
            version: LPAPIVersion,
            activity: FragmentActivity?,
            error: String?
        ) {
            // Auth params and brand id come from the hosting activity's intent extras "auth_key"
            // and "brand_id"; a null activity or a missing extra leaves each null.
            val authKey : LPAuthenticationParams? =
                activity?.intent?.getParcelableExtra("auth_key")
            val brandId = activity?.intent?.getStringExtra("brand_id")
            val authType = authKey?.authType

            // Holds the LoggingBridge itself, not the service, hence the repeated
            // .analyticsService below.
            val analyticsService = LoggingBridge.instance
            analyticsService.analyticsService.setBrandId(brandId)

            analyticsService.analyticsService.logUserEvent(UserEvent(
                EventName.EvdeDex.HIDE_CONVERSATION,
                EventProperty("api_version", version.value),
                EventProperty("auth_type", authType),
                EventProperty("error", error)
            ))
        }

        fun trackInitialize(apiVersion: LPAPIVersion, startTime: Long, error: String?) {
            // Elapsed milliseconds since the caller's System.currentTimeMillis reading; a start of
            // 1000 read when the clock shows 1250 logs startup_time 250.
            val duration = System.currentTimeMillis() - startTime
            val analyticsLog = LoggingBridge.instance
            analyticsLog.analyticsService.logUserEvent(UserEvent(
                EventName.EvdeDex.INITIALIZE,
                EventProperty("api_version", apiVersion.value),
                EventProperty("startup_time", duration),
                EventProperty("error", error)
            ))
        }

        fun trackLogout(
            apiVersion: LPAPIVersion,
            brandId: String?,
            startTime: Long,
            hasAppId: Boolean,
            forceLogout: Boolean,
            pushUnregisterType: PushUnregisterType?,
            error: String?
        ) {
            // Measured the same way as startup_time in trackInitialize: the current
            // System.currentTimeMillis minus the caller's start reading.
            val executionTime = System.currentTimeMillis() - startTime
            val analyticsLog = LoggingBridge.instance
            analyticsLog.analyticsService.setBrandId(brandId)

            val eventPropsArr = mutableListOf<EventProperty>()
            eventPropsArr.add(EventProperty("api_version", apiVersion.value))
            eventPropsArr.add(EventProperty("execution_time", executionTime))
            eventPropsArr.add(EventProperty("has_app_id", hasAppId))
            eventPropsArr.add(EventProperty("force_logout", forceLogout))
            // The enum constant's name is logged, and only when an unregister type is passed.
            val unregisterTypeStr = pushUnregisterType?.name
            unregisterTypeStr?.let {
                if(it.isNotEmpty()) {
                    eventPropsArr.add(EventProperty("push_unregister_type", it))
                }
            }
            // As in trackHandlePush, a null or empty error is left out instead of being sent.
            if (!error.isNullOrEmpty()) {
                eventPropsArr.add(EventProperty("error", error))
            }

            analyticsLog.analyticsService.logUserEvent(
                UserEvent(EventName.EvdeDex.LOGOUT, *eventPropsArr.toTypedArray())
            )
        }

        fun trackReconnect(
            apiVersion: LPAPIVersion,
            brandId: String?,
            authKey: LPAuthenticationParams?,
            error: String?
        ) {
            val authType = authKey?.authType

            val analyticsLog = LoggingBridge.instance
            analyticsLog.analyticsService.setBrandId(brandId)
            analyticsLog.analyticsService.logUserEvent(UserEvent(
                EventName.EvdeDex.RECONNECT,
                EventProperty("api_version", apiVersion.value),
                EventProperty("auth_type", authType),
                EventProperty("error", error)
            ))
        }

        /**
         * The brandId and pushType parameters are non-null here, so callers must supply both;
         * push_platform comes from pushType.platform.
         */
        fun trackRegisterPusher(
            apiVersion: LPAPIVersion,
            brandId: String,
            pushType: PushType,
            authKey: LPAuthenticationParams?,
            hasNotificationToken: Boolean,
            error: String?
        ) {
            val authType = authKey?.authType
            val analyticsLog = LoggingBridge.instance
            analyticsLog.analyticsService.setBrandId(brandId)
            analyticsLog.analyticsService.logUserEvent(UserEvent(
                EventName.EvdeDex.REGISTER_PUSHER,
                EventProperty("api_version", apiVersion.value),
                EventProperty("auth_type", authType),
                EventProperty("push_platform", pushType.platform),
                EventProperty("has_notification_token", hasNotificationToken),
                EventProperty("error", error)
            ))
        }

        /**
         * No auth type is logged for unregistering, only app id presence and error.
         */
        fun trackUnregisterPusher(
            apiVersion: LPAPIVersion,
            brandId: String?,
            hasAppId: Boolean,
            error: String?
        ) {
            val analyticsLog = LoggingBridge.instance
            analyticsLog.analyticsService.setBrandId(brandId)
            analyticsLog.analyticsService.logUserEvent(UserEvent(
                EventName.EvdeDex.UNREGISTER_PUSHER,
                EventProperty("api_version", apiVersion.value),
                EventProperty("has_app_id", hasAppId),
                EventProperty("error", error)
            ))
        }
    }

    // Holds the single shared instance handed out by the lazy companion property
    object Holder {
        val instance = LPAnalyticsFacadeWrapper()
    }
}
