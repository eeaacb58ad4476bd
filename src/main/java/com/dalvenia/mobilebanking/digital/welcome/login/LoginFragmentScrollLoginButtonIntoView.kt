/*
 * Waits one second, then asks the sign-in button's parents to bring the button's full bounds
 * onscreen, allowing animated scrolling.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.graphics.Rect
import kotlinx.coroutines.delay

internal suspend fun LoginFragment.scrollLoginButtonIntoView() {
    delay(1000L)
    binding.signInButton.requestRectangleOnScreen(Rect(0, 0, binding.signInButton.width, binding.signInButton.height), false)
}
