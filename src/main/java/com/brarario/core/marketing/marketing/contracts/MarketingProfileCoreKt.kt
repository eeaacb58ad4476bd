/*
 * Single-key wrappers that put the key in a one-element list or map; a null attribute map yields
 * null.
 */
package com.brarario.core.marketing.marketing.contracts

suspend fun MarketingProfileCore.getAttribute(key: String): Any? {
    return getAttributes(listOf(key))?.get(key)
}

fun MarketingProfileCore.updateAttribute(
    key: String,
    value: Any,
    callback: (Boolean) -> Unit = {},
) {
    updateAttributes(mapOf(key to value), callback)
}
