/*
 * Launches DialogActivity with the config under "DIALOG_DATA"; FLAG_ACTIVITY_NEW_TASK lets
 * non-Activity contexts start it.
 */
package com.brarario.feature.preconditionsui.utils

import android.content.Context
import android.content.Intent

fun Context.showAlertDialogActivity(dialogConfig: DialogActivity.DialogActivityConfig) {
    val intent = Intent(this, DialogActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("DIALOG_DATA", dialogConfig)
    this.startActivity(intent)
}
