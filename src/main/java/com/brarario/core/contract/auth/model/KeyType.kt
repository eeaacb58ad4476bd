/*
 * Enumerates two key types, EC and RSA, as named constants.
 */
package com.brarario.core.contract.auth.model

enum class KeyType {
    EC,
    RSA
}
