package com.brarario.feature.dashboard.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens the dialer with [phoneNumber] filled in (nothing is called until the user confirms). A
 * device without a dialer leaves it at that.
 */
fun Fragment.openPhoneApp(phoneNumber: String?) {
    if (phoneNumber.isNullOrBlank()) return
    val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // no dialer on this device
    }
}

/**
 * Opens a new mail to [email] in the device's mail app, if it has one.
 */
fun Fragment.openDeviceEmail(email: String?) {
    if (email.isNullOrBlank()) return
    val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // no mail app on this device
    }
}
