package com.brarario.feature.movemoney.enums

/**
 * Used to control the state of errors on a screen.
 * NOT_STARTED is the initial state
 * LOADING is the state when a long running operation for that screen object is happening and we may or may not know if we'll have an error or not immediately.
 * SUCCEEDED_FULLY means we have no errors
 * SUCCEEDED_PARTIALLY means only part of the operation succeeded
 * FAILED means the operation failed
 */
enum class ActivityResponseState {
    /**
     * The states after LOADING are outcomes; the doc comment gives each one's meaning.
     */
    NOT_STARTED, LOADING, SUCCEEDED_FULLY, SUCCEEDED_PARTIALLY, FAILED
}
