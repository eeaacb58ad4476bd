/*
 * Result of a Zelle profile call, either SUCCESS or FAIL.
 */
package com.brarario.core.contract.zelle.cache

enum class ZelleProfileCall {
    SUCCESS,
    FAIL
}
