/*
 * Groups scope span lists under the resource they all share.
 */
package app.telemetry.otlp

data class OtlpResourceSpan(
    val scopeSpans: List<OtlpScopeSpan>,
    val resource: OtlpResource
)
