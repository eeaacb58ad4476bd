/*
 * Base for this module's exceptions; hides the original exception by default.
 */
package com.brarario.core.authnetwork.exception

sealed class DalveNiaException : Exception {
    constructor() : super()
    constructor(message: String?) : super(message)

    var shouldHideOriginalException: Boolean = true
}
