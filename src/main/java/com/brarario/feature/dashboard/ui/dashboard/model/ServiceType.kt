/*
 * Kinds of service that findOrNull matches on; @Serializable lets kotlinx.serialization encode and
 * decode them.
 */
package com.brarario.feature.dashboard.ui.dashboard.model

import kotlinx.serialization.Serializable

@Serializable
enum class ServiceType {
    OPEN_ACCOUNT,
    LIFE360,
    ID_ALERT,
    SMART_SHIELD
}
