package com.brarario.feature.preconditionsui.utils

import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.torrevio.TorreVio
import kotlinx.parcelize.Parcelize

/**
 * A window-less activity that shows one alert dialog, so that a dialog can be raised from a
 * context that is not an activity (see showAlertDialogActivity). Closing the dialog closes the
 * activity.
 */
class DialogActivity : AppCompatActivity() {

    /**
     * The texts of the dialog and of its only button.
     */
    @Parcelize
    data class DialogActivityConfig(
        val title: String,
        val message: String,
        val buttonText: String,
        val isCancelable: Boolean = true,
    ) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val config = intent.getParcelableExtra<DialogActivityConfig>("DIALOG_DATA")
        if (config == null) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            TorreVio.Builder(this).apply {
                title = config.title
                message = config.message
                cancelable = config.isCancelable
                addButtonText(config.buttonText, ::dismissDialog)
                onDismiss = { finish() }
            }.build().show(supportFragmentManager, "DIALOG_ACTIVITY")
        }
    }

    companion object {
        /**
         * The dialog's button: closing the dialog also closes the activity (see onDismiss).
         */
        @JvmStatic
        fun dismissDialog(button: Button, dialog: TorreVio): Any {
            dialog.dismiss()
            return Unit
        }
    }
}
