/*
 * Carries a required id and type plus an optional detail map whose values may be null.
 */
package app.rules

data class RuleConsequence(
    val id: String,
    val type: String,
    val detail: Map<String, Any?>?,
)
