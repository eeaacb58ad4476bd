package com.brarario.feature.profile.viewstate

/** Income view data model */
data class IncomeViewState(
    val income: String
)
