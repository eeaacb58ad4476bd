/*
 * Pairs one scope with the list of spans grouped under it.
 */
package app.telemetry.otlp

data class OtlpScopeSpan(val scope: OtlpScope, val spans: List<OtlpSpan>)
