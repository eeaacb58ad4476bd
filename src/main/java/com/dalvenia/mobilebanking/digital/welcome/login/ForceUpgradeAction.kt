/*
 * A button handler that sends the user to the app's store listing. It uses a VIEW intent pinned to
 * the store app's package.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.content.Intent
import android.net.Uri
import android.widget.Button
import app.torrevio.TorreVio

/**
 * Opens the app's Play Store listing so the user can upgrade.
 */
@Suppress("unused", "unused_parameter", "unused_variable")
internal class ForceUpgradeAction(
    private val fragment: LoginFragment
) : (Button, TorreVio) -> Unit {

    override fun invoke(button: Button, dialog: TorreVio) {
        val intent = Intent("android.intent.action.VIEW")
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanlevel.fth&hl=en_US&gl=US"))
        // setPackage limits the intent to that one app. If no activity there handles it,
        // startActivity throws ActivityNotFoundException and does not fall back to a browser.
        intent.setPackage("com.android.vending")
        fragment.startActivity(intent)
    }
}
