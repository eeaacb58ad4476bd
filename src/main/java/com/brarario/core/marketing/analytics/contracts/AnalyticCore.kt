/*
 * Low-level tracking of a state or action by string name, with optional string context.
 */
package com.brarario.core.marketing.analytics.contracts

interface AnalyticCore {
    fun trackState(state: String, data: Map<String, String>?)
    fun trackAction(action: String, data: Map<String, String>?)
}
