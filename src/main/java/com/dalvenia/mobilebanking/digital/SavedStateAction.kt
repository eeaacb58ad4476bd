/*
 * Wraps a saved-state owner and a factory in a no-argument call that runs createWithFactory each
 * time it is invoked.
 */
package com.dalvenia.mobilebanking.digital

import androidx.savedstate.c_2
import app.viewmodel2.createWithFactory

class SavedStateAction(
    private val savedStateOwner: c_2,
    private val factory: Function1<*, *>,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return savedStateOwner.createWithFactory(factory)
    }
}
