/*
 * Three enum constants naming screen kinds: activity, fragment and a special case.
 */
package com.brarario.domain.digitalmessaging.cta

enum class DisallowedScreenType {
    ACTIVITY,
    FRAGMENT,
    SPECIAL_CASE,
}
