package com.brarario.feature.preconditionsui.viewstate

import com.brarario.feature.preconditionsui.R

/**
 * Customer error states; PROFILE_INFO shows the loading error text and NONE carries 0.
 */
enum class CustomerErrorState(override val errorResource: Int): ErrorState {
    NONE(0),
    PROFILE_INFO(R.string.loading_error_alert_message)
}
