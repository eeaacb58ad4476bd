/*
 * Shows the activity's navigation bar for true and hides it for false, through
 * ViewVisibilityUtils.
 */
package com.dalvenia.mobilebanking.digital

import util.ViewVisibilityUtils

class NavBarVisibilityHandler(
    private val activity: MainActivity
) : ((Boolean) -> Unit) {

    override fun invoke(isVisible: Boolean) {
        if (isVisible) {
            ViewVisibilityUtils.showNavBar(activity)
        } else {
            ViewVisibilityUtils.hideNavBar(activity)
        }
    }
}
