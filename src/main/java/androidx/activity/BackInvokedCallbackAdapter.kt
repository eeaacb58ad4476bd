package androidx.activity

import android.window.OnBackInvokedCallback

/**
 * Forwards back invocations to [action].
 */
class BackInvokedCallbackAdapter(@JvmField val action: () -> Unit) : OnBackInvokedCallback {
	/**
	 * The system calls this on back dispatch, and action runs synchronously here.
	 */
	override fun onBackInvoked() {
		this.action.invoke()
	}
}
