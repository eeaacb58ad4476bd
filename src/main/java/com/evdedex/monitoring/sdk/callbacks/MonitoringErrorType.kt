package com.evdedex.monitoring.sdk.callbacks

/** Why a monitoring (engagement) request failed. */
enum class MonitoringErrorType {
    NOT_INITIALIZED, PARAMETER_MISSING, CSDS_ERROR, IDP_ERROR, ACCDN_ERROR, REQUEST_ERROR
}
