/*
 * Names two event kinds: feature flags updated and user being updated.
 */
package com.brarario.feature.featureflags.models

enum class LDEvent {
    FEATURE_FLAGS_UPDATED,
    USER_BEING_UPDATED;
}
