package com.brarario.feature.profile.viewstate

/** Email view holder data model */
data class EmailViewState(
    val emailAddress: String,
    val showDeleteButton: Boolean,
    val showErrorState: Boolean,
    val viewTitle: Int
)
