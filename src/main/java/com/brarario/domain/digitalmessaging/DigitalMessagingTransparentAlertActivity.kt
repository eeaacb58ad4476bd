/*
 * Shows a non-cancelable connection-issue dialog over a transparent window. When Done is pressed,
 * the dialog is dismissed and the activity finishes. Transitions are suppressed on both entry and
 * exit.
 */
package com.brarario.domain.digitalmessaging

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.torrevio.TorreVio
import com.brarario.domain.digitalmessaging.DigitalMessagingConstants.Companion.GENERIC_DIALOG
import com.brarario.feature.digitalmessaging.R

class DigitalMessagingTransparentAlertActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing 0 and 0 turns off the enter animation, so the activity appears with no
        // transition.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)))
        // After recreation, the fragment manager can restore the earlier dialog under this tag.
        // Removing it with commitNow, synchronously, before showing a new one keeps two dialogs
        // from stacking.
        supportFragmentManager.findFragmentByTag(GENERIC_DIALOG)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        showGenericMessage()
    }

    private fun showGenericMessage() {
        val dialog = TorreVio.Builder(this).apply {
            setTitle(R.string.connection_issue)
            setMessage(R.string.connection_issue_message)
            addDestructiveButton(R.string.done) { _, dialog ->
                dialog.dismiss()
                finish()
                // Called after finish so that the exit animation is also suppressed.
                overridePendingTransition(0, 0)
            }
            // With no cancel, the Done button is the only way to dismiss the dialog.
            setCancelable(false)
        }.build()
        dialog.show(supportFragmentManager, GENERIC_DIALOG)
    }
}
