package com.evdedex.infra.otel

/** Attribute names of the SDK's telemetry spans and resource, in OpenTelemetry's naming. */
enum class LPTelemetryAttributeKey(val value: String) {
    SERVICE_NAME("service.name"),
    TELEMETRY_SDK_LANGUAGE("telemetry.sdk.language"),
    TELEMETRY_SDK_NAME("telemetry.sdk.name"),
    TELEMETRY_SDK_VERSION("telemetry.sdk.version"),
    OS_TYPE("os.type"),
    OS_VERSION("os.version"),
    DEVICE_MODEL_IDENTIFIER("device.model.identifier"),
    LP_ACCOUNT_ID("lp.account.id"),
    METHOD("http.request.method"),
    URL_FULL("url.full")
}
