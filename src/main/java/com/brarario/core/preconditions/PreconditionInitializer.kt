/*
 * Holds the application through a weak reference; application is read from it once, when the
 * object is built.
 */
package com.brarario.core.preconditions

import com.brarario.core.network.NetworkApplication
import java.lang.ref.WeakReference

class PreconditionInitializer(app: NetworkApplication) {
    private val weakApplication: WeakReference<NetworkApplication> =
        WeakReference(app)
    val application: NetworkApplication? = weakApplication.get()
}
