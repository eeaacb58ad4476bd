/*
 * The three states a Zelle token can be in.
 */
package com.brarario.core.contract.dto

enum class ZelleTokenStatus {
    ACTIVE,
    INACTIVE,
    RESTRICTED
}
