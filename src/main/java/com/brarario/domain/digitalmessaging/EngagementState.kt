/*
 * Four plain states with no attached data; no transitions are enforced here.
 */
package com.brarario.domain.digitalmessaging

enum class EngagementState {
    Initial,
    Fetching,
    Success,
    Error
}
