package com.brarario.core.contract.accounts.models

/**
 * A response part that carries its own status: a code, a message and the resource itself. Each
 * member defaults to null.
 */
interface MultiStatusResource {
    val code: Int? get() = null
    val message: String? get() = null
    val resource: Any? get() = null
}
