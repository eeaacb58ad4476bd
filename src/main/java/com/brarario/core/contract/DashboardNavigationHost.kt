package com.brarario.core.contract

import android.os.Bundle

/** A host activity that can show the first-login explorer screens over the dashboard. */
interface DashboardNavigationHost {
    /** Shows the explorer screens; [bundle] holds the "customerType". */
    fun showExplorerScreens(bundle: Bundle)
}
