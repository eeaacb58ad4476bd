package com.brarario.core.preconditions

/**
 * Should be thrown if the UI for a precondition is exited or otherwise incomplete
 */
class PreconditionIncomplete :
    Exception("Precondition was displayed but UI exited before completion")
