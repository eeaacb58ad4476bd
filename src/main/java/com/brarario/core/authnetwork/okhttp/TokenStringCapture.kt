/*
 * Stores each received string, including null, in a shared Ref, replacing the previous value.
 */
package com.brarario.core.authnetwork.okhttp

import kotlin.jvm.internal.Ref

class TokenStringCapture(val tokenString: Ref.ObjectRef<String?>) : (String?) -> Unit {

    override fun invoke(p1: String?) {
        tokenString.element = p1
    }
}
