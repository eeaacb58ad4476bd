package com.brarario.core.authnetwork.auth2.usecases

import n.q_2
import java.security.Signature

/**
 * Wraps a signing-ready Signature in q_2.c_2 for the prompt.
 */
object CryptoObjectWrapper : (Signature) -> q_2.c_2 {
    override fun invoke(signature: Signature) = q_2.c_2(signature)
}
