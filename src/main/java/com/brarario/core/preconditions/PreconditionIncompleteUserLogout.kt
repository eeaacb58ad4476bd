package com.brarario.core.preconditions

/**
 * Should be thrown if the UI for a precondition is exited due to a user logout
 */
class PreconditionIncompleteUserLogout :
    Exception("Precondition was displayed but user was logged out")
