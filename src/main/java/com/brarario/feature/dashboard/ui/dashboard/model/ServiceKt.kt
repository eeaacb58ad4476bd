/*
 * Returns the first service in the list with the given type, or null if none matches.
 */
package com.brarario.feature.dashboard.ui.dashboard.model

fun List<Service>.findOrNull(serviceType: ServiceType): Service? {
    return find { it.type == serviceType }
}
