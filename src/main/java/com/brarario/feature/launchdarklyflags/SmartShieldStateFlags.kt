/*
 * Lists the state names a flag value may hold; ENABLED is the default.
 */
package com.brarario.feature.launchdarklyflags

enum class SmartShieldStateFlags {
    ENABLED,
    UNEXPECTED_SERVICE,
    PLANNED_MAINTENANCE
}
