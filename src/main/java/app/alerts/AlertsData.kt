/*
 * Holds an alert count that may be absent, with null kept distinct from zero.
 */
package app.alerts

data class AlertsData(
    val count: Int?,
)
