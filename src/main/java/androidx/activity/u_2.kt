package androidx.activity

import android.window.OnBackInvokedCallback

/**
 * Forwards back invocations to [a].
 */
class u_2(@JvmField val a: () -> Unit) : OnBackInvokedCallback {
	/**
	 * The system calls this on back dispatch, and a runs synchronously here.
	 */
	override fun onBackInvoked() {
		this.a.invoke()
	}
}
