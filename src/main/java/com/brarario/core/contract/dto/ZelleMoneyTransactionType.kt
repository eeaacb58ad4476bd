/*
 * Tells whether a money transaction sends funds or requests them.
 */
package com.brarario.core.contract.dto

enum class ZelleMoneyTransactionType {
    SEND,
    REQUEST;
}
