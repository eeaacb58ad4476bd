/*
 * Holds one immutable snapshot of the review screen; the defaults mean idle, not successful, and
 * no real error.
 */
package com.brarario.feature.checkdeposit.presentation.review.viewmodel

import event.Event

data class ReviewUIState(
    val isCheckIFASuccess: Boolean = false,
    val isLoading: Boolean = false,
    val error: Event<String> = Event(
        ""
    )
)
