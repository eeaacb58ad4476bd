/*
 * Builds a new map that holds only the entries whose value is not null.
 */
package com.brarario.core.marketing.utils.extensions

fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> {
    // LinkedHashMap keeps the kept entries in the source map's iteration order.
    val map = LinkedHashMap<K, V>()
    for ((key, value) in this) {
        if (value != null) {
            map[key] = value
        }
    }
    return map
}
