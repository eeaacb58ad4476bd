package com.evdedex.infra.analytics

/**
 * Names of the SDK's analytics events. AnalyticsService compares names by identity, so callers
 * pass these constants.
 */
object EventName {
    /** Calls of the SDK's public API. */
    object EvdeDex {
        const val GET_SDK_VERSION = "get_sdk_version"
        const val INITIALIZE = "initialize"
        const val SET_CALLBACK = "set_callback"
        const val SET_LOG_LEVEL = "set_log_level"
        const val SHOW_CONVERSATION_LP_CONTROL = "show_conversation_lp_control"
        const val HIDE_CONVERSATION = "hide_conversation"
        const val HANDLE_PUSH = "handle_push"
        const val LOGOUT = "logout"
        const val RECONNECT = "reconnect"
        const val REGISTER_PUSHER = "register_pusher"
        const val UNREGISTER_PUSHER = "unregister_pusher"
    }

    /** Things the consumer does in the conversation. */
    object ConsumerAction {
        const val START_NEW_CONVERSATION = "start_new_conversation"
        const val REQUEST_CONVERSATION = "request_conversation"
    }
}
