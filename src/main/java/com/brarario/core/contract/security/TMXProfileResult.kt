/*
 * Outcome of a TMX profiling run: success, failure or still in process.
 */
package com.brarario.core.contract.security

enum class TMXProfileResult {
    SUCCESS,
    FAILURE,
    IN_PROCESS
}
