package com.brarario.core.preconditions

/**
 * Exception is thrown when a precondition is used to describe
 * a native precondition, but mapping to a native precondition
 * is not supported.
 */
class PreconditionNotHandledNatively(preconditionType: String) :
    Exception("Native handling is enabled for $preconditionType but could not handle natively.")
