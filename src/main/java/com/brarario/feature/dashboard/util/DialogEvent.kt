package com.brarario.feature.dashboard.util

import android.view.View
import androidx.annotation.StringRes

/**
 * A dialog the dashboard asks its screen to show (see DashboardBaseFragment.showDialog): string
 * resources for the texts, a null button text leaves that button out. A listener pair runs its
 * listener and dismisses the dialog when its Boolean is true.
 */
data class DialogEvent(
    @StringRes val title: Int,
    @StringRes val body: Int,
    @StringRes val buttonTextPositive: Int? = null,
    @StringRes val buttonTextNeutral: Int? = null,
    @StringRes val buttonTextNegative: Int? = null,
    val isDismissible: Boolean = true,
    val onClickListenerPositive: Pair<View.OnClickListener, Boolean>? = null,
    val onClickListenerNeutral: Pair<View.OnClickListener, Boolean>? = null,
    val onClickListenerNegative: Pair<View.OnClickListener, Boolean>? = null,
)
