package com.brarario.core.authnetwork.util

import com.brarario.core.authnetwork.auth2.util.DefaultPkceGenerator
import com.brarario.core.authnetwork.auth2.util.RandomTokenFactory

/**
 * PKCE for the sign-in flows: codeGenerator makes the code verifier (CODE_LENGTH bytes of
 * entropy) and derives its S256 code challenge.
 */
object AuthNetworkUtils {
    const val CODE_LENGTH = 64

    val codeGenerator: RandomTokenFactory = DefaultPkceGenerator
}
