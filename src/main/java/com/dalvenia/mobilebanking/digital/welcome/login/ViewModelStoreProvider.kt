/*
 * Each invoke returns UiHelpers.requireViewModelStore for the fragment, typed as Any?.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import androidx.fragment.app.Fragment
import helpers.UiHelpers

class ViewModelStoreProvider(
    private val fragment: Fragment
) : () -> Any? {

    override fun invoke(): Any? {
        return UiHelpers.requireViewModelStore(fragment, "<get-viewModelStore>(...)")
    }
}
