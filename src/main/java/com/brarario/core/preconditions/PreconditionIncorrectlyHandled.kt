package com.brarario.core.preconditions

/**
 * Signals that a precondition was not handled correctly by the UI layer.
 */
class PreconditionIncorrectlyHandled :
    IllegalStateException("Precondition not handled correctly by UI layer")
