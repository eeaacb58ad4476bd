/*
 * Four alert levels, ordered from informational through success and warning to error.
 */
package com.brarario.core.compose.style

enum class Alert {
    INFORMATIONAL,
    SUCCESS,
    WARNING,
    ERROR
}
