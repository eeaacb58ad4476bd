/*
 * Names the topic an informational item covers, stored in its type field.
 */
package com.brarario.feature.balancetransfer.viewmodels

enum class InformationItemType {
    APR,
    USE_BY_DATE,
    FEE,
    PAYING_INTEREST,
    LOSS_PROMOTIONAL_RATE
}
