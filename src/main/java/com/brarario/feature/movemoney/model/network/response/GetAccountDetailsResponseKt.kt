/*
 * Classifies an AccountDetail by looking up its accountType in constant type collections, exposed
 * as extension properties; the JvmName sets the class name Java callers see.
 */
@file:JvmName("GetAccountDetailsResponseKt")

package com.brarario.feature.movemoney.model.network.response

import com.brarario.feature.movemoney.constants.accountTypesCreditCard
import com.brarario.feature.movemoney.constants.accountTypesLoan
import com.brarario.feature.movemoney.constants.accountTypesMortgage

val AccountDetail.isCreditCard: Boolean
    get() = accountTypesCreditCard.contains(accountType)

val AccountDetail.isLoan: Boolean
    get() = accountTypesLoan.contains(accountType)

/**
 * True when either the loan or the mortgage lookup matches; it is recomputed on every read.
 */
val AccountDetail.isLoanOrMortgage: Boolean
    get() = isLoan || isMortgage

val AccountDetail.isMortgage: Boolean
    get() = accountTypesMortgage.contains(accountType)
