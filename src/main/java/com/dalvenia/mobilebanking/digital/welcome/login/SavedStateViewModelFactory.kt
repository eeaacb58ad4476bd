/*
 * Each invoke passes owner and factory to ViewModels.createWithFactory and returns the result
 * untyped.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import viewmodel.ViewModels

class SavedStateViewModelFactory(
    private val owner: androidx.savedstate.c_2,
    private val factory: Function1<*, *>
) : () -> Any? {

    override fun invoke(): Any? {
        return ViewModels.createWithFactory(owner, factory)
    }
}
